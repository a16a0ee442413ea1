/*
 * Opens WebFace directly with the bundle FirstFace sends and checks several things. The order code
 * picks the highlighted tab, and page loads show and then dismiss a progress dialog. Followed
 * links and tab taps load in the same WebView, and the main tab finishes the activity. lastUrl
 * reads what the shadow WebView last loaded, since no page is really fetched.
 */
package com.norvaza.collegebridge;

import static com.norvaza.collegebridge.FirstFaceTest.drawableOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebFaceTest {

	/**
	 * This is the account page. With order "2" it is the URL and code that FirstFace sends for its
	 * account tab.
	 */
	static final String ACCOUNT = "http://127.0.0.1:18701/CollegeBridge/ShowPurchaseLogin.action";

	/**
	 * Builds the same intent shape that FirstFace sends: a bundle under the extra "bundle" holding
	 * URL and URLorder.
	 */
	private WebFace open(String url, String order) {
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		bundle.putString("URLorder", order);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFace.class).putExtra("bundle", bundle);
		return Robolectric.buildActivity(WebFace.class, intent).setup().get();
	}

	private String lastUrl(WebFace face) {
		return shadowOf((WebView) face.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void loadsBundleUrlWithItsTabAndProgressDialog() {
		WebFace face = open(ACCOUNT, "2");
		assertEquals(ACCOUNT, lastUrl(face));
		assertEquals(R.drawable.tabbuttonaccountff, drawableOf(face.imageButtonAC));
		assertEquals(R.drawable.tabbuttonexplore, drawableOf(face.imageButtonEP));

		WebView webView = face.findViewById(R.id.webView);
		// The client's callbacks are called by hand, because Robolectric's WebView never fires
		// them. onPageStarted shows a progress dialog, and onPageFinished must dismiss it and
		// leave the WebView enabled.
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageStarted(webView, ACCOUNT, null);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		client.onPageFinished(webView, ACCOUNT);
		assertFalse(progress.isShowing());
		assertTrue(webView.isEnabled());

		// Returning true means WebFace handled the link itself by loading it into this WebView.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:18701/CollegeBridge/next.action"));
		assertEquals("http://127.0.0.1:18701/CollegeBridge/next.action", lastUrl(face));
	}

	@Test
	public void tabsLoadInPlaceAndMainTabCloses() {
		WebFace face = open(ACCOUNT, "3");
		assertEquals(R.drawable.tabbuttonmycontentff, drawableOf(face.imageButtonCT));
		face.imageButtonEP.performClick();
		assertEquals("http://127.0.0.1:18701/CollegeBridge/orderlist.action", lastUrl(face));
		assertEquals(R.drawable.tabbuttonexploreff, drawableOf(face.imageButtonEP));
		assertEquals(R.drawable.tabbuttonmycontent, drawableOf(face.imageButtonCT));
		face.imageButtonAC.performClick();
		assertEquals(ACCOUNT, lastUrl(face));
		face.imageButtonCT.performClick();
		assertEquals("http://127.0.0.1:18701/CollegeBridge/ShowGrowthRecord.action", lastUrl(face));
		assertEquals(R.drawable.tabbuttonmycontentff, drawableOf(face.imageButtonCT));
		assertFalse(face.isFinishing());
		// The main tab does not load a page; it finishes WebFace instead.
		face.imageButtonMN.performClick();
		assertTrue(face.isFinishing());
	}
}
