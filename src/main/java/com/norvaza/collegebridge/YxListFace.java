/*
 * Shows one band of the school entries taken from a server response that the launching screen
 * passes in. onCreate reads a bundle holding the raw response text and a band index of "0", "1" or
 * "2". It scans the text for each brace-delimited JSON object and keeps those whose integer ce
 * falls in the chosen band. The kept entries are bound to the list through a SimpleAdapter, and
 * the back button finishes the activity.
 */
package com.norvaza.collegebridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YxListFace extends Activity {

	ListView yxList;
	Button ButtonBK;

	/**
	 * from and to are parallel arrays, so each key in from fills the view id at the same index in
	 * to, in every row.
	 */
	String[] from = { "yx_img", "yx_name", "yx_detail" };
	int[] to = { R.id.yx_img, R.id.yx_name, R.id.yx_detail };
	/**
	 * Indexed by the band number, so all rows in one screen share the same icon; band 1, for
	 * example, gets heart.
	 */
	int[] yximg = { R.drawable.running, R.drawable.heart, R.drawable.key };
	ArrayList<HashMap<String, Object>> list = null;
	HashMap<String, Object> map = null;
	private String ItemOrder;
	private String strURLContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yxlistface);
		ButtonBK = (Button) findViewById(R.id.btn_lefty);
		yxList = (ListView) findViewById(R.id.yxlist);
		ButtonBK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("YxListFace quit:");
				YxListFace.this.finish();
			}
		});

		// The launching intent must carry a "bundle" extra holding both strings.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		strURLContent = bundle.getString("strURLContent");
		ItemOrder = bundle.getString("ItemOrder");
		System.out.println("enter yx list view order:" + ItemOrder);

		list = new ArrayList<HashMap<String, Object>>();
		// Objects are found by scanning for braces rather than by parsing an array, so each object
		// must be flat: the first "}" after a "{" closes it. For example, text
		// [{"ce":5},{"ce":30}] gives two substrings.
		int begin = strURLContent.indexOf("{");
		while (begin != -1) {
			int end = strURLContent.indexOf("}", begin);
			String tmp = strURLContent.substring(begin, end + 1);
			try {
				JSONObject jsontmp = new JSONObject(tmp);
				int tmpce = jsontmp.getInt("ce");
				// The bands are ce 1–10 for "0", 11–40 for "1" and above 40 for "2"; a ce of 0 or
				// below matches none. For example, ce 25 with ItemOrder "1" passes only the second
				// test.
				if (tmpce > 0 && tmpce <= 10 && ItemOrder.compareTo("0") == 0) {
					map = new HashMap<String, Object>();
					map.put("yx_img", yximg[Integer.parseInt(ItemOrder)]);
					map.put("yx_name", jsontmp.getString("YXMC"));
					map.put(
							"yx_detail",
							String.format("所在省市：%s，预计录取分数差额：%s",
									jsontmp.getString("SS"), jsontmp.getString("ce")));
					list.add(map);
				}
				if (tmpce > 10 && tmpce <= 40 && ItemOrder.compareTo("1") == 0) {
					map = new HashMap<String, Object>();
					map.put("yx_img", yximg[Integer.parseInt(ItemOrder)]);
					map.put("yx_name", jsontmp.getString("YXMC"));
					map.put(
							"yx_detail",
							String.format("所在省市：%s，预计录取分数差额：%s",
									jsontmp.getString("SS"), jsontmp.getString("ce")));
					list.add(map);
				}
				if (tmpce > 40 && ItemOrder.compareTo("2") == 0) {
					map = new HashMap<String, Object>();
					map.put("yx_img", yximg[Integer.parseInt(ItemOrder)]);
					map.put("yx_name", jsontmp.getString("YXMC"));
					map.put(
							"yx_detail",
							String.format("所在省市：%s，预计录取分数差额：%s",
									jsontmp.getString("SS"), jsontmp.getString("ce")));
					list.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Resumes after the closing brace so the same object is not read twice.
			begin = strURLContent.indexOf("{", end + 1);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.yxlistitem, from, to);
		yxList.setAdapter(adapter);
	}
}
