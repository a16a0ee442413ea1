/*
 * Drives ZyFace and YxListFace against a live HTTP server. It covers the score dialog and its
 * input checks, the arts and science switch, the three row counts a consult returns, the login
 * that guards the rows, and the college list a row opens. All tests share one server process, and
 * one test kills it and calls startServer again. Results come from a background request, so
 * awaitConsult pumps the main looper, and rows are read by building views from the adapter.
 */
package com.norvaza.collegebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ZyFace and YxListFace against the stand-in server of stubs/, started here on the port of GlobalVar.SERVER. */
@RunWith(RobolectricTestRunner.class)
public class ZyFaceTest {

	/**
	 * Stays null when a server was already listening. In that case stopServer leaves the running
	 * server alone and the server-down test is skipped.
	 */
	static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		int port = URI.create(GlobalVar.SERVER).getPort();
		if (!listening(port)) {
			// Runs the server source file with this JVM's own java launcher. The relative paths
			// mean the tests must run from the project folder.
			server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CollegeServer.java",
					String.valueOf(port)).redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
		}
		// Waits up to 300 × 100 ms, about 30 s, for the port to accept connections. It never fails
		// on timeout, so a server that does not come up shows only as later test failures.
		for (int i = 0; i < 300 && !listening(port); i++) {
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.destroy();
		}
	}

	static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private ZyFace open() {
		return Robolectric.buildActivity(ZyFace.class).setup().get();
	}

	/**
	 * Opens the score dialog, types the score and confirms. The dialog must close even for refused
	 * input, which the bad-score test relies on.
	 */
	private void enterScore(ZyFace zy, String score) {
		zy.imageButtonSC.performClick();
		((EditText) zy.dlg.findViewById(R.id.score_edit)).setText(score);
		zy.dlg.findViewById(R.id.button_back_mydialog).performClick();
		assertFalse(zy.dlg.isShowing());
	}

	/** waits until the consult's answer has reached the list and closed the progress dialog */
	private void awaitConsult() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// A ProgressDialog is what shows that a consult was posted. The loop waits up to 300 × 50
		// ms, about 15 s, and idling the main looper runs what the background request posted back
		// to the UI thread.
		for (int i = 0; i < 300 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
	}

	private String text(ListView list, int row, int id) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Rows 0 to 2 hold the three categories, and their counts are joined as a/b/c, for example
	 * 0/3/3.
	 */
	private String counts(ZyFace zy) {
		return text(zy.zyList, 0, R.id.type_cnt) + "/" + text(zy.zyList, 1, R.id.type_cnt) + "/"
				+ text(zy.zyList, 2, R.id.type_cnt);
	}

	private int background(View button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	private Intent tapRow(ZyFace zy, int row) {
		// Clicks with a null view. The next started activity is null when the row opens the login
		// dialog instead.
		zy.zyList.performItemClick(null, row, row);
		return shadowOf(zy).getNextStartedActivity();
	}

	private void login(ZyFace zy, String name, String password) {
		((EditText) zy.dlg_login.findViewById(R.id.user_name)).setText(name);
		((EditText) zy.dlg_login.findViewById(R.id.user_password)).setText(password);
		zy.dlg_login.findViewById(R.id.button_back_login).performClick();
	}

	@Test
	public void scoreShowsOnButtonAndRowsCountTheConsult() throws Exception {
		ZyFace zy = open();
		enterScore(zy, "600");
		assertEquals("600", zy.imageButtonSC.getText().toString());
		assertEquals(Color.rgb(0, 255, 0), zy.imageButtonSC.getCurrentTextColor());
		assertEquals(R.drawable.setscorebtnff, background(zy.imageButtonSC));
		awaitConsult();
		assertEquals("0/3/3", counts(zy));
		// A second consult replaces the counts rather than adding to them: 0/3/3 at 600 becomes
		// 1/1/7 at 650, not the sum of the two.
		enterScore(zy, "650");
		awaitConsult();
		assertEquals("1/1/7", counts(zy));
		assertEquals("冲刺可报大学", text(zy.zyList, 0, R.id.type_name));
	}

	@Test
	public void consultWithServerDownClosesProgressAndSaysSo() throws Exception {
		// Only a server this class started can be killed. waitFor makes sure its port is closed
		// before the consult, and finally restarts it for the tests that follow.
		assumeTrue(server != null);
		server.destroy();
		server.waitFor();
		try {
			ZyFace zy = open();
			enterScore(zy, "600");
			awaitConsult();
			assertEquals("加载数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
			assertEquals("0/0/0", counts(zy));
		} finally {
			startServer();
		}
	}

	@Test
	public void badScoresAreRefusedWithoutPostingAndBackCloses() {
		ZyFace zy = open();
		assertEquals("0/0/0", counts(zy));
		// A non-digit, an empty entry and 751 are each refused with their own toast. The later
		// check that no ProgressDialog appears shows that none of them was posted.
		String[][] cases = { { "6a0", "请输入数字" }, { "", "请输入内容" }, { "751", "请输入合法数字" } };
		for (String[] c : cases) {
			enterScore(zy, c[0]);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("输入分数", zy.imageButtonSC.getText().toString());
		zy.imageButtonSC.performClick();
		zy.dlg.findViewById(R.id.button_cancel_mydialog).performClick();
		assertFalse(zy.dlg.isShowing());
		assertEquals("0/0/0", counts(zy));
		zy.ButtonBK.performClick();
		assertTrue(zy.isFinishing());
	}

	@Test
	public void artsAndScienceSwitchHighlightAndKldm() throws Exception {
		ZyFace zy = open();
		assertEquals(R.drawable.wenkh, background(zy.ButtonWK));
		// Arts (WK) is selected at start, and the two buttons swap their highlighted backgrounds.
		zy.ButtonLK.performClick();
		assertEquals(R.drawable.wenk, background(zy.ButtonWK));
		assertEquals(R.drawable.likh, background(zy.ButtonLK));
		enterScore(zy, "600");
		awaitConsult();
		// The same score of 600 gives 1/1/4 for science and 0/3/3 for arts, because the kldm sent
		// decides which line the server subtracts.
		assertEquals("1/1/4", counts(zy));
		zy.ButtonWK.performClick();
		assertEquals(R.drawable.wenkh, background(zy.ButtonWK));
		assertEquals(R.drawable.lik, background(zy.ButtonLK));
		enterScore(zy, "600");
		awaitConsult();
		assertEquals("0/3/3", counts(zy));
	}

	@Test
	public void rowAsksLoginUntilAccountMatches() {
		ZyFace zy = open();
		GlobalVar appvar = (GlobalVar) zy.getApplication();
		// Before login, a row tap starts nothing and opens the login dialog.
		assertNull(tapRow(zy, 1));
		assertTrue(zy.dlg_login.isShowing());
		login(zy, "zhangsan", "654321");
		assertEquals("用户名或密码输入错误", ShadowToast.getTextOfLatestToast());
		assertFalse(zy.dlg_login.isShowing());
		assertFalse(appvar.getisLogin());
		assertNull(shadowOf(zy).getNextStartedActivity());

		tapRow(zy, 1);
		zy.dlg_login.findViewById(R.id.button_cancel_login).performClick();
		assertFalse(zy.dlg_login.isShowing());

		tapRow(zy, 1);
		login(zy, "zhangsan", "123456");
		assertTrue(appvar.getisLogin());
		Intent started = shadowOf(zy).getNextStartedActivity();
		assertEquals(YxListFace.class.getName(), started.getComponent().getClassName());
		// ItemOrder is the tapped row as text. With no consult yet, the college list opens empty.
		assertEquals("1", started.getBundleExtra("bundle").getString("ItemOrder"));
		assertEquals(0, Robolectric.buildActivity(YxListFace.class, started).setup().get().yxList.getAdapter().getCount());

		// Once logged in, tapping another row starts YxListFace directly and reuses the same login
		// dialog object.
		Dialog loginDialog = zy.dlg_login;
		started = tapRow(zy, 2);
		assertEquals(loginDialog, zy.dlg_login);
		assertEquals("2", started.getBundleExtra("bundle").getString("ItemOrder"));
	}

	@Test
	public void yxListShowsTheCollegesOfTheTappedRow() throws Exception {
		ZyFace zy = open();
		enterScore(zy, "600");
		awaitConsult();
		tapRow(zy, 2);
		// Row 2 after a 600 consult lists three colleges. Each detail line shows the province and
		// the score minus that college's line.
		login(zy, "lisi", "abc123");
		YxListFace yx = Robolectric.buildActivity(YxListFace.class, shadowOf(zy).getNextStartedActivity()).setup().get();
		assertEquals(3, yx.yxList.getAdapter().getCount());
		String[] names = { "天津理工大学", "天津商业大学", "河北大学" };
		String[] details = { "所在省市：天津，预计录取分数差额：60", "所在省市：天津，预计录取分数差额：70", "所在省市：河北，预计录取分数差额：55" };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], text(yx.yxList, i, R.id.yx_name));
			assertEquals(details[i], text(yx.yxList, i, R.id.yx_detail));
		}
		yx.ButtonBK.performClick();
		assertTrue(yx.isFinishing());
	}
}
