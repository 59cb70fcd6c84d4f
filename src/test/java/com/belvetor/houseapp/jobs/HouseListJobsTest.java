/*
 * Robolectric tests for the list screens: the home feed, keyword search, the sale, rental and
 * new-house lists and the two request lists, each talking to a local HTTP server. The tests act as
 * a user would, through helpers: dragToEnd scrolls and drags past the last row to trigger loading
 * more, openTab, pick and more drive the drop-down filter menu by child position, and rows, titles
 * and rowTexts read the rows that are laid out. Each action that reaches the server is followed by
 * answer(), which waits so the reply is shown before the next check. Failures are made by pointing
 * the "houseapp.server" property at a closed port or at a one-reply server, then pointing it back
 * at the main server. The tall screen from @Config lets enough rows be laid out for rows() to see
 * them.
 */
package com.belvetor.houseapp.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.AskHouseListActivity;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.NewHouseActivity;
import com.belvetor.houseapp.activity.NewHouseDetailActivity;
import com.belvetor.houseapp.activity.RentHouseDetailActivity;
import com.belvetor.houseapp.activity.RentHouseListActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.activity.SaleHouseListActivity;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.fragment.FrgamentAskHouseList;
import com.belvetor.houseapp.fragment.FrgamentAskRentHouseList;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, jobs B1-B6: the home feed, the keyword search, the sale, rental and new-house lists and the
 * customers' requests, on the server stand-in. The screen is tall enough for four rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HouseListJobsTest {
	/**
	 * A new server is started before each test and stopped after it.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// As a static field this value is not cleared when an activity is destroyed, so it is set
		// to 0 before any home screen is built.
		MainTabActivity.index = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** B1: the home feed pages to its end, reloads page 1 on event 10000, opens a house; 新房 is not open yet. */
	@Test
	public void homeFeed() {
		Activity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(2000);
		RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview);
		// The first page holds 10 rows.
		assertEquals(10, count(list));
		assertEquals("翠湖花园", titles(list).get(0));

		dragToEnd(list);
		// The second page adds a single row, so 11 is the whole feed.
		assertEquals(11, count(list));
		dragToEnd(list);
		// A further drag finds no more rows: the footer shows the end text and the count stays at
		// 11.
		assertTrue(texts(list).contains("已经到底了"));
		assertEquals(11, count(list));

		// Event code 10000 makes the feed reload page 1, which drops the second page and the end
		// footer.
		EventBus.getDefault().post(new EventBusBean(10000, ""));
		answer();
		list.scrollToPosition(0);
		assertEquals(10, count(list));
		assertFalse(texts(list).contains("已经到底了"));

		rowView(list, 0).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SaleHouseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(11, next.getIntExtra("houseId", 0));

		// The new-house entry is closed on the home screen and only shows a dialog.
		home.findViewById(R.id.ll_new).performClick();
		assertEquals("该板块暂未开放，敬请期待！",
				((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
	}

	/** B1: a next page that fails to arrive is asked for again at the next scroll to the end. */
	@Test
	public void homeFeedPagesOnAfterAFailedPage() throws Exception {
		Activity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(2000);
		RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview);
		assertEquals(10, count(list));

		// Binding port 0 picks a free port; closing it at once leaves an address that refuses
		// connections.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		System.setProperty("houseapp.server", "http://127.0.0.1:" + closed.getLocalPort());
		closed.close();
		dragToEnd(list);
		assertEquals("网络不稳定!", ShadowToast.getTextOfLatestToast());
		// The failed page adds nothing, and the next drag asks for it again.
		assertEquals(10, count(list));

		System.setProperty("houseapp.server", server.getBaseUrl());
		dragToEnd(list);
		assertEquals(11, count(list));
	}

	/** B2: 新房 picked in the popup, a keyword and Enter open the new-house list with that key. */
	@Test
	public void homeKeywordSearch() {
		Activity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		answer();
		home.findViewById(R.id.tv_select).performClick();
		// The type picker opens as a popup; the latest one Robolectric recorded is that popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.tv_newhouse).performClick();
		assertEquals("新房", ((TextView) home.findViewById(R.id.tv_select)).getText().toString());

		EditText search = (EditText) home.findViewById(R.id.et_search);
		search.setText("滨江");
		pressEnter(search);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(NewHouseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("滨江", next.getStringExtra("key"));
		// Down and up are both dispatched, yet only one screen may be started.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	/** B3: a keyword search, the sort sheet (price high to low), then a tap opens the detail. */
	@Test
	public void saleListSearchSortAndOpen() {
		Activity screen = Robolectric.buildActivity(SaleHouseListActivity.class).setup().get();
		answer();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
		assertEquals(10, count(list));

		EditText search = (EditText) screen.findViewById(R.id.et_search);
		search.setText("翠湖");
		pressEnter(search);
		answer();
		// The keyword narrows the list to the two matching sales.
		assertEquals(Arrays.asList("118万", "128万"), rowTexts(list, R.id.tv_price));

		screen.findViewById(R.id.iv_order).performClick();
		ViewGroup fl = (ViewGroup) screen.findViewById(R.id.fl);
		// The sort sheet is the last child added to fl, and its list is that child's second child.
		ListView sheet = (ListView) ((ViewGroup) fl.getChildAt(fl.getChildCount() - 1)).getChildAt(1);
		clickItem(sheet, 2);
		answer();
		// Picking the third sort option reverses the two prices.
		assertEquals(Arrays.asList("128万", "118万"), rowTexts(list, R.id.tv_price));

		rowView(list, 0).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SaleHouseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("houseId", 0));
	}

	/** B4: rent price ranges, the class-2 tags of 特色, then a tap opens the rental's detail. */
	@Test
	public void rentListFiltersAndOpen() {
		Activity screen = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
		answer();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
		// All four rentals fit on the tall screen.
		assertEquals(4, titles(list).size());

		pick(screen, 1, 3); // 1000-1500元/月
		assertEquals(Arrays.asList("西山雅苑"), titles(list));
		// Row 0 resets the price tab to no limit before the 更多 panel is used.
		pick(screen, 1, 0);

		// Tab 3 is the 更多 panel; its group 1 lists the tags of 特色.
		ViewGroup more = openTab(screen, 3);
		clickItem((ListView) more.findViewById(R.id.list_one), 1);
		ListView tags = (ListView) more.findViewById(R.id.list_two);
		assertEquals("拎包入住", ((TextView) tags.getAdapter().getView(0, null, tags).findViewById(R.id.tv_title)).getText().toString());
		clickItem(tags, 0);
		more.findViewById(R.id.tv_ok).performClick();
		answer();
		List<String> shown = titles(list);
		assertEquals(2, shown.size());
		assertTrue(shown.containsAll(Arrays.asList("翠湖花园", "科技园公寓")));

		rowView(list, 0).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(RentHouseDetailActivity.class.getName(), next.getComponent().getClassName());
		// The two matching rentals may come back in either order, so the expected id is chosen
		// from the title of the first row.
		assertEquals(shown.get(0).equals("翠湖花园") ? 1 : 4, next.getIntExtra("houseId", 0));
	}

	/** B5: the new-house list from a B2 search, an emptied search box shows all, a tap opens the project. */
	@Test
	public void newHouseListSearchAndOpen() {
		Activity screen = Robolectric.buildActivity(NewHouseActivity.class,
				new Intent().putExtra("key", "滨江")).setup().get();
		answer();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
		assertEquals(Arrays.asList("滨江壹号"), titles(list));

		EditText search = (EditText) screen.findViewById(R.id.et_search);
		// Searching with an empty box lists every project again.
		search.setText("");
		pressEnter(search);
		answer();
		assertEquals(3, titles(list).size());

		rowView(list, 1).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewHouseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("houseId", 0));
	}

	/** B6: both tabs list requests; call dials the requester, chat opens the chat; no number gives a toast. */
	@Test
	public void askListsCallAndChat() throws Exception {
		// Adds a buy request with an empty mobile, giving the buy tab a row that has no number to
		// dial.
		TestSupport.call(server, "Id_Index", "AddDemandBuySec", "{\"checkCode\":\"N\",\"demandBuySec_User_Id\":5,"
				+ "\"demandBuySec_Area_Id\":1,\"demandBuySec_NickName\":\"王先生\",\"demandBuySec_Mobile\":\"\","
				+ "\"demandBuySec_Budget\":\"100万\",\"demandBuySec_Bedroom\":\"2室\"}");
		FragmentActivity screen = Robolectric.buildActivity(AskHouseListActivity.class).setup().get();
		TestSupport.idleFor(2000);
		RecyclerView buy = list(screen, FrgamentAskHouseList.class);
		RecyclerView rent = list(screen, FrgamentAskRentHouseList.class);
		// Three buy rows and two rent rows, counted from the rows that are laid out.
		assertEquals(3, rowTexts(buy, R.id.tv_name).size());
		assertEquals(2, rowTexts(rent, R.id.tv_name).size());

		rowView(buy, 0).findViewById(R.id.iv_call).performClick();
		assertEquals("没有可拨打的电话号码！", ShadowToast.getTextOfLatestToast());
		// The no-number case starts no dialer.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		rowView(buy, 1).findViewById(R.id.iv_call).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000003", dial.getDataString());

		rowView(rent, 0).findViewById(R.id.iv_chat).performClick();
		Intent chat = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("13800000002", chat.getStringExtra("userId"));
	}

	/** Each filter of the sale list reaches the server: the rows shown are those the filter lets through. */
	@Test
	public void saleFiltersReachTheServer() {
		Activity screen = Robolectric.buildActivity(SaleHouseListActivity.class).setup().get();
		answer();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);

		pick(screen, 0, 1); // 东湖区
		// The region filter alone lets these four through, in the order the server sends them.
		assertEquals(Arrays.asList("翠湖花园", "湖畔名居", "阳光新城", "翠湖花园"), titles(list));
		pick(screen, 1, 3); // 80-120万
		assertEquals(Arrays.asList("118万", "86万"), rowTexts(list, R.id.tv_price));
		pick(screen, 2, 2); // 2室
		assertEquals(Arrays.asList("阳光新城"), titles(list));
		// Resets 户型 so the next check depends only on region, price and the 特色 tag.
		pick(screen, 2, 0);
		more(screen, 1, 0); // 特色: 满五唯一
		assertEquals(Arrays.asList("118万"), rowTexts(list, R.id.tv_price));

		pick(screen, 0, 0);
		pick(screen, 1, 0);
		// Clicking 满五唯一 again turns it off; group 0 row 5 then sets the area range.
		more(screen, 1, 0, 0, 5); // 满五唯一 off again, 200-300平米
		assertEquals(Arrays.asList("南城国际"), titles(list));
		// Group 0 row 0 clears the area, and group 2 row 2 keeps only listings without photos.
		more(screen, 0, 0, 2, 2); // 面积不限, 无图
		assertEquals(Arrays.asList("北郊小区", "锦绣家园"), titles(list));
		more(screen, 3, 1); // 个人房源
		assertEquals(Arrays.asList("北郊小区"), titles(list));
	}

	/** Load more stops at the end (-4) on each kind of list; an empty answer (-3) shows the empty view. */
	@Test
	public void pagingEndsAndEmptyAnswerShowsEmptyView() {
		Activity sale = Robolectric.buildActivity(SaleHouseListActivity.class).setup().get();
		answer();
		RecyclerView list = (RecyclerView) sale.findViewById(R.id.recyclerview);
		dragToEnd(list);
		// The sale list has two pages, 10 rows and 1.
		assertEquals(11, count(list));
		dragToEnd(list);
		assertTrue(texts(list).contains("已经到底了"));
		dragToEnd(list);
		// A third drag at the end must neither load again nor lose the end footer.
		assertTrue(texts(list).contains("已经到底了"));
		assertEquals(11, count(list));
		// Group 0 row 7 is an area range that no sale matches, so the answer is empty.
		more(sale, 0, 7); // 500平米以上: nothing
		assertEmptyView(sale);

		Activity newHouses = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
		answer();
		list = (RecyclerView) newHouses.findViewById(R.id.recyclerview);
		// All three projects arrive on the first page, so the first drag already reaches the end.
		assertEquals(3, count(list));
		dragToEnd(list);
		assertTrue(texts(list).contains("已经到底了"));
		assertEquals(3, count(list));
		EditText search = (EditText) newHouses.findViewById(R.id.et_search);
		search.setText("没有这个楼盘");
		pressEnter(search);
		answer();
		assertEmptyView(newHouses);

		FragmentActivity ask = Robolectric.buildActivity(AskHouseListActivity.class).setup().get();
		TestSupport.idleFor(2000);
		list = list(ask, FrgamentAskRentHouseList.class);
		dragToEnd(list);
		assertTrue(texts(list).contains("已经到底了"));
		assertEquals(2, count(list));
	}

	/** B4 mistake: a next page that fails with an odd code is asked for again on the next scroll. */
	@Test
	public void rentListAsksAgainForAFailedPage() throws Exception {
		Activity screen = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
		answer();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
		// This server answers every request with code -1, which the list reports with its desc as
		// a toast.
		HttpServer odd = TestSupport.answerWith("{\"code\":-1,\"desc\":\"系统繁忙\"}");
		dragToEnd(list);
		assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
		odd.stop(0);
		System.setProperty("houseapp.server", server.getBaseUrl());
		dragToEnd(list);
		assertTrue(texts(list).contains("已经到底了"));
		// The retried page loads, and the count shows the failed attempt added no rows.
		assertEquals(4, count(list));
	}

	/** B4 mistake: a new sort answered with broken JSON leaves none of the old rows behind the error page. */
	@Test
	public void rentListBrokenSortLeavesNoOldRows() throws Exception {
		Activity screen = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
		answer();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
		assertEquals(4, rows(list).size());
		// An HTML body cannot be parsed as JSON, so the new sort fails.
		HttpServer odd = TestSupport.answerWith("<html>服务器错误</html>");
		screen.findViewById(R.id.iv_order).performClick();
		ViewGroup fl = (ViewGroup) screen.findViewById(R.id.fl);
		ListView sheet = (ListView) ((ViewGroup) fl.getChildAt(fl.getChildCount() - 1)).getChildAt(1);
		clickItem(sheet, 2);
		answer();
		odd.stop(0);
		System.setProperty("houseapp.server", server.getBaseUrl());
		assertTrue(texts(screen.findViewById(R.id.empty_layout)).contains("加载失败，点击重试"));
		// The old rows are cleared rather than left behind the error page.
		assertEquals(0, rows(list).size());
	}

	// ---- helpers

	private static void assertEmptyView(Activity screen) {
		// The empty layout must be visible and offer a refresh by tap.
		View empty = screen.findViewById(R.id.empty_layout);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertTrue(texts(empty).contains("暂无数据，点击刷新"));
	}

	private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> tab) {
		// The tab's list is found through its fragment's class; an AssertionError is thrown when
		// no fragment of that class is attached.
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(f)) {
				return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
			}
		}
		throw new AssertionError("no tab " + tab.getSimpleName());
	}

	/** The rows the list's adapter holds (without header and footer). */
	private static int count(RecyclerView list) {
		// The inner adapter excludes the header and footer, so only data rows are counted.
		return ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
	}

	/** Waits for one round of server answers. */
	private static void answer() {
		// One second of main-looper time is enough for a reply from the local server.
		TestSupport.idleFor(1000);
	}

	/** The user scrolls to the last row, drags further up and lets go without a fling. */
	private static void dragToEnd(RecyclerView list) {
		// Scrolls to the footer, then idles 100 ms so layout settles before the touch events.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves 300 px up, then holds that point until t + 1000, so the finger's speed is zero
		// when it lifts and the list does not fling.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 300, 0));
		// Waits for the page the drag asked for.
		answer();
	}

	private static void pressEnter(View v) {
		// Both key events are sent because a key listener may act on either down or up.
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** Opens the DropDownMenu tab and returns its panel. */
	private static ViewGroup openTab(Activity screen, int tab) {
		ViewGroup menu = (ViewGroup) screen.findViewById(R.id.dropdownmenu);
		((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
		// The tab bar is the menu's first child; the panels sit, one per tab and in tab order, as
		// the third child of its third child.
		ViewGroup panels = (ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2);
		View panel = panels.getChildAt(tab);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Returns null when the panel is not a ViewGroup.
		return panel instanceof ViewGroup ? (ViewGroup) panel : null;
	}

	/** Picks row position of a single-list tab (区域, 总价/租金, 户型). */
	private static void pick(Activity screen, int tab, int position) {
		// For these tabs the panel itself is the list.
		clickItem((ListView) openTab(screen, tab), position);
		answer();
	}

	/** In the 更多 panel picks, for each pair, a group in list_one and a row in list_two; then tv_ok. */
	private static void more(Activity screen, int... groupAndRow) {
		ViewGroup panel = openTab(screen, 3);
		// Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at
		// the last group.
		for (int i = 0; i < groupAndRow.length; i += 2) {
			clickItem((ListView) panel.findViewById(R.id.list_one), groupAndRow[i]);
			clickItem((ListView) panel.findViewById(R.id.list_two), groupAndRow[i + 1]);
		}
		// Filters in this panel only take effect when the OK button is pressed.
		panel.findViewById(R.id.tv_ok).performClick();
		answer();
	}

	private static void clickItem(ListView list, int position) {
		// A fresh row view is built for the position and the position is also passed as the id, so
		// the click listener fires even when the row is not laid out.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The laid-out data rows of a list (the rows holding a tv_title), top to bottom. */
	private static List<View> rows(RecyclerView list) {
		// Idles 100 ms so a pending layout runs before children are read.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			// Only children holding a tv_title count, which leaves out the header and footer.
			if (child.findViewById(R.id.tv_title) != null) {
				rows.add(child);
			}
		}
		return rows;
	}

	private static View rowView(RecyclerView list, int i) {
		// Throws IndexOutOfBoundsException when fewer rows are laid out.
		return rows(list).get(i);
	}

	private static List<String> titles(RecyclerView list) {
		return rowTexts(list, R.id.tv_title);
	}

	private static List<String> rowTexts(RecyclerView list, int id) {
		List<String> out = new ArrayList<>();
		for (View row : rows(list)) {
			// Throws NullPointerException if a row lacks that id.
			out.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Texts of the visible TextViews under a view. */
	private static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		// A hidden view hides its whole subtree, so no text under it is returned.
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		// EditText and Button are TextViews too, so their text is included.
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
