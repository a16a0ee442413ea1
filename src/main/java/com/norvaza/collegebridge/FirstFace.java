/*
 * Builds the main screen from three image buttons and a four-button tab bar. SX only shows a
 * toast, and ZY starts ZyFace. GN and the EP, AC and CT tabs each start WebFace with a bundle
 * holding a page URL built on GlobalVar.SERVER and a URLorder string from "1" to "3". WebFace uses
 * that order to choose which tab icon to highlight. Every tab click first sets MN to its ff icon
 * and the other three to their plain icons.
 */
package com.norvaza.collegebridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

public class FirstFace extends Activity {

	/**
	 * These fields are null until onCreate looks them up, and the click listeners read them later
	 * through the enclosing instance.
	 */
	ImageButton imageButtonSX	= null;
	ImageButton imageButtonZY	= null;
	ImageButton	imageButtonGN	= null;
	//tabbuttons
	ImageButton	imageButtonMN	= null;
	ImageButton	imageButtonEP	= null;
	ImageButton	imageButtonAC	= null;
	ImageButton	imageButtonCT	= null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after the requestWindowFeature call above, because Android rejects window
        // features requested once content is set. The findViewById lookups below also need this
        // layout inflated, or they return null.
        setContentView(R.layout.mainface);
        imageButtonSX = (ImageButton) findViewById(R.id.ImgSXButton);
        imageButtonZY = (ImageButton) findViewById(R.id.ImgZYButton);
        imageButtonGN = (ImageButton) findViewById(R.id.ImgGNButton);
        
        // The tab buttons use the rb ids from mainface. WebFace looks up its own copies under the
        // w-suffixed ids.
        imageButtonMN = (ImageButton) findViewById(R.id.rbMain);
        imageButtonEP = (ImageButton) findViewById(R.id.rbExplore);
        imageButtonAC = (ImageButton) findViewById(R.id.rbAccount);
        imageButtonCT = (ImageButton) findViewById(R.id.rbContent);
        
      //image button 正常运行图标
        imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmainff));
        // These starting icons match what the MN listener sets, so MN shows its ff icon from the
        // first frame.
        imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
        imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
        imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        
        // Navigates nowhere. The toast is pinned to the top edge and pushed 300 pixels down by the
        // y offset of setGravity.
        imageButtonSX.setOnClickListener(
        		new View.OnClickListener(){
        			public void onClick(View v){
        				System.out.println("imagebutton SX clicked:");
        				Toast toast = Toast.makeText(FirstFace.this, "当前版本为天津市专用", Toast.LENGTH_SHORT);
        				toast.setGravity(Gravity.TOP, 0, 300);
        				toast.show();
        			}
        		}
        );
        
        // Starts ZyFace with no extras, unlike the WebFace launches below.
        imageButtonZY.setOnClickListener(
        		new View.OnClickListener(){
        			public void onClick(View v){
        				System.out.println("imagebutton ZY clicked:");
        				Intent intent = new Intent(FirstFace.this, ZyFace.class);
                        startActivity(intent);
        			}
        		}
        		);
        
        
        // Builds the same intent as the EP tab: the orderlist page with order "1". WebFace
        // therefore highlights the EP icon for this button as well.
        imageButtonGN.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				System.out.println("imagebutton GN clicked:");
		    	
				Intent intent = new Intent(FirstFace.this, WebFace.class);
		    	Bundle bundle = new Bundle();
		    	bundle.putString("URL", GlobalVar.SERVER + "/CollegeBridge/orderlist.action");
		    	//设置链接次序为1号
		    	bundle.putString("URLorder", "1");
				// WebFace reads both strings through getBundleExtra("bundle"). The key must stay
				// "bundle", and URLorder must be set, because WebFace calls compareTo on it
				// directly.
				intent.putExtra("bundle", bundle);
		    	
			    startActivity(intent);
			}
        }
        );
        
        
        //主界面
        imageButtonMN.setOnClickListener(
        		new View.OnClickListener(){
        			// This screen is already the main one, so the click only restores the default
        			// icon set and launches nothing.
        			public void onClick(View v){
        				System.out.println("imagebutton MN clicked:");
        				//image button 换图标
                        imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmainff));
                        imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                        imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                        imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        			}
        		}
        ); 
        
        //我的订单
        imageButtonEP.setOnClickListener(
        		new View.OnClickListener(){
        			public void onClick(View v){
        				System.out.println("imagebutton EP clicked:");
        				// Resetting the icons before leaving means that when the user comes back
        				// from WebFace, this screen still shows MN highlighted.
        				imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmainff));
                        imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                        imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                        imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        				
        				Intent intent = new Intent(FirstFace.this, WebFace.class);
        				Bundle bundle = new Bundle();//该类用作携带数据
        				
        				bundle.putString("URL", GlobalVar.SERVER + "/CollegeBridge/orderlist.action");
        				
        				//设置链接次序为1号
        				bundle.putString("URLorder", "1");
						intent.putExtra("bundle", bundle);
        				startActivity(intent);
        			}
        		}
        
        );
        
      //我的账户
        imageButtonAC.setOnClickListener(
        		new View.OnClickListener(){
        			public void onClick(View v){
        				System.out.println("imagebutton AC clicked:");
        				imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmainff));
                        imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                        imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                        imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        				
        				Intent intent = new Intent(FirstFace.this, WebFace.class);
        				Bundle bundle = new Bundle();//该类用作携带数据
        				// Order "2" makes WebFace highlight the AC icon.
        				bundle.putString("URL", GlobalVar.SERVER + "/CollegeBridge/ShowPurchaseLogin.action");
        				//设置链接次序为2号
        				bundle.putString("URLorder", "2");
						intent.putExtra("bundle", bundle);
        				startActivity(intent);
        			}
        		}    		
        );
        
        //我的成长
        imageButtonCT.setOnClickListener(
		new View.OnClickListener(){
			public void onClick(View v){
				System.out.println("imagebutton CT clicked:");
				imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmainff));
                imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
				
				Intent intent = new Intent(FirstFace.this, WebFace.class);
				Bundle bundle = new Bundle();//该类用作携带数据
								
				// Order "3" falls into WebFace's final else branch, which highlights CT. Any order
				// other than "1" or "2" would do the same.
				bundle.putString("URL", GlobalVar.SERVER + "/CollegeBridge/ShowGrowthRecord.action");
				//设置链接次序为3号
				bundle.putString("URLorder", "3");
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		}    		
        ); 
    }
    
}
