/*
 * Walks the listing, request and customer management screens the way a user reaches them, mostly
 * from the Mine tab of the main screen. Each action is checked both on screen and by asking the
 * server directly. Screen helpers act on Robolectric views and on the intents queued through
 * shadowOf. Server helpers send JSON requests through TestSupport.call and read the answers. A
 * test seeds data on the server, drives a screen and idles a fixed time for the asynchronous
 * reload. It then compares the adapter's item count and row texts with what the server returns.
 */
package com.belvetor.houseapp.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.AddCustomerActivity;
import com.belvetor.houseapp.activity.AddIntenttionActivity;
import com.belvetor.houseapp.activity.AskBuyHouseActivity;
import com.belvetor.houseapp.activity.AskRentHouseActivity;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.CircleListActivity;
import com.belvetor.houseapp.activity.CompanyHouseManageActivity;
import com.belvetor.houseapp.activity.CompanyManageActivity;
import com.belvetor.houseapp.activity.CompanyRentHouseManageActivity;
import com.belvetor.houseapp.activity.CustomerListActivity;
import com.belvetor.houseapp.activity.IntentionListActivity;
import com.belvetor.houseapp.activity.MyAskbuyHouseActivity;
import com.belvetor.houseapp.activity.MyAskrentHouseActivity;
import com.belvetor.houseapp.activity.PublishRentHouseActivity;
import com.belvetor.houseapp.activity.PublishSaleHouseActivity;
import com.belvetor.houseapp.activity.RentHouseDetailActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 13: my listings and requests (E1-E4), customers and intentions (F1-F6), each started where
 * the user reaches it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest {
	/**
	 * One server per test, started in setUp and stopped in tearDown.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// index is static, so a value left by an earlier test's main screen would carry over; it
		// is set back to 0 before each test.
		MainTabActivity.index = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** E1: my sale listings from Mine: open, detail, edit, share, send, mark sold. */
	@Test
	public void manageMySaleListings() throws Exception {
		// Signs in user 2, the id the server helpers below query with.
		TestSupport.loginAs(server, "13800000002");
		Intent intent = clickInMine(R.id.ll_sale);
		assertEquals(CompanyHouseManageActivity.class.getName(), intent.getComponent().getClassName());
		Activity a = open(CompanyHouseManageActivity.class, intent);
		assertEquals("我的二手房源", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		// Status 1 is the list the screen opens on; row 0 is expected to show the first id the
		// server returns.
		List<Integer> ids = myHouseIds(false, 2, 1);
		RecyclerView rv = list(a);
		assertEquals(ids.size(), rv.getAdapter().getItemCount());
		int id = ids.get(0);

		// assertStarted pops the queued starts in the order the clicks made them, so each click
		// must be followed by its check.
		TestSupport.row(rv, 0).performClick();
		assertStarted(a, SaleHouseDetailActivity.class, "houseId", id);
		// tv_more opens the row's extra actions, which the buttons used below belong to.
		TestSupport.row(rv, 0).findViewById(R.id.tv_more).performClick();
		TestSupport.row(rv, 0).findViewById(R.id.tv_modify).performClick();
		assertStarted(a, PublishSaleHouseActivity.class, "houseId", id);
		TestSupport.row(rv, 0).findViewById(R.id.tv_share).performClick();
		// type=1 marks a sale listing in the shared link; the rental test below expects type=2.
		assertTrue(sharedText(a).contains("info.html?id=" + id + "&type=1"));
		TestSupport.row(rv, 0).findViewById(R.id.tv_send).performClick();
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(CircleListActivity.class.getName(), send.getComponent().getClassName());
		assertNotNull(send.getSerializableExtra("house"));

		// Marking it sold removes one row and the server then lists the id under status 2.
		TestSupport.row(rv, 0).findViewById(R.id.tv_saled).performClick();
		TestSupport.idleFor(1500);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ids.size() - 1, rv.getAdapter().getItemCount());
		assertTrue(myHouseIds(false, 2, 2).contains(id));
	}

	/** E2: the company's rentals from company management: detail, edit, share as a rental, mark rented. */
	@Test
	public void manageCompanyRentals() throws Exception {
		// Signs in the company account, whose rentals the server lists under agent id 1.
		TestSupport.loginAs(server, "13800000001");
		Activity company = Robolectric.buildActivity(CompanyManageActivity.class).setup().get();
		company.findViewById(R.id.tv_rent_fangyuan).performClick();
		Intent intent = shadowOf(company).getNextStartedActivity();
		Activity a = open(CompanyRentHouseManageActivity.class, intent);
		assertEquals("公司出租房源管理", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		RecyclerView rv = list(a);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(texts(TestSupport.row(rv, 0)).contains("翠湖花园"));

		TestSupport.row(rv, 0).performClick();
		assertStarted(a, RentHouseDetailActivity.class, "houseId", 1);
		TestSupport.row(rv, 0).findViewById(R.id.tv_more).performClick();
		TestSupport.row(rv, 0).findViewById(R.id.tv_modify).performClick();
		assertStarted(a, PublishRentHouseActivity.class, "houseId", 1);
		TestSupport.row(rv, 0).findViewById(R.id.tv_share).performClick();
		assertTrue(sharedText(a).contains("info.html?id=1&type=2"));

		// On the rental list this button is the rented action; pressing it empties the list and
		// moves house 1 to status 2 for agent 1.
		TextView rented = (TextView) TestSupport.row(rv, 0).findViewById(R.id.tv_saled);
		assertEquals("已租", rented.getText().toString());
		rented.performClick();
		TestSupport.idleFor(1500);
		assertEquals(0, rv.getAdapter().getItemCount());
		assertTrue(companyRentIds(1, 2).contains(1));
	}

	/** Rule: a status change moves a listing between the status filters and off the list shown. */
	@Test
	public void statusChangeMovesListingBetweenFilters() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		Activity a = open(CompanyHouseManageActivity.class, clickInMine(R.id.ll_sale));
		RecyclerView rv = list(a);
		// Read from the server before any change; row 0 shows this id.
		int id = myHouseIds(false, 2, 1).get(0);

		TestSupport.row(rv, 0).findViewById(R.id.tv_more).performClick();
		// Archives the listing, after which it no longer appears among the shown ids.
		TestSupport.row(rv, 0).findViewById(R.id.tv_guidang).performClick();
		TestSupport.idleFor(1500);
		assertFalse(shownSaleIds(a).contains(id));

		filter(a, R.id.tv_guidang);
		// shownSaleIds maps this label to status 3.
		assertEquals("归档房源", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
		List<Integer> archived = shownSaleIds(a);
		assertTrue(archived.contains(id));
		// Listing 13 is already archived on the server, so the archive holds more than the one
		// just moved.
		assertTrue(archived.contains(13));
		// back on sale from the archive
		int row = archived.indexOf(id);
		// Rows follow the server's order, so the id's index in that list is its row.
		TestSupport.row(rv, row).findViewById(R.id.tv_more).performClick();
		TextView back = (TextView) TestSupport.row(rv, row).findViewById(R.id.tv_refresh);
		// In the archive the refresh slot becomes the back-on-sale action.
		assertEquals("在售", back.getText().toString());
		back.performClick();
		TestSupport.idleFor(1500);
		assertFalse(shownSaleIds(a).contains(id));

		filter(a, R.id.tv_insale);
		assertTrue(shownSaleIds(a).contains(id));
		TestSupport.row(rv, 0).findViewById(R.id.tv_more).performClick();
		int first = shownSaleIds(a).get(0);
		// Deletes the first in-sale listing, read just before; the delete filter must then hold
		// exactly that one.
		TestSupport.row(rv, 0).findViewById(R.id.tv_delete).performClick();
		TestSupport.idleFor(1500);
		filter(a, R.id.tv_del);
		assertEquals(java.util.Collections.singletonList(first), shownSaleIds(a));
	}

	/** E3: my buy requests: refresh, delete after confirming, edit. */
	@Test
	public void manageMyBuyRequests() throws Exception {
		// Signs in user 3, who has one buy request on the server.
		TestSupport.loginAs(server, "13800000003");
		Activity a = open(MyAskbuyHouseActivity.class, clickInMine(R.id.ll_askbuy));
		RecyclerView rv = list(a);
		assertEquals(1, rv.getAdapter().getItemCount());

		TestSupport.row(rv, 0).findViewById(R.id.iv_more).performClick();
		TestSupport.row(rv, 0).findViewById(R.id.tv_refresh).performClick();
		TestSupport.idleFor(1500);
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
		// One refresh raises the stored flush count to 1.
		assertEquals(1, demand(false, 3).getJSONObject(0).getInt("DemandBuySec_FlushCount"));

		TestSupport.row(rv, 0).findViewById(R.id.tv_modify).performClick();
		assertStarted(a, AskBuyHouseActivity.class, "demandBuySec_Id", 2);

		TestSupport.row(rv, 0).findViewById(R.id.tv_delete).performClick();
		// Delete asks first; only the positive button sends the removal.
		MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否删除该信息？", confirm.getContentView().getText().toString());
		confirm.getActionButton(DialogAction.POSITIVE).performClick();
		TestSupport.idleFor(1500);
		assertEquals(0, rv.getAdapter().getItemCount());
		// demand gives length 0 both for an empty list and for a non-zero answer code.
		assertEquals(0, demand(false, 3).length());
	}

	/** E4: my rent requests: refresh, delete after confirming, edit. */
	@Test
	public void manageMyRentRequests() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		Activity a = open(MyAskrentHouseActivity.class, clickInMine(R.id.ll_askrent));
		RecyclerView rv = list(a);
		assertEquals(1, rv.getAdapter().getItemCount());

		TestSupport.row(rv, 0).findViewById(R.id.iv_more).performClick();
		TestSupport.row(rv, 0).findViewById(R.id.tv_refresh).performClick();
		TestSupport.idleFor(1500);
		assertEquals(1, demand(true, 2).getJSONObject(0).getInt("DemandRentSec_FlushCount"));

		TestSupport.row(rv, 0).findViewById(R.id.tv_modify).performClick();
		assertStarted(a, AskRentHouseActivity.class, "demandRentSec_Id", 2);

		TestSupport.row(rv, 0).findViewById(R.id.tv_delete).performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		TestSupport.idleFor(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rv.getAdapter().getItemCount());
		assertEquals(0, demand(true, 2).length());
	}

	/** F1: my bound customers, tap one to chat. */
	@Test
	public void boundCustomersAndChat() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		// Binds one customer on the server first so the list has a row to show.
		bindCustomer("13900000005", "陈姐");
		Intent intent = clickInMine(R.id.tv_my_kehu);
		assertEquals(1, intent.getIntExtra("searchType", 0));
		Activity a = open(CustomerListActivity.class, intent);
		RecyclerView rv = list(a);
		assertEquals(1, rv.getAdapter().getItemCount());
		List<String> shown = texts(TestSupport.row(rv, 0));
		assertTrue(shown.contains("13900000005"));
		assertTrue(shown.contains("陈姐"));

		TestSupport.row(rv, 0).performClick();
		// Chat opens with the customer's phone as the user id, a String extra.
		assertStarted(a, ChatActivity.class, "userId", "13900000005");
	}

	/** F2: invite customers by sharing my binding link. */
	@Test
	public void inviteCustomersByLink() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		Activity a = open(CustomerListActivity.class, clickInMine(R.id.tv_my_kehu));
		a.findViewById(R.id.iv_right).performClick();
		// The invite link carries the signed-in user's id, 2.
		assertTrue(sharedText(a).contains("/app/page/login.html?id=2"));
	}

	/** F3: add a customer with an SMS code, from the publish entry. */
	@Test
	public void addCustomerWithCode() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(1000);
		main.findViewById(R.id.tab_publish).performClick();
		// Entry 4 of the publish menu starts AddCustomerActivity.
		TestSupport.choose(4);
		Intent intent = shadowOf(main).getNextStartedActivity();
		Activity a = open(AddCustomerActivity.class, intent);

		type(a, R.id.et_name, "陈姐");
		type(a, R.id.et_phone, "13900000005");
		a.findViewById(R.id.tv_send).performClick();
		TestSupport.idleFor(1500);
		// The code has to be sent first; the server keeps it, so lastCode can supply it.
		assertEquals("发送验证码成功!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_code, server.lastCode("13900000005"));
		a.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(1500);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		// Checks on the server that the new customer is bound to user 2 under the name typed.
		JSONArray customers = TestSupport.call(server, "Id_Login", "GetIntentionUserList",
				"{\"searchType\":1,\"userId\":2,\"pageIndex\":1}").getJSONObject("content").getJSONArray("listInten");
		assertEquals("陈姐", customers.getJSONObject(0).getString("IntentionUser_Marks"));
	}

	/** F4: intention customers: list, detail dialog, delete on long press. */
	@Test
	public void trackIntentionCustomers() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		addCollectUser("周先生", "13700000001", "想买学区房");
		Activity a = open(IntentionListActivity.class, clickInMine(R.id.tv_my_intention));
		RecyclerView rv = list(a);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(texts(TestSupport.row(rv, 0)).contains("求购"));

		TestSupport.row(rv, 0).performClick();
		// A tap shows the stored detail text in a dialog.
		assertEquals("想买学区房", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

		// A long press asks before deleting; the positive button removes the customer from the
		// list and from the server.
		TestSupport.row(rv, 0).performLongClick();
		MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否删除该意向客户？", confirm.getContentView().getText().toString());
		confirm.getActionButton(DialogAction.POSITIVE).performClick();
		TestSupport.idleFor(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rv.getAdapter().getItemCount());
		assertEquals(0, collectUsers(0, "").length());
	}

	/** Rule: the intention status filter and the keyword reach the server and narrow the list. */
	@Test
	public void intentionFilterAndKeywordNarrowList() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		addCollectUser("周先生", "13700000001", "想买学区房");
		int done = addCollectUser("吴女士", "13700000002", "看中湖畔名居");
		addCollectUser("郑先生", "13700000003", "三房两厅");
		// Moves one of the three to status 3 directly on the server so the filters have something
		// to tell apart.
		TestSupport.call(server, "Id_Login", "UpdateAgentCollectUser",
				"{\"collectUser_Id\":" + done + ",\"collectUser_Status\":3,\"collectUser_Intent_Detail\":\"\"}");
		Activity a = open(IntentionListActivity.class, clickInMine(R.id.tv_my_intention));
		RecyclerView rv = list(a);
		assertEquals(3, rv.getAdapter().getItemCount());

		a.findViewById(R.id.tv_right).performClick();
		// tv4 filters to status 3, leaving only the customer updated above.
		popup().getContentView().findViewById(R.id.tv4).performClick();
		TestSupport.idleFor(1500);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(texts(TestSupport.row(rv, 0)).contains("吴女士"));

		a.findViewById(R.id.tv_right).performClick();
		// tv1 clears the status filter, bringing all three back.
		popup().getContentView().findViewById(R.id.tv1).performClick();
		TestSupport.idleFor(1500);
		assertEquals(3, rv.getAdapter().getItemCount());

		EditText search = (EditText) a.findViewById(R.id.et_search);
		search.setText("学区");
		// A full Enter press, down then up, sends the keyword; only the customer whose detail
		// holds it remains.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		TestSupport.idleFor(1500);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(texts(TestSupport.row(rv, 0)).contains("周先生"));
	}

	/** F5: add an intention customer from the list's add button; the list shows it on return. */
	@Test
	public void addIntentionCustomer() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		// The controller is kept so the list can be paused and resumed around the add screen.
		ActivityController<IntentionListActivity> list = Robolectric.buildActivity(IntentionListActivity.class,
				clickInMine(R.id.tv_my_intention)).setup();
		TestSupport.idleFor(1500);
		list.get().findViewById(R.id.iv_add).performClick();
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		// The list is paused here and resumed below, and it shows the new customer only after the
		// resume.
		list.pause();
		Activity a = open(AddIntenttionActivity.class, intent);

		type(a, R.id.et_name, "周先生");
		type(a, R.id.et_phone, "13700000001");
		type(a, R.id.et_content, "想买学区房");
		a.findViewById(R.id.bt_ok).performClick();
		TestSupport.idleFor(1500);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());

		list.resume();
		TestSupport.idleFor(1500);
		RecyclerView rv = list(list.get());
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(texts(TestSupport.row(rv, 0)).contains("周先生"));
	}

	/** F6: change an intention's status and detail; call and chat with the customer. */
	@Test
	public void updateIntentionCallAndChat() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		int id = addCollectUser("张华", "13800000003", "想换两房");
		Activity a = open(IntentionListActivity.class, clickInMine(R.id.tv_my_intention));
		RecyclerView rv = list(a);

		// Call opens the dialer with a tel: uri of the customer's phone.
		TestSupport.row(rv, 0).findViewById(R.id.tv_call).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000003", dial.getData().toString());
		TestSupport.row(rv, 0).findViewById(R.id.tv_chat).performClick();
		assertStarted(a, ChatActivity.class, "userId", "13800000003");

		// Edit opens a dialog; rb3 sets status 3, under which collectUsers(3, "") below finds the
		// customer.
		TestSupport.row(rv, 0).findViewById(R.id.tv_edit).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((android.widget.RadioButton) edit.findViewById(R.id.rb3)).performClick();
		((EditText) edit.findViewById(R.id.et_content)).setText("已签约两房");
		edit.findViewById(R.id.bt_modify).performClick();
		TestSupport.idleFor(1500);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		List<String> shown = texts(TestSupport.row(rv, 0));
		assertTrue(shown.contains("成交"));
		assertTrue(shown.contains("已签约两房"));
		// The stored record keeps its id and takes the new detail text.
		JSONObject stored = collectUsers(3, "").getJSONObject(0);
		assertEquals(id, stored.getInt("CollectUser_Id"));
		assertEquals("已签约两房", stored.getString("CollectUser_Intent_Detail"));
	}

	/** Mistakes: an intention customer without a name, a customer without a code; nothing reaches the server. */
	@Test
	public void missingNameOrCodeIsToasted() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		// An empty Intent has no component, which open accepts.
		Activity add = open(AddIntenttionActivity.class, new Intent());
		type(add, R.id.et_phone, "13700000001");
		type(add, R.id.et_content, "想买学区房");
		add.findViewById(R.id.bt_ok).performClick();
		TestSupport.idleFor(500);
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// The refused form stored nothing for user 2.
		assertEquals(0, collectUsers(0, "").length());

		Activity customer = open(AddCustomerActivity.class, new Intent());
		type(customer, R.id.et_name, "陈姐");
		type(customer, R.id.et_phone, "13900000005");
		customer.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(500);
		assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
		assertFalse(customer.isFinishing());
		// Without a code nothing was bound, and the customer list call answers -3 instead of 0.
		assertEquals(-3, TestSupport.call(server, "Id_Login", "GetIntentionUserList",
				"{\"searchType\":1,\"userId\":2,\"pageIndex\":1}").getInt("code"));
	}

	// ---------------------------------------------------------------- helpers

	/** Opens Mine in the main screen, taps the view and returns the screen it starts. */
	private Intent clickInMine(int viewId) {
		// A new main screen on each call; the idles let it load, then let Mine's fragment load,
		// before any click.
		Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(500);
		main.findViewById(R.id.tab_mine).performClick();
		TestSupport.idleFor(500);
		// Home has views with the same ids: look inside Mine
		((MainTabActivity) main).getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(viewId).performClick();
		// Takes the tap's started intent off the queue; a null here means the tap started nothing.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private Activity open(Class<? extends Activity> screen, Intent intent) {
		// An intent without a component skips the target check, as with the bare intents used for
		// the add screens.
		assertEquals(screen.getName(), intent.getComponent() == null ? screen.getName() : intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		// Gives the screen's first server load 1500 ms before rows are counted.
		TestSupport.idleFor(1500);
		return a;
	}

	private static RecyclerView list(Activity a) {
		return (RecyclerView) a.findViewById(R.id.recyclerview);
	}

	/**
	 * The extra is compared with equals, so its type must match: an Integer id and a String phone
	 * are not interchangeable.
	 */
	private static void assertStarted(Activity a, Class<?> screen, String key, Object value) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(value, next.getExtras().get(key));
	}

	/** The text handed to the share chooser the screen started. */
	private static String sharedText(Activity a) {
		// Sharing starts a chooser that wraps the send intent; the text is read from that inner
		// intent.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/**
	 * Opens the status popup from tv_right, taps the item and idles for the reload.
	 */
	private static void filter(Activity a, int itemId) {
		a.findViewById(R.id.tv_right).performClick();
		PopupWindow pop = popup();
		pop.getContentView().findViewById(itemId).performClick();
		TestSupport.idleFor(1500);
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Depth-first, skipping invisible views and everything under them; any TextView, buttons
	 * included, adds its text.
	 */
	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** The ids of the sale listings the screen now shows, read off the server's answer for its filter. */
	private List<Integer> shownSaleIds(Activity a) throws Exception {
		// The tv_right label picks the status: the archive label gives 3, the deleted label 4, the
		// sold label 2, and any other label 1.
		RecyclerView rv = list(a);
		String f = ((TextView) a.findViewById(R.id.tv_right)).getText().toString();
		int status = f.equals("归档房源") ? 3 : f.equals("删除房源") ? 4 : f.equals("已售房源") ? 2 : 1;
		List<Integer> ids = myHouseIds(false, 2, status);
		// Also asserts the adapter shows as many rows as the server lists, so callers can take a
		// row index from a list position.
		assertEquals(ids.size(), rv.getAdapter().getItemCount());
		return ids;
	}

	private List<Integer> myHouseIds(boolean rent, int userId, int status) throws Exception {
		// Personal listings use agentId 0 with the given user; companyRentIds uses userId 0 with
		// an agent.
		return houseIds(rent, "{\"userId\":" + userId + ",\"agentId\":0,\"status\":" + status + ",\"pageIndex\":1}");
	}

	private List<Integer> companyRentIds(int agentId, int status) throws Exception {
		return houseIds(true, "{\"userId\":0,\"agentId\":" + agentId + ",\"status\":" + status + ",\"pageIndex\":1}");
	}

	/**
	 * rent picks the method name, the list key and the id field; a non-zero code gives an empty
	 * list.
	 */
	private List<Integer> houseIds(boolean rent, String req) throws Exception {
		JSONObject answer = TestSupport.call(server, "Id_Login", rent ? "GetUserRentHouseList_1_4" : "GetUserRecHousingList_1_4", req);
		List<Integer> ids = new ArrayList<>();
		if (answer.getInt("code") == 0) {
			JSONArray list = answer.getJSONObject("content").getJSONArray(rent ? "listRent" : "listSec");
			for (int i = 0; i < list.length(); i++) {
				ids.add(list.getJSONObject(i).getInt(rent ? "RentHouse_Id" : "SecHousing_Id"));
			}
		}
		return ids;
	}

	private JSONArray demand(boolean rent, int userId) throws Exception {
		JSONObject answer = TestSupport.call(server, "Id_Login", rent ? "GetDemandRentSecList" : "GetDemandBuySecList",
				"{\"userId\":" + userId + ",\"pageIndex\":1}");
		// Reads the array under listBuy for both the buy and the rent method.
		return answer.getInt("code") == 0 ? answer.getJSONObject("content").getJSONArray("listBuy") : new JSONArray();
	}

	private void bindCustomer(String phone, String name) throws Exception {
		// Asks for a code of getType 6 first so lastCode has one to pass as checkCode.
		TestSupport.call(server, "Id_Login", "getVerificationCode_1_4", "{\"mobile\":\"" + phone + "\",\"getType\":6}");
		JSONObject answer = TestSupport.call(server, "Id_Login", "AddIntentionUser", "{\"intentionUser_User_Phone\":\"" + phone
				+ "\",\"intentionUser_Marks\":\"" + name + "\",\"checkCode\":\"" + server.lastCode(phone)
				+ "\",\"intentionUser_User_Id\":2,\"intentionUser_Agent_Id\":1}");
		assertEquals(0, answer.getInt("code"));
	}

	private int addCollectUser(String name, String mobile, String detail) throws Exception {
		JSONObject answer = TestSupport.call(server, "Id_Login", "AddAgentCollectUser", "{\"collectUser_Agent_UserId\":2,\"collectUser_Name\":\""
				+ name + "\",\"collectUser_Mobile\":\"" + mobile + "\",\"collectUser_Intent_Detail\":\"" + detail + "\"}");
		// Returns the new CollectUser_Id, which callers use for status updates and checks.
		return answer.getJSONObject("content").getInt("CollectUser_Id");
	}

	private JSONArray collectUsers(int status, String keyword) throws Exception {
		// status and keyword go straight into the request; callers here pass 0 or 3 and an empty
		// keyword.
		JSONObject answer = TestSupport.call(server, "Id_Login", "GetAgentCollectUserList", "{\"collectUser_Agent_UserId\":2,\"collectUser_Status\":"
				+ status + ",\"keyword\":\"" + keyword + "\",\"pageIndex\":1}");
		return answer.getInt("code") == 0 ? answer.getJSONObject("content").getJSONArray("listCollect") : new JSONArray();
	}
}
