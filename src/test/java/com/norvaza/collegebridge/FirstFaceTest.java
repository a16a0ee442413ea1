/*
 * Checks that FirstFace is the launcher activity and how its buttons behave: the main tab starts
 * highlighted, the province button only shows a toast, the advisor button starts ZyFace, and four
 * buttons start WebFace with a URL and an order code in a bundle. drawableOf, which WebFaceTest
 * also uses, maps an icon back to its resource id.
 */
package com.norvaza.collegebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstFaceTest {

	/**
	 * Asserting the launcher component makes every test also check the manifest's launcher entry.
	 * setup() then takes the activity through create, start and resume.
	 */
	static FirstFace launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norvaza.collegebridge");
		assertEquals(FirstFace.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(FirstFace.class, launcher).setup().get();
	}

	/**
	 * Icons are compared by the resource id they were created from. The ff variants are the
	 * highlighted ones.
	 */
	static int drawableOf(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launchShowsMainfaceWithMainTabSelected() {
		FirstFace face = launch();
		assertTrue(face.getApplication() instanceof GlobalVar);
		assertTrue(face.imageButtonSX.isShown() && face.imageButtonZY.isShown() && face.imageButtonGN.isShown());
		assertEquals(R.drawable.tabbuttonmainff, drawableOf(face.imageButtonMN));
		assertEquals(R.drawable.tabbuttonexplore, drawableOf(face.imageButtonEP));
		assertEquals(R.drawable.tabbuttonaccount, drawableOf(face.imageButtonAC));
		assertEquals(R.drawable.tabbuttonmycontent, drawableOf(face.imageButtonCT));
	}

	@Test
	public void provinceButtonShowsTianjinToast() {
		launch().imageButtonSX.performClick();
		assertEquals("当前版本为天津市专用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void advisorButtonOpensZyFace() {
		FirstFace face = launch();
		face.imageButtonZY.performClick();
		assertEquals(ZyFace.class.getName(),
				shadowOf(face).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ordersAccountGrowthOpenWebFaceWithTheirUrl() {
		FirstFace face = launch();
		ImageButton[] buttons = { face.imageButtonGN, face.imageButtonEP, face.imageButtonAC, face.imageButtonCT };
		String[] pages = { "orderlist", "orderlist", "ShowPurchaseLogin", "ShowGrowthRecord" };
		String[] orders = { "1", "1", "2", "3" };
		// The three arrays are parallel: index i pairs a button with its page and its order code.
		// getNextStartedActivity removes the intent it returns, so each pass sees only the intent
		// from its own click.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			Intent started = shadowOf(face).getNextStartedActivity();
			assertEquals(WebFace.class.getName(), started.getComponent().getClassName());
			Bundle bundle = started.getBundleExtra("bundle");
			assertEquals("http://127.0.0.1:18701/CollegeBridge/" + pages[i] + ".action", bundle.getString("URL"));
			assertEquals(orders[i], bundle.getString("URLorder"));
		}
		// Robolectric only records started activities, so FirstFace is still live here. It keeps
		// main highlighted and the account tab plain.
		face.imageButtonMN.performClick();
		assertEquals(R.drawable.tabbuttonmainff, drawableOf(face.imageButtonMN));
		assertEquals(R.drawable.tabbuttonaccount, drawableOf(face.imageButtonAC));
	}
}
