/*
 * Robolectric tests that drive the messaging, chat and partner screens end to end against a
 * HouseServer that setUp starts fresh for each test. Each test saves a login with
 * TestSupport.loginAs, and signs in to the EMClient chat client with signIn when chat messages are
 * involved. It then builds activities, taps views and idles the main looper so HTTP answers and
 * chat events arrive before it asserts. Server state is set up, or read back to check deletions,
 * through TestSupport.call. Navigation is followed by taking the next started Intent from the
 * Robolectric shadow and building the target activity from it in next. The helpers at the end
 * search view trees for rows by exact visible text or by view type, and unwrap header/footer
 * adapters when counting rows.
 */
package com.belvetor.houseapp.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.CircleListActivity;
import com.belvetor.houseapp.activity.CompanyHouseManageActivity;
import com.belvetor.houseapp.activity.ContactCompanyActivity;
import com.belvetor.houseapp.activity.MessageListActivity;
import com.belvetor.houseapp.activity.RentHouseDetailActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.activity.SendHouseListActivity;
import com.belvetor.houseapp.activity.WebViewActivity;
import com.belvetor.houseapp.activity.YeWuYuanListActivity;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.fragment.FrgamentSendRentHouseList;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.view.ChatRowHouse;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages, chat and partners (jobs H1-H10), on the server stand-in and the chat stand-in.
 * Agent 13800000002 (User_Id 2, company 1) has partner 13800000003 in the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
	/**
	 * The JSON bodies below pass user id 2 for this account, so that id and this phone must keep
	 * matching the seed data.
	 */
	private static final String ME = "13800000002";
	private static final String PARTNER = "13800000003";

	/**
	 * Created in setUp and stopped in tearDown, so no test sees another test's requests, friends
	 * or messages.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// A static field outlives any one activity, so it is reset here so that a value left by an
		// earlier test in the same JVM does not carry over.
		MainTabActivity.index = 0;
		// Clears HttpRequest's static instance by reflection, so no HttpRequest object made during
		// an earlier test, against an earlier server, is reused in this one.
		Field instance = HttpRequest.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		// JUnit runs this even after a failed test, so the server is always stopped.
		server.stop();
	}

	/** H1: the Messages tab lists the chats; a row opens the chat; the long-press menu deletes. */
	@Test
	public void conversationListOpensAndDeletesChats() throws Exception {
		// Two other accounts each send ME one text, so ME ends with two conversations and two
		// unread messages. The chat client is logged out before loginAs, so only ME's app login is
		// left saved.
		signIn(PARTNER);
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", ME));
		signIn("13800000001");
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", ME));
		EMClient.getInstance().logout(true, null);
		TestSupport.loginAs(server, ME);

		MainTabActivity main = openMessagesTab();
		// One unread message from each sender gives the badge value 2.
		assertEquals("2", ((TextView) main.findViewById(R.id.tv_unread)).getText().toString());
		ListView list = find(messagesTab(main).getView(), EaseConversationList.class);
		// One header row plus the two conversations.
		assertEquals(1 + 2, list.getCount());
		// the header row (平台消息, 看房申请) is no chat and offers no delete menu
		assertFalse(list.showContextMenuForChild(list.getChildAt(0)));
		// The refused menu on the header must leave the row count unchanged.
		assertEquals(1 + 2, list.getCount());

		// Clicks the partner's row by adapter position, as found by rowOf, with no view.
		list.performItemClick(null, rowOf(list, PARTNER), 0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(PARTNER, chat.getStringExtra("userId"));

		// The first choice removes the conversation only and the second removes the conversation
		// with its messages. After both, only the header row is left, and the lines below check
		// each choice against the chat client's storage.
		chooseFromContextMenu(list, rowOf(list, "13800000001"), "删除会话");
		chooseFromContextMenu(list, rowOf(list, PARTNER), "删除会话和消息");
		assertEquals(1, list.getCount());
		// the conversation alone went, its messages stay; the other went with its messages
		assertEquals(1, EMClient.getInstance().chatManager().getConversation("13800000001").getAllMessages().size());
		assertEquals(0, EMClient.getInstance().chatManager().getConversation(PARTNER).getAllMessages().size());
	}

	/** H2 and its rule: the header badges show the server's counts, hidden at 0, refreshed on resume;
	 *  看房申请 counts the agent's answered requests until its list was seen. */
	@Test
	public void badgesShowTheServersCounts() throws Exception {
		TestSupport.loginAs(server, ME);
		// Keeps the controller rather than using openMessagesTab, because the test later needs
		// pause().resume() to make the tab refresh its badges.
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity main = controller.get();
		TestSupport.idleFor(1000);
		main.findViewById(R.id.tab_message).performClick();
		TestSupport.idleFor(1500);
		View header = messagesTab(main).getView();
		TextView platform = (TextView) header.findViewById(R.id.tv_p_count);
		TextView requests = (TextView) header.findViewById(R.id.tv_s_count);
		// The expected badge is read from the server, so it follows the seed data rather than a
		// fixed number.
		int latest = counts().getInt("LatestMessage_Count");
		assertTrue(latest > 0);
		assertEquals(View.VISIBLE, platform.getVisibility());
		assertEquals(String.valueOf(latest), platform.getText().toString());
		// A zero count hides the badge as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, requests.getVisibility());

		applyToView(2, 7, 1); // ApplyViewMsg_Id 1, to the owner 13900000005
		applyToView(2, 8, 1);
		// Status 2 is the state these tests use for an agreed request (see H4, where it yields the
		// 同意 row). Both requests are marked with it so the count reaches 2.
		server.setApplyStatus(1, 2);
		server.setApplyStatus(2, 2);
		// Pausing and resuming makes the tab fetch the counts again, and the idle lets that
		// request finish.
		controller.pause().resume();
		TestSupport.idleFor(1500);
		assertEquals(2, counts().getInt("ApplyViewMsg_Count"));
		assertEquals(View.VISIBLE, requests.getVisibility());
		assertEquals("2", requests.getText().toString());

		// Opening the request list with its two rows counts as seeing it, so after the next resume
		// the server count is 0 and the badge is hidden.
		header.findViewById(R.id.rl_shenqing).performClick();
		assertEquals(2, items(next(main, MessageListActivity.class)));
		controller.pause().resume();
		TestSupport.idleFor(1500);
		assertEquals(View.INVISIBLE, requests.getVisibility());
	}

	/** H3: 平台消息 in the header shows the newest platform announcement. */
	@Test
	public void platformMessagesShowTheLatestAnnouncement() throws Exception {
		TestSupport.loginAs(server, ME);
		MainTabActivity main = openMessagesTab();
		messagesTab(main).getView().findViewById(R.id.rl_pingtai).performClick();
		WebViewActivity web = next(main, WebViewActivity.class);
		assertEquals("平台消息", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		// The WebView's shadow records the last HTML passed to loadDataWithBaseURL. The check only
		// needs the announcement's title inside that HTML.
		String html = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("房源发布规范"));
	}

	/** H4: an agreed view request opens its house, a pending one does not; long press deletes. */
	@Test
	public void viewRequestsOpenAgreedHouseAndDelete() throws Exception {
		applyToView(2, 7, 1); // ApplyViewMsg_Id 1
		applyToView(2, 8, 1); // ApplyViewMsg_Id 2
		server.setApplyStatus(1, 2);
		TestSupport.loginAs(server, ME);
		MainTabActivity main = openMessagesTab();
		messagesTab(main).getView().findViewById(R.id.rl_shenqing).performClick();
		MessageListActivity messages = next(main, MessageListActivity.class);

		// The pending request is picked out by its status text, and a click on it must start
		// nothing.
		rowWith(messages, "待同意").performClick();
		assertNull(shadowOf(messages).getNextStartedActivity());
		// rowWith matches the whole text, so 同意 finds the agreed row and not the row showing 待同意.
		rowWith(messages, "同意").performClick();
		Intent house = shadowOf(messages).getNextStartedActivity();
		assertEquals(SaleHouseDetailActivity.class.getName(), house.getComponent().getClassName());
		// Request 1 was made for house 7 with class 1, which leads to the sale detail screen.
		assertEquals(7, house.getIntExtra("houseId", 0));

		rowWith(messages, "同意").performLongClick();
		confirm("确定删除该条申请信息?");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Reads the agent's requests back from the server. After request 1 is deleted, only
		// request 2 for house 8 should remain.
		JSONArray left = TestSupport.call(server, "Id_Login", "GetUserApplyViewMsgList",
				"{\"userid\":2,\"use_class\":2,\"pageIndex\":1}").getJSONObject("content").getJSONArray("listApply");
		assertEquals(1, left.length());
		assertEquals(8, left.getJSONObject(0).getInt("ApplyViewMsg_HouseId"));
	}

	/** H4 mistake: holding an agreed request down asks to delete it and opens no house. */
	@Test
	public void longPressOnAgreedRequestOpensNoHouse() throws Exception {
		applyToView(2, 7, 1);
		server.setApplyStatus(1, 2);
		TestSupport.loginAs(server, ME);
		MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		TestSupport.idleFor(1500);
		View row = rowWith(messages, "同意");
		// Builds a press by hand: the finger goes down, the main looper advances 1000 ms so the
		// long-press timeout fires while it is held, then the finger lifts at t + 1000.
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
		TestSupport.idleFor(100);
		// Releasing after a long press must not also count as a click, so no detail screen may
		// start.
		assertNull(shadowOf(messages).getNextStartedActivity());
		confirm("确定删除该条申请信息?");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	/** H5: the title bar opens the company directory; search; a company's agents; an agent opens the chat. */
	@Test
	public void companyDirectoryLeadsToAnAgentsChat() throws Exception {
		TestSupport.loginAs(server, ME);
		MainTabActivity main = openMessagesTab();
		// The click goes to the EaseTitleBar view itself, found by type in the tab's view tree.
		find(messagesTab(main).getView(), EaseTitleBar.class).performClick();
		ContactCompanyActivity directory = next(main, ContactCompanyActivity.class);
		assertEquals(3, items(directory));

		EditText search = (EditText) directory.findViewById(R.id.et_search);
		// The search runs on the Enter key, so both key down and key up are sent, then the request
		// is given time to answer.
		search.setText("顺达");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		TestSupport.idleFor(1500);
		assertEquals(1, items(directory));

		rowWith(directory, "顺达置业顾问有限公司").performClick();
		YeWuYuanListActivity agents = next(directory, YeWuYuanListActivity.class);
		// The agents screen shows the company name it was opened with.
		assertNotNull(textView(agents.getWindow().getDecorView(), "顺达置业顾问有限公司"));
		rowWith(agents, PARTNER).performClick();
		Intent chat = shadowOf(agents).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(PARTNER, chat.getStringExtra("userId"));
	}

	/** H5 mistake: when the agents can't be loaded again on return, none of the old rows is left to tap. */
	@Test
	public void agentListThatFailsToReloadKeepsNoOldRows() throws Exception {
		TestSupport.loginAs(server, ME);
		// These extras open the agents list of the company with agentId 2 directly, without going
		// through the directory.
		Intent intent = new Intent().putExtra("from", 1).putExtra("agentId", 2).putExtra("title", "顺达置业顾问有限公司");
		ActivityController<YeWuYuanListActivity> controller = Robolectric.buildActivity(YeWuYuanListActivity.class, intent).setup();
		TestSupport.idleFor(1500);
		// rowWith throws when no row matches, so this line alone checks that the partner's row is
		// shown before the reload.
		rowWith(controller.get(), PARTNER);
		// From here until it is stopped, answers come from a server that always replies code -1
		// with a desc, and the test expects that desc as the toast.
		HttpServer odd = TestSupport.answerWith("{\"code\":-1,\"desc\":\"系统繁忙\"}");
		controller.pause().resume();
		TestSupport.idleFor(1500);
		// Stopped with no delay as soon as the reload has been answered, before the asserts run.
		odd.stop(0);
		assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
		// After the failed reload the list has no attached rows, so no stale agent row can be
		// tapped.
		assertEquals(0, recycler(controller.get()).getChildCount());
	}

	/** H6: another company's agent is added to my partner circle. */
	@Test
	public void addAnotherCompanysAgentAsPartner() throws Exception {
		TestSupport.loginAs(server, ME);
		Intent intent = new Intent().putExtra("from", 1).putExtra("agentId", 2).putExtra("title", "顺达置业顾问有限公司");
		YeWuYuanListActivity agents = Robolectric.buildActivity(YeWuYuanListActivity.class, intent).setup().get();
		TestSupport.idleFor(1500);
		// iv_friend is the add-partner button inside that agent's row.
		rowWith(agents, "13800000004").findViewById(R.id.iv_friend).performClick();
		TestSupport.idleFor(1500);
		assertEquals("已添加到合作圈", ShadowToast.getTextOfLatestToast());
		// partners returns the whole answer as text, so this is a substring test for the phone.
		assertTrue(partners(2).contains("13800000004"));
	}

	/** H7: the partner circle (合作圈 in the directory) lists partners, opens a chat, removes one. */
	@Test
	public void partnerCircleChatsAndRemoves() throws Exception {
		TestSupport.loginAs(server, ME);
		ContactCompanyActivity directory = Robolectric.buildActivity(ContactCompanyActivity.class).setup().get();
		TestSupport.idleFor(1500);
		// tv_right on the directory screen opens the partner circle.
		directory.findViewById(R.id.tv_right).performClick();
		CircleListActivity circle = next(directory, CircleListActivity.class);
		assertNotNull(textView(circle.getWindow().getDecorView(), "合作圈"));

		rowWith(circle, PARTNER).performClick();
		Intent chat = shadowOf(circle).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(PARTNER, chat.getStringExtra("userId"));

		rowWith(circle, PARTNER).performLongClick();
		confirm("确定删除该人员");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The seeded partner was the only one, so the circle ends empty.
		assertEquals(0, items(circle));
		assertFalse(partners(2).contains(PARTNER));
	}

	/**
	 * H8 and the house-card rule: from my sale listings (E1) the house goes to all partners; the
	 * card carries the house as the listing row wrote it, and ChatRowHouse shows it to the partner.
	 */
	@Test
	public void sendHouseCardToAllPartners() throws Exception {
		// Adds user 4 as a partner of user 2 directly on the server, so there are two partners to
		// send to. The loop below expects this partner to be 13800000004.
		TestSupport.call(server, "Id_Login", "AddUserFriends", "{\"userFriends_User_Id\":2,\"userFriends_Friends_Id\":4}");
		// Sending goes through the chat client, so ME must be signed in there as well as logged in
		// to the app.
		signIn(ME);
		CompanyHouseManageActivity listings = Robolectric.buildActivity(CompanyHouseManageActivity.class,
				new Intent().putExtra("from", 1)).setup().get();
		TestSupport.idleFor(1500);
		// Takes the first sale listing straight from the server to compare with the card fields.
		// Row 0 tapped below must be this same house.
		JSONObject first = TestSupport.call(server, "Id_Login", "GetUserRecHousingList_1_4",
				"{\"userId\":2,\"agentId\":0,\"pageIndex\":1}").getJSONObject("content").getJSONArray("listSec").getJSONObject(0);
		row(listings, 0).findViewById(R.id.tv_send).performClick();
		CircleListActivity circle = next(listings, CircleListActivity.class);
		assertNotNull(textView(circle.getWindow().getDecorView(), "选择合作"));

		circle.findViewById(R.id.tv_left).performClick(); // 全选
		circle.findViewById(R.id.tv_right).performClick(); // 发送
		TestSupport.idleFor(1000);
		assertEquals("房源发送成功！", ShadowToast.getTextOfLatestToast());
		// A successful send closes the circle screen.
		assertTrue(circle.isFinishing());

		for (String partner : new String[]{PARTNER, "13800000004"}) {
			// The card travels as a JSON string in the message's house attribute. For a sale it
			// holds the listing's id and type 1.
			JSONObject house = new JSONObject(EMClient.getInstance().chatManager().getConversation(partner)
					.getLastMessage().getStringAttribute("house"));
			assertEquals(first.getInt("SecHousing_Id"), house.getInt("houseId"));
			assertEquals(1, house.getInt("type"));
		}

		// Switches to the partner's account to check the card as the receiver sees it.
		signIn(PARTNER);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", ME)).setup().get();
		TestSupport.idleFor(500);
		ChatRowHouse card = houseCards(chat).get(0);
		assertEquals(first.getString("SecBuildDetail_Name"), text(card, R.id.tv_title));
		// The price is cast to float and joined to the unit, so for example 120 becomes "120.0万".
		assertEquals((float) first.getDouble("SecHousing_TotalPrice") + "万", text(card, R.id.tv_price));
		// The info line pads two spaces on each side of the layout text followed by the area as a
		// float. With layout A and area 89.5 it reads "  A89.5平米  ".
		assertEquals("  " + first.getString("SecHousing_Fangxing") + (float) first.getDouble("SecHousing_SpecificArea") + "平米  ",
				text(card, R.id.tv_info));
		assertEquals(first.getString("SecHousing_Describe"), text(card, R.id.tv_desc));
	}

	/** H8 mistake: sending with no partner selected. */
	@Test
	public void sendingToNoPartnerIsRefused() throws Exception {
		signIn(ME);
		// A minimal house with only an id and type 1, passed in the intent as the house to send.
		SendHouseBean house = new SendHouseBean();
		house.setHouseId(1);
		house.setType(1);
		CircleListActivity circle = Robolectric.buildActivity(CircleListActivity.class,
				new Intent().putExtra("from", 1).putExtra("house", house)).setup().get();
		TestSupport.idleFor(1500);
		// Sending with nothing selected must show the refusal toast, keep the screen open and
		// leave the partner's conversation with no message.
		circle.findViewById(R.id.tv_right).performClick();
		assertEquals("请选择合作伙伴！", ShadowToast.getTextOfLatestToast());
		assertFalse(circle.isFinishing());
		assertNull(EMClient.getInstance().chatManager().getConversation(PARTNER).getLastMessage());
	}

	/** H9 with no rental to pick: 确定 on the empty 租房 tab does nothing. */
	@Test
	public void confirmingAnEmptyRentalTabDoesNothing() throws Exception {
		// The test relies on this account having no rentals, so the 租房 tab is empty.
		TestSupport.loginAs(server, "13800000001");
		SendHouseListActivity houses = Robolectric.buildActivity(SendHouseListActivity.class, new Intent()).setup().get();
		View rentTab = rentTab(houses);
		rentTab.findViewById(R.id.bt_sure).performClick();
		// Confirming with nothing picked must not close the picker.
		assertFalse(houses.isFinishing());
	}

	/** H9: in a chat, 房源 picks one of my rentals (租房 tab) and sends it as a card. */
	@Test
	public void sendHouseCardInsideChat() throws Exception {
		signIn(ME);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", PARTNER)).setup().get();
		TestSupport.idleFor(500);
		// Finds the 房源 entry by its exact visible text inside the chat input menu. The picker is
		// started for a result.
		textView(find(chat.getWindow().getDecorView(), EaseChatInputMenu.class), "房源").performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(SendHouseListActivity.class.getName(), pick.intent.getComponent().getClassName());

		// Builds the picker from the chat's own intent, so it gets the same extras the chat
		// passed.
		SendHouseListActivity houses = Robolectric.buildActivity(SendHouseListActivity.class, pick.intent).setup().get();
		View rentTab = rentTab(houses);
		// Selects the first rental before confirming. Without a selection, 确定 does nothing, as the
		// previous test shows.
		row((RecyclerView) rentTab.findViewById(R.id.recyclerview), 0).performClick();
		rentTab.findViewById(R.id.bt_sure).performClick();
		assertTrue(houses.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(houses).getResultCode());

		// Hands the picker's result back to the chat, which then sends the card.
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(houses).getResultIntent());
		TestSupport.idleFor(500);
		JSONObject house = new JSONObject(EMClient.getInstance().chatManager().getConversation(PARTNER)
				.getLastMessage().getStringAttribute("house"));
		// Rental 1 with type 2, the value these tests use for rentals.
		assertEquals(1, house.getInt("houseId"));
		assertEquals(2, house.getInt("type"));
		ChatRowHouse card = houseCards(chat).get(0);
		assertEquals("翠湖花园", text(card, R.id.tv_title));
		// The rent is formatted as a float plus the per-month unit, so 2200 becomes "2200.0元/月".
		assertEquals("2200.0元/月", text(card, R.id.tv_price));
	}

	/** H10: tapping a house card in the chat opens that sale or rental. */
	@Test
	public void houseCardOpensTheHouse() throws Exception {
		signIn(ME);
		openChatSending(house(3, 1)); // sale 3, sent automatically as the chat opens (C8)
		openChatSending(house(2, 2)); // rental 2
		signIn(PARTNER);
		// The partner opens the chat with ME and sees both cards in the order they were sent.
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", ME)).setup().get();
		TestSupport.idleFor(500);
		List<ChatRowHouse> cards = houseCards(chat);
		assertEquals(2, cards.size());

		// The first card is a sale (type 1) and opens the sale detail screen. The second is a
		// rental (type 2) and opens the rental detail screen.
		cards.get(0).performClick();
		Intent sale = shadowOf(chat).getNextStartedActivity();
		assertEquals(SaleHouseDetailActivity.class.getName(), sale.getComponent().getClassName());
		assertEquals(3, sale.getIntExtra("houseId", 0));
		cards.get(1).performClick();
		Intent rent = shadowOf(chat).getNextStartedActivity();
		assertEquals(RentHouseDetailActivity.class.getName(), rent.getComponent().getClassName());
		assertEquals(2, rent.getIntExtra("houseId", 0));
	}

	// ---- helpers

	/** Saves the login as LoginActivity does and signs in to the chat stand-in with that user. */
	private void signIn(String phone) throws Exception {
		// loginAs returns the user's JSON, which carries the chat account name and password used
		// below.
		JSONObject user = TestSupport.loginAs(server, phone);
		// Logs out first, so an account signed in earlier in the same test does not stay active.
		EMClient.getInstance().logout(true, null);
		EMClient.getInstance().login(user.getString("User_EmName"), user.getString("User_EmPassword"), new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
				// A failed sign-in surfaces as an AssertionError carrying the client's message.
				throw new AssertionError(error);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private MainTabActivity openMessagesTab() {
		// Waits 1000 ms for the start-up requests, then 1500 ms after switching tabs for the tab's
		// own loading.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(1000);
		main.findViewById(R.id.tab_message).performClick();
		TestSupport.idleFor(1500);
		return main;
	}

	/** Waits for the house lists, opens the 租房 tab and returns its view. */
	private static View rentTab(SendHouseListActivity houses) {
		// Gives the lists time to load, switches to 租房, then looks up the rental fragment. It
		// returns null if no FrgamentSendRentHouseList is attached, and the last match wins if
		// there are several.
		TestSupport.idleFor(1500);
		textView(houses.findViewById(R.id.tabs), "租房").performClick();
		TestSupport.idleFor(500);
		View rentTab = null;
		for (Fragment f : houses.getSupportFragmentManager().getFragments()) {
			if (f instanceof FrgamentSendRentHouseList) {
				rentTab = f.getView();
			}
		}
		return rentTab;
	}

	private static Fragment messagesTab(MainTabActivity main) {
		// The Messages tab fragment is looked up under the tag "tab1".
		return main.getSupportFragmentManager().findFragmentByTag("tab1");
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent it returns, so each call takes the next
		// activity started from that screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Builds the target from the real intent, so it receives the same extras, then idles 1500
		// ms for its loading.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		TestSupport.idleFor(1500);
		return activity;
	}

	private void openChatSending(SendHouseBean house) {
		// The activity is built only for its side effect. With a house extra the chat sends that
		// house as a card when it opens, and the 300 ms idle lets the send finish.
		Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", PARTNER).putExtra("house", house)).setup();
		TestSupport.idleFor(300);
	}

	private static SendHouseBean house(int id, int type) {
		SendHouseBean house = new SendHouseBean();
		house.setHouseId(id);
		// The title is "房源" followed by the id, for example "房源3" for house 3.
		house.setTitle("房源" + id);
		house.setType(type);
		return house;
	}

	private void applyToView(int agent, int houseId, int houseClass) throws Exception {
		// Builds the JSON by string concatenation. On a nonzero code the assert message is the
		// whole answer.
		JSONObject answer = TestSupport.call(server, "Id_Login", "AddUserApplyViewMsg", "{\"applyViewMsg_Agent_UserId\":" + agent
				+ ",\"applyViewMsg_HouseId\":" + houseId + ",\"applyViewMsg_Class\":" + houseClass + "}");
		assertEquals(answer.toString(), 0, answer.getInt("code"));
	}

	private JSONObject counts() throws Exception {
		// The badge counts for user 2 as an agent (use_class 2), as the content object with keys
		// such as LatestMessage_Count.
		return TestSupport.call(server, "Id_Login", "GetUserViewMsgCount", "{\"userid\":2,\"use_class\":2}").getJSONObject("content");
	}

	private String partners(int userId) throws Exception {
		// Returns only the first page, as one string. Callers use contains, so a phone anywhere in
		// the answer counts as a match.
		return TestSupport.call(server, "Id_Login", "GetUserFriendsList",
				"{\"userFriends_User_Id\":" + userId + ",\"pageIndex\":1}").toString();
	}

	/** Long-presses row `position` of the list and picks `title` from the menu that opens. */
	private static void chooseFromContextMenu(ListView list, int position, String title) {
		// showContextMenuForChild takes a child view, so the list position is turned into a child
		// index by subtracting the first visible position. With every row on screen that offset is
		// 0.
		list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
		TestSupport.idleFor(100);
		// The menu opens as the newest dialog, and its entries are compared by toString.
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		for (int i = 0; i < items.getCount(); i++) {
			if (title.equals(items.getAdapter().getItem(i).toString())) {
				items.performItemClick(null, i, 0);
				TestSupport.idleFor(100);
				return;
			}
		}
		// Reached only when no entry's text matches the title exactly.
		throw new AssertionError("no menu item " + title);
	}

	private static int rowOf(ListView list, String username) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// Non-conversation items, such as the header row, are skipped. Only a conversation
			// whose user name matches exactly is returned.
			if (item instanceof EMConversation && username.equals(((EMConversation) item).getUserName())) {
				return i;
			}
		}
		throw new AssertionError("no conversation with " + username);
	}

	private static void confirm(String content) {
		// Checks that the newest dialog is a MaterialDialog with exactly this content, presses its
		// positive button and idles 1500 ms for the request that follows.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MaterialDialog);
		assertEquals(content, ((MaterialDialog) dialog).getContentView().getText().toString());
		((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
		TestSupport.idleFor(1500);
	}

	private static RecyclerView recycler(Activity activity) {
		return (RecyclerView) activity.findViewById(R.id.recyclerview);
	}

	/** Rows of data in the activity's list, without a header or footer. */
	private static int items(Activity activity) {
		// Unwraps a HeaderAndFooterRecyclerViewAdapter, so only data rows are counted. Two data
		// rows plus a footer give 2.
		RecyclerView.Adapter adapter = recycler(activity).getAdapter();
		if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
			adapter = ((HeaderAndFooterRecyclerViewAdapter) adapter).getInnerAdapter();
		}
		return adapter.getItemCount();
	}

	private static View row(Activity activity, int position) {
		return row(recycler(activity), position);
	}

	private static View row(RecyclerView list, int position) {
		// The holder is null for positions that are not laid out, and the assert turns that into a
		// failure that names the position.
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		assertNotNull("no row " + position, holder);
		return holder.itemView;
	}

	/** The row of the activity's list that shows exactly this text. */
	private static View rowWith(Activity activity, String text) {
		// Scans only attached children in order and returns the first row with a match, so rows
		// scrolled off screen are never found.
		RecyclerView list = recycler(activity);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (textView(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static TextView textView(View root, String text) {
		// Depth-first. A TextView matches only on its exact text and its own visibility being
		// VISIBLE; its parents' visibility is not checked.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = textView(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Depth-first, and the root itself is returned if it is of the type.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static List<ChatRowHouse> houseCards(ChatActivity chat) {
		// Takes the first ListView in the window as the message list, and only its attached rows
		// are checked for house cards.
		ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
		List<ChatRowHouse> cards = new ArrayList<>();
		for (int i = 0; i < messages.getChildCount(); i++) {
			if (messages.getChildAt(i) instanceof ChatRowHouse) {
				cards.add((ChatRowHouse) messages.getChildAt(i));
			}
		}
		return cards;
	}

	private static String text(View root, int id) {
		// Assumes the id names a TextView under root. The cast fails otherwise.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
