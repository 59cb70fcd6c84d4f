/*
 * Robolectric tests of MainTabActivity and the screens it opens. Tabs are checked through their
 * fragment tags "tab0" to "tab3" and the static MainTabActivity.index. A logged-out user who taps
 * a gated tab or menu item must be sent to LoginActivity with from=1 and stay on tab 0. Other
 * tests check the version check's values stored in MainApp, the update download, the server's
 * latest message in WebViewActivity, and the starting page of ShowImgActivity. Each test runs
 * against a fresh HouseServer and waits on the main looper through TestSupport.idleFor.
 */
package com.belvetor.houseapp;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.activity.AddCustomerActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.activity.ShowImgActivity;
import com.belvetor.houseapp.activity.WebViewActivity;
import com.belvetor.houseapp.fragment.ConversationListFragment;
import com.belvetor.houseapp.fragment.FragmentHome;
import com.belvetor.houseapp.fragment.FragmentMine;
import com.belvetor.houseapp.fragment.FragmentTabMyAttention;
import com.belvetor.zhj.mylibrary.utils.FileUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and the small screens it joins: tabs, version check and update, platform
 * messages, photos full-screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {
	/**
	 * Started in setUp and stopped in tearDown, so no state carries over between tests.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// The index is static, so it is reset here and every test starts from tab 0 whatever a
		// previous test left.
		MainTabActivity.index = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loggedOutUserSeesHomeAndMessagesLeadToLogin() {
		MainTabActivity ac = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// With no click yet, the home fragment is the one added under tag "tab0".
		assertTrue(ac.getSupportFragmentManager().findFragmentByTag("tab0") instanceof FragmentHome);
		ac.findViewById(R.id.tab_message).performClick();
		// getNextStartedActivity consumes the intent, so a later call sees only activities started
		// after this one.
		assertLogin(shadowOf(ac).getNextStartedActivity());
		assertEquals(0, MainTabActivity.index);
	}

	@Test
	public void loggedOutMineAndAddCustomerLeadToLoginThenOpen() throws Exception {
		MainTabActivity ac = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		ac.findViewById(R.id.tab_mine).performClick();
		assertLogin(shadowOf(ac).getNextStartedActivity());
		assertEquals(0, MainTabActivity.index);
		// The refused tab must not be left looking selected.
		assertFalse(ac.findViewById(R.id.tab_mine).isSelected());
		assertLogin(addCustomer(ac));

		// The login is saved after the activity was built, so this also shows the gate reads the
		// saved login at click time.
		TestSupport.loginAs(server, "13800000002");
		ac.findViewById(R.id.tab_mine).performClick();
		TestSupport.idleFor(300);
		assertTrue(ac.getSupportFragmentManager().findFragmentByTag("tab3") instanceof FragmentMine);
		assertEquals(AddCustomerActivity.class.getName(), addCustomer(ac).getComponent().getClassName());
	}

	/**
	 * Opens the publish menu, picks list item 4 of the newest MaterialDialog, and returns what
	 * that started.
	 */
	private static Intent addCustomer(MainTabActivity ac) {
		ac.findViewById(R.id.tab_publish).performClick();
		TestSupport.choose(4);
		return shadowOf(ac).getNextStartedActivity();
	}

	private static void assertLogin(Intent next) {
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// 0 is the default when the extra is missing, so a login intent without "from" fails here.
		assertEquals(1, next.getIntExtra("from", 0));
	}

	@Test
	public void savedLoginOpensAllFourTabs() throws Exception {
		// Logged in before the activity is built, so it sees the saved user from onCreate on.
		TestSupport.loginAs(server, "13800000002");
		MainTabActivity ac = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(500);
		// The two arrays are parallel: entry i is tab i+1, found under tag "tab" + (i + 1). Home,
		// tab 0, is already showing.
		int[] tabs = {R.id.tab_message, R.id.tab_attention, R.id.tab_mine};
		Class<?>[] fragments = {ConversationListFragment.class, FragmentTabMyAttention.class, FragmentMine.class};
		for (int i = 0; i < tabs.length; i++) {
			ac.findViewById(tabs[i]).performClick();
			TestSupport.idleFor(300);
			assertTrue(fragments[i].isInstance(ac.getSupportFragmentManager().findFragmentByTag("tab" + (i + 1))));
			assertEquals(i + 1, MainTabActivity.index);
		}
		// Login also signs the chat client in with the mobile number as its user name.
		assertEquals("13800000002", com.hyphenate.chat.EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void versionCheckSavesRatesAndPhone() {
		Robolectric.buildActivity(MainTabActivity.class).setup();
		TestSupport.idleFor(1500);
		// These expected values are the ones the server returns to the version check by default.
		assertEquals(4.9f, MainApp.theApp.System_BusinessRate, 0.001f);
		assertEquals(3.25f, MainApp.theApp.System_HouseFoundRate, 0.001f);
		assertEquals(0.3f, MainApp.theApp.System_BusinessPro, 0.001f);
		assertEquals("400-000-1234", MainApp.theApp.System_CustomerTel);
		assertEquals("400-000-1234", MainApp.theApp.mLoginUtil.getSystem_CustomerTel());
	}

	@Test
	public void newerVersionDownloadsTheUpdate() {
		// Download paths need mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Raising the server's version is what makes the app offer the update dialog read below.
		server.setAppVersion(2.0f);
		Robolectric.buildActivity(MainTabActivity.class).setup();
		TestSupport.idleFor(1500);
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// The download runs on its own thread, and its result becomes a toast only when the main
		// looper runs. This polls for up to 50 × 200 ms, about 10 seconds.
		for (int i = 0; i < 50 && !"下载完成!".equals(ShadowToast.getTextOfLatestToast()); i++) {
			TestSupport.idleFor(200);
		}
		assertEquals("下载完成!", ShadowToast.getTextOfLatestToast());
		// FileUtils.getFilePath() plus the file name is where the update was saved; a non-empty
		// file proves bytes were written.
		assertTrue(new File(FileUtils.getFilePath() + "houseapp.apk").length() > 0);
	}

	@Test
	public void platformMessagesShowTheServersMessage() throws Exception {
		// Asks the server directly first, with an empty lastShowTime, so the expected text comes
		// from the same data the screen loads.
		JSONObject latest = TestSupport.call(server, "Id_Index", "GetLatestMessageDetail", "{\"lastShowTime\":\"\"}")
				.getJSONObject("content");
		WebViewActivity ac = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		TestSupport.idleFor(1500);
		// The page HTML as given to loadDataWithBaseURL, read back through the WebView shadow.
		String shown = shadowOf((WebView) ac.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(shown.contains(latest.getString("LatestMessage_Brief")));
		assertTrue(shown.contains(latest.getString("LatestMessage_Detail")));
	}

	@Test
	public void photosStartAtTheGivenOne() {
		// Three images with position 2 must open on the last page, index 2.
		Intent intent = new Intent().putStringArrayListExtra("imgs",
				new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")))
				.putExtra("position", 2);
		ShowImgActivity ac = Robolectric.buildActivity(ShowImgActivity.class, intent).setup().get();
		assertEquals(2, ((ViewPager) ac.findViewById(R.id.pager)).getCurrentItem());
	}
}
