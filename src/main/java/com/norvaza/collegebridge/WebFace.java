/*
 * Hosts a WebView for server pages behind a tab bar. onCreate reads URL and URLorder from the
 * "bundle" extra. It highlights one tab from the order: "1" highlights EP, "2" highlights AC, and
 * anything else highlights CT. It then installs a WebViewClient that keeps navigation inside the
 * view and shows a progress dialog during each load, and loads strURL through init. The EP, AC and
 * CT tabs rewrite strURL, move the highlight and call init again in this same activity, while MN
 * finishes it.
 */
package com.norvaza.collegebridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public class WebFace extends Activity{

	private WebView webView;
	/**
	 * Shared state: onCreate and the tab listeners write it, and init loads whatever it holds at
	 * the time of the call.
	 */
	String strURL	= null;
	String strURLorder	= null;
	ImageButton imageButtonMN	= null;
	ImageButton imageButtonEP	= null;
	ImageButton imageButtonAC	= null;
	ImageButton imageButtonCT	= null;
   	/**
   	 * Created lazily by the first onPageStarted and then reused for every later page load.
   	 */
   	private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.webface);
        
        //导航栏图标
        imageButtonMN = (ImageButton) findViewById(R.id.rbMainw);
        imageButtonEP = (ImageButton) findViewById(R.id.rbExplorew);
        imageButtonAC = (ImageButton) findViewById(R.id.rbAccountw);
        imageButtonCT = (ImageButton) findViewById(R.id.rbContentw);
        
    	// The launching intent must carry a "bundle" extra. getBundleExtra returns null when it is
    	// absent, and the next line dereferences the result.
    	Intent intent = getIntent();
    	Bundle bundle = intent.getBundleExtra("bundle");
    	strURL = bundle.getString("URL");
    	strURLorder = bundle.getString("URLorder");
    	
    	
    	System.out.println("enter webview:"+strURL);

        //image button 正常运行图标
        if(strURLorder.compareTo("1") == 0)
        {
        	// Order "1" (the orderlist page) gives EP its ff icon. MN gets the plain tabbuttonmain
        	// image here, not the ff one used on the main screen.
        	imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmain));
            imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexploreff));
            imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
            imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        }
        else if(strURLorder.compareTo("2") == 0)
        {
        	imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmain));
            imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
            imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccountff));
            imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        }
        else
        {
        	// Reached for "3" and for any other value that is neither "1" nor "2".
        	imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmain));
            imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
            imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
            imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontentff));        	
        }

	    webView = (WebView) findViewById(R.id.webView); 

        WebSettings settings = webView.getSettings(); 

        // JavaScript is enabled for every page this view loads, including links followed inside
        // it.
        settings.setJavaScriptEnabled(true); 
	    webView.setWebViewClient(new WebViewClient(){  
	        @Override  
	          
	        public boolean shouldOverrideUrlLoading(WebView view,String url){  
	 
	            // Loading the URL in the same view and returning true keeps followed links inside
	            // this WebView rather than handing them to another app.
	            view.loadUrl(url);  
	            return true;  
	        }  
	        
	        @Override
			public void onPageFinished(WebView view, String url) {
				// Uses the dialog that onPageStarted created and showed for this load, then
				// re-enables the view it disabled there.
				dialog.dismiss();
				view.setEnabled(true);
			}
        @Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The null check means one dialog is built once and shown again on later loads,
				// instead of a new dialog for each page.
				if (dialog == null) {
					dialog = new ProgressDialog(WebFace.this);
					dialog.setMessage("正在从服务器端加载数据，请稍候。。。");
				}
				dialog.show();
				// The view stays disabled from page start until onPageFinished re-enables it.
				view.setEnabled(false);

				System.out.println("onPageStarted");
				super.onPageStarted(view, url, favicon);
			}
        
	    }); 
	    
	    // The first load must come after setWebViewClient, so the dialog and in-view navigation
	    // also apply to this page.
	    init();
	    
        //导航栏按钮响应事件，不需要启动新activity
        //主界面
        imageButtonMN.setOnClickListener(
        		new View.OnClickListener(){
        			// Finishing returns to whichever activity started this one, such as FirstFace.
        			// The icon change is made just before the activity closes.
        			public void onClick(View v){
        				System.out.println("webface quit:");
        				imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmainff));
                        imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                        imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                        imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        				
        				WebFace.this.finish();
        			}
        		}
        );
        
        //我的订单
        imageButtonEP.setOnClickListener(
        		new View.OnClickListener(){
        			public void onClick(View v){
        				// Reuses this activity and its WebView, so no new activity is pushed.
        				// Earlier pages stay in the WebView's own history.
        				strURL = GlobalVar.SERVER + "/CollegeBridge/orderlist.action";
        				System.out.println("URL Changed:"+strURL);
        				
        				imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmain));
                        imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexploreff));
                        imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                        imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
        				
        				init();
        			}
        		}
        
        );
        
        imageButtonAC.setOnClickListener(
        	new View.OnClickListener(){
        		public void onClick(View v){
    				// Mirrors the AC button in FirstFace, which uses the same path with order "2".
    				strURL = GlobalVar.SERVER + "/CollegeBridge/ShowPurchaseLogin.action";
    				System.out.println("URL Changed:"+strURL);
    				
        			imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmain));
                    imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                    imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccountff));
                    imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontent));
    				
    				init();

    			}
        	}
        );

        imageButtonCT.setOnClickListener(
    		new View.OnClickListener(){
    			public void onClick(View v){

    				// Mirrors the CT button in FirstFace, which uses order "3". That order falls
    				// into the else branch in onCreate, the one that highlights CT.
    				strURL = GlobalVar.SERVER + "/CollegeBridge/ShowGrowthRecord.action";
    				System.out.println("URL Changed:"+strURL);
    				
    				imageButtonMN.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmain));
                    imageButtonEP.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonexplore));
                    imageButtonAC.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonaccount));
                    imageButtonCT.setImageDrawable(getResources().getDrawable(R.drawable.tabbuttonmycontentff));
				
					init();
    			}
    		}
    	); 
        
    }
    
    /**
     * Loads the current strURL. It is called once from onCreate after the client is set, and again
     * from each of the EP, AC and CT tabs after they change strURL.
     */
    private void init(){
	    webView.loadUrl(strURL);  
    }

}
