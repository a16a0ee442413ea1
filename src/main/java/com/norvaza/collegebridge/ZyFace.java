/*
 * Lets the user enter a score from 0 to 750 and pick one of two tracks, posts them to the consult
 * endpoint on a worker thread, and counts the returned objects into three bands by ce, shown as a
 * three-row list. Tapping a row opens YxListFace with the stored response and the row position as
 * band index, once GlobalVar reports a login; otherwise a dialog collects credentials, getLogin
 * posts them on another thread, and the UI thread polls i_Login. The consult thread writes
 * strURLContent and the nCC/nWT/nBD counters, then messages mHandler, which rebuilds the rows and
 * closes the progress dialog.
 */
package com.norvaza.collegebridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Connection.Method;
import org.jsoup.Jsoup;

public class ZyFace extends Activity {
	ListView zyList;
	Button ButtonBK;
	Button imageButtonSC;
	Button ButtonWK;
	Button ButtonLK;

	/**
	 * Parallel arrays: each key in from fills the view id at the same index in to.
	 */
	String[] from = { "type_img", "type_name", "type_rate", "type_cnt" };
	int[] to = { R.id.type_img, R.id.type_name, R.id.type_rate, R.id.type_cnt };
	int[] typeimg = { R.drawable.running, R.drawable.heart, R.drawable.key };
	String[] typename = { "冲刺可报大学", "稳妥可报大学", "保底可报大学" };
	String[] typerate = { "录取概率20%以内", "录取概率60%左右", "录取概率70%以上" };
	/**
	 * Per-band counts in row order: index 0 for ce 1–10, 1 for 11–40, 2 above 40.
	 */
	int[] typecnt = new int[3];
	ArrayList<HashMap<String, Object>> list = null;
	HashMap<String, Object> map = null;

	private static final String URL_Consult = GlobalVar.SERVER + "/acetools/App/consult2.action";
	/**
	 * Set to 0 while a login request is pending, 1 on rejection or IOException, and 2 on success.
	 * It is volatile so that the UI thread's polling loop sees the worker's write.
	 */
	private volatile int i_Login;
	AlertDialog dlg;
	AlertDialog dlg_login;
	private String userName;
	private String userPass;
	/**
	 * strReqID, strSSID and strSSUSER are sent unchanged with every consult request.
	 */
	private String strReqID = "0";
	private String strSSID = "webapp";
	private String strSSUSER = "webapp";
	private String strScore;
	/**
	 * Counters filled by the consult thread and copied into typecnt by the handler.
	 */
	private int nCC = 0;
	private int nWT = 0;
	private int nBD = 0;
	private String strKL;
	private GlobalVar appvar; // 声明全局变量
	private ProgressDialog dialogP;
	/**
	 * Stays empty until a consult response arrives, so a row tapped earlier opens YxListFace with
	 * no entries.
	 */
	private String strURLContent = ""; // 用于传递给yx_list

