/*
 * Robolectric tests for the company, account, followed-house and sharing jobs, plus the input
 * checks those screens make. Before each test the chat client is logged out, the main tab index is
 * reset and the manager is logged in, so every test starts from the same saved login and server
 * data. Tests drive screens with clicks, typed text and dialog buttons. They check toasts, started
 * intents and finishing on the app side, and use the helpers at the bottom to call the server
 * directly and confirm what was stored. Helpers such as open and mainOn build an activity and wait
 * 1500 ms for its requests.
 */
package com.belvetor.houseapp.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.AccountManageActivity;
import com.belvetor.houseapp.activity.AddSalemanActivity;
import com.belvetor.houseapp.activity.ChangeBackgroundActivity;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.CompanyManageActivity;
import com.belvetor.houseapp.activity.FeedBackActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.activity.ModifyNameActivity;
import com.belvetor.houseapp.activity.ModifyPhoneActivity;
import com.belvetor.houseapp.activity.ModifyYWYNameActivity;
import com.belvetor.houseapp.activity.WebViewActivity;
import com.belvetor.houseapp.activity.YeWuYuanListActivity;
import com.belvetor.houseapp.bean.HomeHouseBean;
import com.belvetor.houseapp.fragment.FrgamentMyAttentionList;
import com.belvetor.houseapp.fragment.FrgamentMyRentAttentionList;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.hyphenate.chat.EMClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs G1–G5 (company management), I1–I9 (Mine and account, followed houses), L1–L2 (sharing),
 * with the account rules and the input mistakes these screens check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
	/**
	 * The manager comes first in the company's staff list and the agent second, as g3 checks.
	 */
	private static final String MANAGER = "13800000001";
	private static final String AGENT = "13800000002";
	private HouseServer server;
	/**
	 * The logged-in manager's User_Id, put into the JSON of direct server calls.
	 */
	private int me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Clears a chat login left by another test, so i9 and the tab checks see only this test's
		// user.
		EMClient.getInstance().logout(true, null);
		MainTabActivity.index = 0;
		// Saves the manager's login in MainApp, as LoginActivity would, before any screen is
		// built.
		me = TestSupport.loginAs(server, MANAGER).getInt("User_Id");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// ---------------------------------------------------------------- G. company management

	@Test
	public void g1_managerOpensCompanyManagementFromMine() {
		Intent intent = clickInMine(R.id.rl_company);
		Activity company = open(CompanyManageActivity.class, intent);
		company.findViewById(R.id.tv_yewuyuan).performClick();
		// assertStarted compares with equals, so the extra must be the Integer 1, not "1" or a
		// Long.
		assertStarted(company, YeWuYuanListActivity.class, "agentId", 1);
	}

	@Test
	public void g2_changeCompanyBackgroundReachesServerAndSavedLogin() throws Exception {
		// Read before the change, so the test can prove the saved value moved.
		String before = MainApp.theApp.mLoginUtil.getUser().getAgent_Icon();
		Activity company = open(CompanyManageActivity.class, new Intent());
		company.findViewById(R.id.tv_setbackground).performClick();
		Activity change = open(ChangeBackgroundActivity.class, shadowOf(company).getNextStartedActivity());
		// pickPhoto supplies a 64×48 JPEG through the picker and asserts it shows in iv_bg before
		// the upload is triggered.
		TestSupport.pickPhoto(change, change.findViewById(R.id.bt_change), (ImageView) change.findViewById(R.id.iv_bg));
		change.findViewById(R.id.tv_right).performClick();
		// Longer wait because this step uploads the image and then saves the new login.
		TestSupport.idleFor(3000);

		assertTrue(change.isFinishing());
		String saved = MainApp.theApp.mLoginUtil.getUser().getAgent_Icon();
		assertNotEquals(before, saved);
		// The server's record and the saved login must agree after the upload.
		assertEquals(userInfo().getString("Agent_Icon"), saved);
	}

	@Test
	public void g3_companyAgentsChatAndDeleteButNotTheManager() throws Exception {
		Activity list = open(YeWuYuanListActivity.class, agentsIntent());
		RecyclerView rv = list(list);
		// Rows come in server order: manager at 0, agent at 1.
		assertEquals(MANAGER, text(TestSupport.row(rv, 0), R.id.tv_phone));
		assertEquals(AGENT, text(TestSupport.row(rv, 1), R.id.tv_phone));

		TestSupport.row(rv, 1).performClick();
		// The chat extra is the agent's mobile as a String, not a user id.
		assertStarted(list, ChatActivity.class, "userId", AGENT);

		// tv_more reveals the row's edit buttons. row is called again because each call idles and
		// lays the list out, so the revealed buttons are in place.
		TestSupport.row(rv, 0).findViewById(R.id.tv_more).performClick();
		TestSupport.row(rv, 0).findViewById(R.id.tv_delete).performClick();
		// The manager's row is refused in the app with a toast, before any confirmation dialog.
		assertEquals("不能删除经理!", ShadowToast.getTextOfLatestToast());

		TestSupport.row(rv, 1).findViewById(R.id.tv_more).performClick();
		TestSupport.row(rv, 1).findViewById(R.id.tv_delete).performClick();
		positive();
		TestSupport.idleFor(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		JSONArray staff = staff();
		// Only the manager remains on the server after the confirmed delete.
		assertEquals(1, staff.length());
		assertEquals(MANAGER, staff.getJSONObject(0).getString("User_Mobile"));
	}

	@Test
	public void g4_addAnAgent() throws Exception {
		Activity list = open(YeWuYuanListActivity.class, agentsIntent());
		list.findViewById(R.id.iv_right).performClick();
		Activity add = open(AddSalemanActivity.class, shadowOf(list).getNextStartedActivity());
		type(add, R.id.et_name, "周新");
		type(add, R.id.et_phone, "13800000077");
		add.findViewById(R.id.tv_right).performClick();
		TestSupport.idleFor(1500);

		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		// Index 2 because the new agent follows the two existing staff rows.
		JSONObject added = staff().getJSONObject(2);
		assertEquals("13800000077", added.getString("User_Mobile"));
		assertEquals("周新", added.getString("User_NickName"));
	}

	@Test
	public void g5_renameAnAgent() throws Exception {
		// The controller is kept so the list can later be paused and resumed as if returned to.
		ActivityController<YeWuYuanListActivity> screen = Robolectric.buildActivity(YeWuYuanListActivity.class, agentsIntent()).setup();
		TestSupport.idleFor(1500);
		Activity list = screen.get();
		RecyclerView rv = list(list);
		TestSupport.row(rv, 1).findViewById(R.id.tv_more).performClick();
		TestSupport.row(rv, 1).findViewById(R.id.tv_modify).performClick();
		Activity rename = open(ModifyYWYNameActivity.class, shadowOf(list).getNextStartedActivity());
		type(rename, R.id.et_name, "李明明");
		rename.findViewById(R.id.tv_right).performClick();
		TestSupport.idleFor(1500);

		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(rename.isFinishing());
		// Row 1 is the agent renamed in the list above.
		assertEquals("李明明", staff().getJSONObject(1).getString("User_NickName"));

		// back on the list, which loads again: no row is left showing the edit buttons
		screen.pause().resume();
		TestSupport.idleFor(1500);
		// Both staff rows are checked.
		for (int i = 0; i < 2; i++) {
			assertEquals(View.GONE, TestSupport.row(rv, i).findViewById(R.id.rl_edit).getVisibility());
			assertEquals(View.VISIBLE, TestSupport.row(rv, i).findViewById(R.id.rl_content).getVisibility());
		}
	}

	// ---------------------------------------------------------------- I. Mine and account

	@Test
	public void i1_mineHeaderShowsNameAndManagerBadge() {
		// Index 3 is the Mine tab's fragment.
		View mine = tabView(mainOn(R.id.tab_mine), 3);
		// In the Mine header, tv_phone carries the user's display name, which here is the
		// manager's name.
		assertEquals("王经理", text(mine, R.id.tv_phone));
		// The badge is shown for a manager account.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_boss).getVisibility());
	}

	@Test
	public void i2_changeAvatarReachesServerAndSavedLogin() throws Exception {
		String before = MainApp.theApp.mLoginUtil.getUser().getUser_Avatar();
		// Tapping the Mine avatar opens the account screen.
		Activity account = open(AccountManageActivity.class, clickInMine(R.id.iv_photo));
		TestSupport.pickPhoto(account, account.findViewById(R.id.rl_photo), (ImageView) account.findViewById(R.id.photo));
		// pickPhoto already triggered the upload, so the test just waits for its reply.
		TestSupport.idleFor(1500);

		assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
		String saved = MainApp.theApp.mLoginUtil.getUser().getUser_Avatar();
		assertNotEquals(before, saved);
		assertEquals(userInfo().getString("User_Avatar"), saved);
	}

	@Test
	public void i3_changeNicknameReachesServerSavedLoginAndAccountScreen() throws Exception {
		// An empty Intent has no component, so open skips its class check.
		Activity account = open(AccountManageActivity.class, new Intent());
		account.findViewById(R.id.rl_name).performClick();
		// Kept so receiveResult below can answer this same request.
		Intent open = shadowOf(account).getNextStartedActivity();
		Activity modify = open(ModifyNameActivity.class, open);
		type(modify, R.id.et_name, "王总");
		modify.findViewById(R.id.tv_right).performClick();
		TestSupport.idleFor(1500);

		assertTrue(modify.isFinishing());
		assertEquals("王总", userInfo().getString("User_Name"));
		assertEquals("王总", MainApp.theApp.mLoginUtil.getUser().getUser_Name());
		// Feeds the edit screen's result back into the account screen's onActivityResult; only
		// after this does tv_name change.
		shadowOf(account).receiveResult(open, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		assertEquals("王总", text(account.getWindow().getDecorView(), R.id.tv_name));
	}

	@Test
	public void i4_changePhoneWithSmsCodeReachesServerSavedLoginAndAccountScreen() throws Exception {
		Activity account = open(AccountManageActivity.class, new Intent());
		account.findViewById(R.id.rl_phone).performClick();
		Intent open = shadowOf(account).getNextStartedActivity();
		Activity modify = open(ModifyPhoneActivity.class, open);
		type(modify, R.id.et_phone, "13800000099");
		// The server records the SMS code it sent, and lastCode reads it back for the typed input.
		modify.findViewById(R.id.tv_send).performClick();
		TestSupport.idleFor(1500);
		assertEquals("发送验证码成功!", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.et_code, server.lastCode("13800000099"));
		modify.findViewById(R.id.tv_right).performClick();
		TestSupport.idleFor(1500);

		assertTrue(modify.isFinishing());
		assertEquals("13800000099", userInfo().getString("User_Phone"));
		assertEquals("13800000099", MainApp.theApp.mLoginUtil.getUser().getUser_Phone());
		shadowOf(account).receiveResult(open, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		assertEquals("13800000099", text(account.getWindow().getDecorView(), R.id.tv_phone));
	}

	@Test
	public void i5_followedHousesChatUnfollowAndApplyForARental() throws Exception {
		// collect_Class 1 is a sale house and 2 a rental; house 3 belongs to a private owner.
		collect(1, 1);
		collect(2, 3); // a private owner's rental: contact needs an application
		Activity main = mainOn(R.id.tab_attention);

		RecyclerView sale = list(attentionTab(main, FrgamentMyAttentionList.class));
		View card = TestSupport.row(sale, 0);
		// A followed card shows the unfollow label in tv_col.
		assertEquals("取消", text(card, R.id.tv_col));
		card.findViewById(R.id.rl_chat).performClick();
		assertStarted(main, ChatActivity.class, "userId", AGENT);
		card.performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		// The card opens a detail screen for house 1.
		assertEquals(1, detail.getIntExtra("houseId", 0));
		card.findViewById(R.id.rl_collection).performClick();
		positive();
		TestSupport.idleFor(1500);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// Once the only followed sale house is removed, the server answers -3 for this list.
		assertEquals(-3, followed("GetUserColSecHousingList_1_4").getInt("code"));

		RecyclerView rent = list(attentionTab(main, FrgamentMyRentAttentionList.class));
		View rental = TestSupport.row(rent, 0);
		// For the private owner's rental, the contact button reads as an application, not a call.
		assertEquals("联系申请", text(rental, R.id.tv_call));
		rental.findViewById(R.id.rl_call).performClick();
		TestSupport.idleFor(1500);
		assertEquals("申请已提交，请等待业主同意", ShadowToast.getTextOfLatestToast());
		// The manager's applications, first page, class 2; the newest is expected at position 0.
		JSONObject apply = TestSupport.call(server, "Id_Login", "GetUserApplyViewMsgList",
				"{\"userid\":" + me + ",\"use_class\":2,\"pageIndex\":1}").getJSONObject("content")
				.getJSONArray("listApply").getJSONObject(0);
		assertEquals(3, apply.getInt("ApplyViewMsg_HouseId"));
		assertEquals(2, apply.getInt("ApplyViewMsg_Class"));
	}

	@Test
	public void i5_aFollowedHouseWhoseOwnerHasNoChatAccountOffersNoChat() throws Exception {
		collect(1, 1);
		Activity main = mainOn(R.id.tab_attention);
		RecyclerView sale = list(attentionTab(main, FrgamentMyAttentionList.class));
		// The list wraps its data adapter in a header/footer adapter, so the real one is the inner
		// adapter.
		HeaderAndFooterRecyclerViewAdapter outer = (HeaderAndFooterRecyclerViewAdapter) sale.getAdapter();
		// Reflection on CommonAdapter's private mDatas, which breaks if that field is renamed.
		Field datas = CommonAdapter.class.getDeclaredField("mDatas");
		datas.setAccessible(true);
		((HomeHouseBean) ((List<?>) datas.get(outer.getInnerAdapter())).get(0)).setSecHousing_User_EmName(null);
		// Rebinding with a null chat name must hide rl_chat.
		outer.notifyDataSetChanged();
		assertEquals(View.GONE, TestSupport.row(sale, 0).findViewById(R.id.rl_chat).getVisibility());
	}

	@Test
	public void i6_sendFeedback() {
		Activity feedback = open(FeedBackActivity.class, clickInMine(R.id.tv_my_feedback));
		type(feedback, R.id.et_content, "列表加载有点慢");
		feedback.findViewById(R.id.bt_submit).performClick();
		TestSupport.idleFor(1500);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void i7_callCustomerServiceDialsTheNumberTheVersionCheckSaved() throws Exception {
		// Read from the server, so the expected number follows the server's data.
		String tel = TestSupport.call(server, "Id_Login", "GetAgentAppVersion", "{}").getJSONObject("content")
				.getString("System_CustomerTel");
		Intent dial = clickInMine(R.id.rl_call);
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + tel, dial.getDataString());
	}

	@Test
	public void i8_aboutPage() {
		Intent intent = clickInMine(R.id.tv_about);
		// from=1 is what makes WebViewActivity show the About title.
		assertEquals(1, intent.getIntExtra("from", 0));
		Activity about = open(WebViewActivity.class, intent);
		assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.tv_title));
	}

	@Test
	public void i9_logOutClearsSavedUserAndOpensLogin() {
		Activity main = mainOn(R.id.tab_mine);
		tabView(main, 3).findViewById(R.id.tv_exit).performClick();
		positive();
		TestSupport.idleFor(200);

		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Log-out must clear the saved user, both stored ids and the chat user.
		assertNull(MainApp.theApp.mLoginUtil.getUser());
		assertEquals(0, MainApp.theApp.userId);
		assertEquals(0, MainApp.theApp.mLoginUtil.getUserid());
		assertNull(EMClient.getInstance().getCurrentUser());
		assertTrue(main.isFinishing());
	}

	// ---------------------------------------------------------------- L. sharing

	@Test
	public void l1_shareAFollowedRentalCard() throws Exception {
		// Follows rental house 1, which becomes the first card of the rental list.
		collect(2, 1);
		Activity main = mainOn(R.id.tab_attention);
		TestSupport.row(list(attentionTab(main, FrgamentMyRentAttentionList.class)), 0).findViewById(R.id.rl_share).performClick();
		Intent send = shared(main);
		// The subject combines agency name, estate, area and monthly rent from the server's data
		// for house 1.
		assertEquals("恒信房产经纪有限公司-翠湖花园   75平  2200元/月", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("翠湖花园   ") && text.contains("点击查看详情"));
		// The link's query carries id=1 and type=2, the rental's house id and class.
		assertTrue(text, text.endsWith("\nhttp://www.rentshare.example/app/house/info.html?id=1&type=2"));
	}

	@Test
	public void l2_shareTheApp() {
		Activity main = mainOn(R.id.tab_mine);
		tabView(main, 3).findViewById(R.id.tv_my_share).performClick();
		Intent send = shared(main);
		// The app share sends a fixed subject and text.
		assertEquals("安家宝经纪人", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("专为经纪人量身打造，一定让你爱不释手\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.belvetor.houseappagency",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	// ---------------------------------------------------------------- mistakes

	@Test
	public void mistakesAreToastedAndNothingIsSent() throws Exception {
		// Three input checks that each stop on a toast before anything reaches the server.
		Activity add = open(AddSalemanActivity.class, new Intent());
		type(add, R.id.et_name, "王经理");
		// The manager's own mobile; adding oneself is refused.
		type(add, R.id.et_phone, MANAGER);
		add.findViewById(R.id.tv_right).performClick();
		TestSupport.idleFor(300);
		assertEquals("无法将自己添加成经纪人!", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// Still the two seeded staff rows, so no add request went through.
		assertEquals(2, staff().length());

		Activity feedback = open(FeedBackActivity.class, new Intent());
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		Activity phone = open(ModifyPhoneActivity.class, new Intent());
		type(phone, R.id.et_phone, "13800000099");
		// No code was typed, so the change stops on the app's toast.
		phone.findViewById(R.id.tv_right).performClick();
		TestSupport.idleFor(300);
		assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
		// The server still holds the old phone.
		assertEquals(MANAGER, userInfo().getString("User_Phone"));
	}

	// ---------------------------------------------------------------- helpers

	private Activity mainOn(int tab) {
		// Waits for the main screen's startup requests before the tab click, then again for the
		// tab's own loads.
		Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(1500);
		main.findViewById(tab).performClick();
		TestSupport.idleFor(1500);
		return main;
	}

	/** Opens Mine in the main screen, taps the view and returns what it starts. */
	private Intent clickInMine(int viewId) {
		// Builds a new main screen each time, so nothing started earlier is mixed in.
		Activity main = mainOn(R.id.tab_mine);
		tabView(main, 3).findViewById(viewId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/**
	 * Asserts the intent targets the expected screen when it names one, builds the activity from
	 * it, and waits 1500 ms for its first loads.
	 */
	private Activity open(Class<? extends Activity> screen, Intent intent) {
		if (intent.getComponent() != null) {
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		}
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		TestSupport.idleFor(1500);
		return a;
	}

	/** What CompanyManageActivity's tv_yewuyuan hands the agents list (see g1). */
	private static Intent agentsIntent() {
		// Reads the agent id from the saved login, so it matches the logged-in manager's company.
		return new Intent().putExtra("agentId", MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
	}

	/** The view of a main tab's fragment (the tabs' lists share ids, so views are looked up inside it). */
	private static View tabView(Activity main, int index) {
		// Tags are "tab" plus the index; the fragment must already be added, or this throws a
		// NullPointerException.
		return ((MainTabActivity) main).getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
	}

	/**
	 * The attention tab, "tab2", holds its lists as child fragments; only ones currently in its
	 * child manager are searched.
	 */
	private static View attentionTab(Activity main, Class<? extends Fragment> tab) {
		Fragment host = ((MainTabActivity) main).getSupportFragmentManager().findFragmentByTag("tab2");
		for (Fragment f : host.getChildFragmentManager().getFragments()) {
			if (tab.isInstance(f)) {
				return f.getView();
			}
		}
		// Names the missing fragment class in the failure message.
		throw new AssertionError(tab.getSimpleName() + " not shown");
	}

	private static RecyclerView list(Activity a) {
		return (RecyclerView) a.findViewById(R.id.recyclerview);
	}

	private static RecyclerView list(View tab) {
		return (RecyclerView) tab.findViewById(R.id.recyclerview);
	}

	/**
	 * Throws ClassCastException if the id is not a TextView.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Presses the positive button of the newest dialog, which must be a MaterialDialog.
	 */
	private static void positive() {
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
	}

	private static void assertStarted(Activity a, Class<?> screen, String key, Object value) {
		// Consumes the next started intent, so each call checks one start in order.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Uses equals, so the value's type must match the extra's exactly.
		assertEquals(value, next.getExtras().get(key));
	}

	/** The ACTION_SEND the share stand-in put inside the chooser it started. */
	private static Intent shared(Activity a) {
		// The app starts a chooser that wraps the ACTION_SEND in EXTRA_INTENT.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	/**
	 * Read from the server, not the saved login, so tests can compare the two.
	 */
	private JSONObject userInfo() throws Exception {
		return TestSupport.call(server, "Id_Login", "GetUserInfo", "{\"userid\":" + me + "}").getJSONObject("content");
	}

	/**
	 * Company 1, first page only; the tests keep the list within that page.
	 */
	private JSONArray staff() throws Exception {
		return TestSupport.call(server, "Id_Login", "GetBusinessUserList", "{\"agentId\":1,\"pageIndex\":1}")
				.getJSONObject("content").getJSONArray("listBusi");
	}

	private void collect(int collectClass, int houseId) throws Exception {
		JSONObject answer = TestSupport.call(server, "Id_Login", "AddUserCollect",
				"{\"userid\":" + me + ",\"valueId\":" + houseId + ",\"collect_Class\":" + collectClass + "}");
		// Code 0 means the server stored the follow.
		assertEquals(0, answer.getInt("code"));
	}

	/**
	 * Returns the whole answer so callers can read "code" as well as content.
	 */
	private JSONObject followed(String method) throws Exception {
		return TestSupport.call(server, "Id_Login", method, "{\"userid\":" + me + ",\"pageIndex\":1}");
	}
}