	private Handler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zyface);
		ButtonBK = (Button) findViewById(R.id.btn_left);
		zyList = (ListView) findViewById(R.id.zylist);
		imageButtonSC = (Button) findViewById(R.id.rbscoreinput);
		ButtonWK = (Button) findViewById(R.id.btn_wenk);
		ButtonLK = (Button) findViewById(R.id.btn_lik);
		// The first track button starts highlighted to match the default strKL set below.
		ButtonWK.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.wenkh));
		ButtonLK.setBackgroundDrawable(getResources().getDrawable(R.drawable.lik));
		// strKL is sent as kldm; "0-1" and "1-5" belong to the two track buttons.
		strKL = "0-1";
		ButtonBK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("zyface quit:");
				ZyFace.this.finish();
			}
		});

		imageButtonSC.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					final EditText inputScore;
					dlg = new AlertDialog.Builder(ZyFace.this).create();
					dlg.setCancelable(false);
					dlg.show();
					dlg.getWindow().setContentView(R.layout.scoreinputdialog);
					// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText
					// in the custom dialog layout.
					dlg.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
					inputScore = (EditText) dlg.getWindow().findViewById(
							R.id.score_edit);

					dlg.getWindow().findViewById(R.id.button_back_mydialog)
							.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									try {
										System.out
												.println("text input:"
														+ inputScore
																.getText()
																.toString());

										// "[0-9]*" also matches an empty string, so empty input
										// passes here and is caught by the length check below; any
										// sign, space or letter fails the match.
										Pattern pattern = Pattern
												.compile("[0-9]*");
										Matcher isNum = pattern
												.matcher(inputScore.getText()
														.toString());
										if (!isNum.matches()) {
											Toast.makeText(ZyFace.this,
													"请输入数字", Toast.LENGTH_SHORT)
													.show();
										} else if (inputScore.getText().toString()
														.trim().length() > 0) {
											int i = Integer
													.parseInt(inputScore
															.getText()
															.toString());
											// Only scores from 0 to 750 start a request; 751, for
											// example, shows a toast and sends nothing.
											if (i >= 0 && i <= 750) {
												strScore = inputScore
														.getText().toString();
												System.out.println("score input:" + strScore);
												imageButtonSC
														.setBackgroundDrawable(getResources()
																.getDrawable(
																		R.drawable.setscorebtnff));
												imageButtonSC
														.setText(inputScore
																.getText()
																.toString());
												imageButtonSC
														.setTextColor(Color
																.rgb(0, 255, 0));

												// getConsult starts the worker and installs the
												// handler that later dismisses dialogP.
												getConsult();

												// The progress dialog is created once and reused for
												// later submissions.
												if (dialogP == null) {
													dialogP = new ProgressDialog(
															ZyFace.this);
													dialogP.setMessage("正在从服务器端加载数据，请稍候。。。");
												}
												dialogP.show();

											} else {

												Toast.makeText(
														ZyFace.this,
														"请输入合法数字",
														Toast.LENGTH_SHORT).show();
											}
										} else {

											Toast.makeText(ZyFace.this, "请输入内容",
													Toast.LENGTH_SHORT).show();
										}
										// The input dialog closes on the valid, invalid and empty
										// outcomes alike.
										dlg.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					dlg.getWindow().findViewById(R.id.button_cancel_mydialog)
							.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									dlg.dismiss();
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Changing the track only sets strKL for the next consult; it does not rerun the current
		// one.
		ButtonWK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("wenk button pressed:");
				ButtonWK.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.wenkh));
				ButtonLK.setBackgroundDrawable(getResources().getDrawable(R.drawable.lik));
				strKL = "0-1";
			}
		});
		ButtonLK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("wenk button pressed:");
				ButtonWK.setBackgroundDrawable(getResources().getDrawable(R.drawable.wenk));
				ButtonLK.setBackgroundDrawable(getResources().getDrawable(R.drawable.likh));
				strKL = "1-5";
			}
		});

		// The first rows show zero counts because typecnt starts all zero.
		list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 3; i++) {
			map = new HashMap<String, Object>();
			map.put("type_img", typeimg[i]);
			map.put("type_name", typename[i]);
			map.put("type_rate", typerate[i]);
			map.put("type_cnt", typecnt[i]);
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.zylistitem, from, to);
		zyList.setAdapter(adapter);

		zyList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				appvar = (GlobalVar) getApplication();

				try {
					// position is 0 to 2 here, which matches the band strings that YxListFace
					// compares against.
					if (appvar.getisLogin()) {
						Intent intent = new Intent(ZyFace.this,
								YxListFace.class);
						Bundle bundle = new Bundle();
						bundle.putString("strURLContent", strURLContent);
						bundle.putString("ItemOrder", String.valueOf(position));
						intent.putExtra("bundle", bundle);
						startActivity(intent);

					} else {
						dlg_login = new AlertDialog.Builder(ZyFace.this)
								.create();
						dlg_login.setCancelable(false);
						dlg_login.show();
						dlg_login.getWindow().setContentView(
								R.layout.logindialog);
						dlg_login.getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
						final EditText tuserName = (EditText) dlg_login
								.getWindow().findViewById(R.id.user_name);
						final EditText tuserPass = (EditText) dlg_login
								.getWindow().findViewById(R.id.user_password);

						dlg_login.getWindow()
								.findViewById(R.id.button_back_login)
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										try {
											System.out
													.println("name:"
															+ tuserName
																	.getText()
																	.toString()
															+ " password:***");
											userName = tuserName.getText()
													.toString();
											userPass = tuserPass.getText()
													.toString();

											// Reset before the request starts so that the poll
											// below waits for this request's result rather than an
											// earlier one.
											i_Login = 0;

											getLogin();
											// wait until the login thread has set i_Login
											while (i_Login == 0)
												;
											// Value 1 covers both rejected credentials and a
											// network failure, so both show the same message.
											if (i_Login == 1) {
												dlg_login.dismiss();
												Toast.makeText(ZyFace.this,
														"用户名或密码输入错误",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												// Login success is stored in the application object,
												// so later row taps skip this dialog.
												appvar.setisLogin(true);
												dlg_login.dismiss();
												Intent intent = new Intent(
														ZyFace.this,
														YxListFace.class);
												Bundle bundle = new Bundle();
												bundle.putString(
														"strURLContent",
														strURLContent);
												bundle.putString("ItemOrder",
														String.valueOf(position));
												intent.putExtra("bundle",
														bundle);
												startActivity(intent);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						dlg_login.getWindow()
								.findViewById(R.id.button_cancel_login)
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										dlg_login.dismiss();
									}
								});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		zyList.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("第" + position + "项被常按");
				// Returning false leaves the long press unconsumed; the handler only logs the
				// position.
				return false;
			}

		});

	}

	/**
	 * Posts the credentials with a fixed phonenumber field on a new thread. A trimmed body of "1"
	 * sets i_Login to 2, while any other body or an IOException sets it to 1.
	 */
	private void getLogin() {
		System.out.println("enter getLogin");

		new Thread() {
			public void run() {
				try {
					Connection.Response res = Jsoup
							.connect(
									GlobalVar.SERVER + "/acetools/App/login.action")
							.data("username", userName, "password", userPass,
									"phonenumber", "500000").timeout(50000)
							.method(Method.POST).execute();
					// Trimmed so that surrounding whitespace in the body does not fail the compare
					// with "1".
					String resLogin = res.body().toString().trim();
					if (resLogin.compareTo("1") == 0) {
						i_Login = 2;
					} else {
						i_Login = 1;
					}
					System.out.println("login return:" + resLogin
							+ " i_Login is:" + i_Login);
				} catch (IOException e) {
					e.printStackTrace();
					i_Login = 1;
				}
			}
		}.start();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			}
		};

	}

	/**
	 * Posts the score, track and fixed fields to URL_Consult on a new thread. It stores the raw
	 * body and counts its objects into the three bands, then sends 0 to mHandler on success or 1
	 * on a JSON or IO error.
	 */
	private void getConsult() {
		System.out.println("enter getConsult");

		new Thread() {
			public void run() {
				try {
					Connection.Response res = Jsoup
							.connect(URL_Consult)
							.data("id", strReqID, "kldm", strKL, "tzcj",
									strScore, "ssid", strSSID, "ssuser",
									strSSUSER).timeout(50000)
							.method(Method.POST).execute();

					System.out.println("enter getConsult after post");
					// Reset before counting so that repeated consults do not add to earlier
					// totals.
					nCC = 0;
					nWT = 0;
					nBD = 0;
					// Stored before counting, so the text is kept even if a later object fails to
					// parse.
					strURLContent = res.body().toString();
					// Uses the same brace scan as YxListFace; for example, ce values 5, 25 and 60
					// give nCC=1, nWT=1 and nBD=1.
					int begin = strURLContent.indexOf("{");
					while (begin != -1) {
						int end = strURLContent.indexOf("}", begin);
						String tmp = strURLContent.substring(begin, end + 1);
						JSONObject jsontmp = new JSONObject(tmp);
						int tmpce = jsontmp.getInt("ce");
						if (tmpce > 0 && tmpce <= 10) {
							nCC++;
						}
						if (tmpce > 10 && tmpce <= 40) {
							nWT++;
						}
						if (tmpce > 40) {
							nBD++;
						}
						begin = strURLContent.indexOf("{", end + 1);
					}

					mHandler.sendEmptyMessage(0);
					System.out.println("nCC:" + nCC + "-nWT:" + nWT + "-nBD:"
							+ nBD);
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1);
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1);
				}
			}
		}.start();

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// On failure the toast is shown, but the rows are still rebuilt from whatever the
				// counters hold.
				if (msg.what == 1) {
					Toast.makeText(ZyFace.this, "加载数据失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
				// list backs the adapter, so refilling it in place and calling
				// notifyDataSetChanged refreshes the view without building a new adapter.
				list.clear();
				typecnt[0] = nCC;
				typecnt[1] = nWT;
				typecnt[2] = nBD;
				for (int i = 0; i < 3; i++) {
					map = new HashMap<String, Object>();
					map.put("type_img", typeimg[i]);
					map.put("type_name", typename[i]);
					map.put("type_rate", typerate[i]);
					map.put("type_cnt", typecnt[i]);
					list.add(map);
				}
				SimpleAdapter sAdapter = (SimpleAdapter) zyList.getAdapter();
				sAdapter.notifyDataSetChanged();
				dialogP.dismiss();
			}

		};

	}

}
