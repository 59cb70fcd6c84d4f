/*
 * Robolectric tests that open the sale, rental and new-house detail screens against a local HTTP
 * server and check what they show and which screens they start. setUp starts the server and writes
 * loan rates into the MainApp singleton before any screen is built, because the detail screen
 * reads them when it loads. Each test opens a screen through open(), which passes the house id as
 * the "houseId" extra and idles 1500 ms so the server's answer is shown. Clicks are checked by
 * reading the started intents back from the activity's shadow. openWithout serves house 1 with one
 * field removed from a second server, then points the "houseapp.server" property back at the main
 * server so later requests reach it.
 */
package com.belvetor.houseapp.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.HouseLoanActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.activity.NewHouseDetailActivity;
import com.belvetor.houseapp.activity.RentHouseDetailActivity;
import com.belvetor.houseapp.activity.ReportActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.activity.ShowImgActivity;
import com.belvetor.houseapp.activity.WebViewMapActivity;
import com.belvetor.houseapp.fragment.ChatFragment;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1–C9: house details, photos, route, favourite, contact, chat and report; the detail screen's figures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseDetailJobsTest {
	/**
	 * Phone-number login shared by TestSupport.loginAs and the chat client login in c8; every test
	 * that logs in acts as this user.
	 */
	private static final String AGENT = "13800000003";
	/**
	 * A new server is started before each test and stopped after it.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// 版本检查给出的利率和首付比例（种子数据：商贷 4.9%，公积金 3.25%，首付 3 成）
		MainApp.theApp.System_BusinessRate = 4.9f;
		MainApp.theApp.System_HouseFoundRate = 3.25f;
		// 0.3 is the down-payment share: 128万 × 0.3 gives the 38.40万 that
		// detailFiguresWorkedOutByHand expects, and the remaining 0.7 is the loan.
		MainApp.theApp.System_BusinessPro = 0.3f;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void c1_saleDetailShowsTheListing() {
		SaleHouseDetailActivity ac = open(SaleHouseDetailActivity.class, 1);
		assertEquals("翠湖花园", text(ac, R.id.tv_house_title));
		assertEquals("￥128.0万", text(ac, R.id.tv_price));
		assertEquals("98.5㎡", text(ac, R.id.tv_area));
		assertEquals("3室2厅1卫", text(ac, R.id.tv_fx));
		assertEquals("东湖区翠湖路10号", text(ac, R.id.tv_kfs));
		assertEquals("600户", text(ac, R.id.tv_house_count));
		// Checked with contains because the publisher line holds more text around the name.
		assertTrue(text(ac, R.id.tv_publish).contains("李明"));
		assertEquals("电话", text(ac, R.id.tv_call));
		// 同小区/同区域的在售房源
		RecyclerView similar = (RecyclerView) ac.findViewById(R.id.recyclerview);
		// Only a non-empty list is required, since the number of similar listings depends on the
		// server's data.
		assertTrue(similar.getAdapter().getItemCount() > 0);
	}

	@Test
	public void c2_rentDetailShowsFacilities() {
		RentHouseDetailActivity ac = open(RentHouseDetailActivity.class, 1);
		assertEquals("翠湖花园", text(ac, R.id.tv_house_title));
		assertEquals("￥2200.0元/月", text(ac, R.id.tv_price));
		GridView grid = (GridView) ac.findViewById(R.id.gv_peizhi);
		// One cell per facility; iconOf renders a cell to read which mipmap it was given.
		assertEquals(12, grid.getAdapter().getCount());
		// 床 Y，沙发 N（R.array.room 的顺序）
		assertEquals(R.mipmap.icon_you, iconOf(grid, 0));
		assertEquals(R.mipmap.icon_wu, iconOf(grid, 8));
	}

	@Test
	public void c3_newHouseDetailCallsTheConsultant() {
		NewHouseDetailActivity ac = open(NewHouseDetailActivity.class, 1);
		assertEquals("滨江壹号", text(ac, R.id.tv_house_title));
		assertEquals("开盘时间：2016-10-01 交房时间：2018-12-31", text(ac, R.id.tv_price_m));
		assertEquals(2, ((RecyclerView) ac.findViewById(R.id.rv_huxing)).getAdapter().getItemCount());
		// getNextStartedActivity removes each intent it returns, so the next read after the second
		// click gets the loan calculator and not the dialer again.
		ac.findViewById(R.id.tv_call).performClick();
		Intent dial = shadowOf(ac).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0000-1234567", dial.getDataString());
		ac.findViewById(R.id.bt_cal).performClick();
		assertEquals(HouseLoanActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void c4_bannerOpensPhotosFullScreen() {
		SaleHouseDetailActivity ac = open(SaleHouseDetailActivity.class, 1);
		// The banner's first child is its ViewPager, which pageShown searches by layout position.
		ViewPager bannerPager = (ViewPager) ((ViewGroup) ac.findViewById(R.id.banner)).getChildAt(0);
		bannerPager.setCurrentItem(1);
		// Lets the page change and layout finish, so page 1 sits at its final left offset before
		// it is looked up.
		TestSupport.idleFor(200);
		pageShown(bannerPager, 1).performClick();
		Intent show = shadowOf(ac).getNextStartedActivity();
		assertEquals(ShowImgActivity.class.getName(), show.getComponent().getClassName());
		// The tapped page index travels as "position", and the viewer below opens on that photo.
		assertEquals(1, show.getIntExtra("position", -1));
		List<String> imgs = show.getStringArrayListExtra("imgs");
		assertEquals(2, imgs.size());
		assertTrue(imgs.get(1).endsWith("h2.png"));

		ShowImgActivity photos = Robolectric.buildActivity(ShowImgActivity.class, show).setup().get();
		ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void c5_routeToTheHouseFromTheCurrentFix() {
		// 定位替身读到的位置
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// This fix is set as the last known GPS location after the permission is granted, so the
		// screen can read it when it opens.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(28.1);
		fix.setLongitude(112.9);
		fix.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		SaleHouseDetailActivity ac = open(SaleHouseDetailActivity.class, 1);
		// Opening the screen copies the fix into the app-wide lat field, which the route URL uses
		// as its origin.
		assertEquals(28.1, MainApp.theApp.lat, 1e-9);
		// 装有地图应用：交给它导航
		ac.findViewById(R.id.tv_kfs).performClick();
		Intent map = shadowOf(ac).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", map.getPackage());
		assertTrue(map.getDataString().contains("origin=latlng:28.1,112.9"));
		// The destination comes from the house's building coordinates, written with six decimals,
		// while the origin keeps the fix as given.
		assertTrue(map.getDataString().contains("destination=28.220000,112.930000"));
		// 没有地图应用：网页导航
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ac.findViewById(R.id.tv_kfs).performClick();
		Intent web = shadowOf(ac).getNextStartedActivity();
		assertEquals(WebViewMapActivity.class.getName(), web.getComponent().getClassName());
		String url = web.getStringExtra("url");
		assertTrue(url.startsWith("http://api.map.baidu.com/direction?origin=latlng:28.1,112.9"));
		assertTrue(url.contains("destination=28.220000,112.930000") && url.contains("output=html"));

		WebViewMapActivity page = Robolectric.buildActivity(WebViewMapActivity.class, web).setup().get();
		// The web screen loads exactly the URL passed in its "url" extra.
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void c6_favouriteIsStoredOnTheServer() throws Exception {
		SaleHouseDetailActivity ac = open(SaleHouseDetailActivity.class, 1);
		ac.findViewById(R.id.rl_collection).performClick();
		// With no user logged in, the favourite tap goes to the login screen, marked with from=1.
		Intent login = shadowOf(ac).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("from", 0));

		// After logging in, the same tap stores the favourite on the server instead.
		int me = TestSupport.loginAs(server, AGENT).getInt("User_Id");
		ac.findViewById(R.id.rl_collection).performClick();
		TestSupport.idleFor(1500);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The favourite is read back from the server's list for this user, so the check does not
		// rest on the toast alone.
		JSONArray list = TestSupport.call(server, "Id_Login", "GetUserColSecHousingList_1_4",
				"{\"userid\":" + me + ",\"pageIndex\":1,\"pageSize\":10}").getJSONObject("content").getJSONArray("listCol");
		assertEquals(1, list.length());
		assertEquals(1, list.getJSONObject(0).getInt("SecHousing_Id"));
	}

	@Test
	public void c7_callTheOwnerOrApplyForTheContact() throws Exception {
		// Logging in first files the contact application under this user, which the query below
		// asks for.
		int me = TestSupport.loginAs(server, AGENT).getInt("User_Id");
		// 中介房源：直接拨号
		SaleHouseDetailActivity agency = open(SaleHouseDetailActivity.class, 1);
		agency.findViewById(R.id.rl_call).performClick();
		Intent dial = shadowOf(agency).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());

		// 个人独家房源：先确认，再申请查看联系方式
		SaleHouseDetailActivity personal = open(SaleHouseDetailActivity.class, 8);
		assertEquals("联系申请", text(personal, R.id.tv_call));
		assertEquals(View.GONE, personal.findViewById(R.id.rl_chat).getVisibility());
		personal.findViewById(R.id.rl_call).performClick();
		// The confirm dialog is the latest one shown; only agreeing in it sends the application.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.bt_agree).performClick();
		TestSupport.idleFor(1500);
		assertEquals("申请已提交，请等待业主同意", ShadowToast.getTextOfLatestToast());
		JSONArray applies = TestSupport.call(server, "Id_Login", "GetUserApplyViewMsgList",
				"{\"userid\":" + me + ",\"use_class\":2,\"pageIndex\":1,\"pageSize\":10}").getJSONObject("content").getJSONArray("listApply");
		// The first application must name house 8, with the class and applicant values the server
		// records for it.
		assertEquals(8, applies.getJSONObject(0).getInt("ApplyViewMsg_HouseId"));
		assertEquals(1, applies.getJSONObject(0).getInt("ApplyViewMsg_Class"));
		assertEquals(5, applies.getJSONObject(0).getInt("ApplyViewMsg_User_Id"));
	}

	@Test
	public void c8_chatWithThePublisherSendsTheHouseCard() throws Exception {
		TestSupport.loginAs(server, AGENT);
		// The callbacks are left empty and nothing waits for them; the test only reads the local
		// conversation afterwards.
		EMClient.getInstance().login(AGENT, "pw000003", new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		RentHouseDetailActivity ac = open(RentHouseDetailActivity.class, 1);
		ac.findViewById(R.id.rl_chat).performClick();
		Intent chat = shadowOf(ac).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat partner is the publisher's chat name, passed as "userId".
		assertEquals("13800000002", chat.getStringExtra("userId"));

		// Opening the chat screen sends the house card without any further tap, so the last
		// message of that conversation is the card.
		Robolectric.buildActivity(ChatActivity.class, chat).setup();
		TestSupport.idleFor(300);
		EMMessage sent = EMClient.getInstance().chatManager().getConversation("13800000002").getLastMessage();
		assertTrue(sent.getBooleanAttribute(ChatFragment.MESSAGE_ATTR_IS_HOUSE, false));
		JSONObject house = new JSONObject(sent.getStringAttribute("house"));
		assertEquals(1, house.getInt("houseId"));
		// The card's type is 2 for this rental, while the report of the sale in c9 passes type 1.
		assertEquals(2, house.getInt("type"));
		assertEquals("翠湖花园", house.getString("title"));
	}

	@Test
	public void c9_reportAListing() throws Exception {
		TestSupport.loginAs(server, AGENT);
		SaleHouseDetailActivity ac = open(SaleHouseDetailActivity.class, 1);
		// tv_right is the title bar's right-hand button, which opens the report screen for this
		// house.
		ac.findViewById(R.id.tv_right).performClick();
		Intent intent = shadowOf(ac).getNextStartedActivity();
		assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("houseId", 0));
		assertEquals(1, intent.getIntExtra("type", 0));

		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
		ViewGroup reasons = (ViewGroup) report.findViewById(R.id.fl_flag);
		((CheckBox) reasons.getChildAt(2).findViewById(R.id.cb_flag)).setChecked(true);
		((EditText) report.findViewById(R.id.et_content)).setText("实际价格高出很多");
		report.findViewById(R.id.bt_submit).performClick();
		TestSupport.idleFor(1500);
		assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
		// A successful report closes the screen; emptyReportIsRefused checks that a refused one
		// stays open.
		assertTrue(report.isFinishing());
	}

	/** 单价 = 总价 / 面积；首付 = 总价 × 首付比例；月供 = 其余贷款 20 年等额本息（按商贷利率），利率为 0 时不算 */
	@Test
	public void detailFiguresWorkedOutByHand() {
		SaleHouseDetailActivity ac = open(SaleHouseDetailActivity.class, 1);
		// 1280000 / 98.5 = 12994.92；128 × 0.3 = 38.4；896000 元 × 4.9%/12，240 期 = 5863.82
		assertEquals("12994.92元/㎡", text(ac, R.id.tv_price_m));
		assertEquals("38.40万", text(ac, R.id.tv_first));
		// Equal instalments follow M = P·r·(1+r)^n / ((1+r)^n − 1) with P = 896000 (1280000 ×
		// 0.7), r = 0.049 / 12 and n = 240, which gives about 5863.8.
		assertEquals("5863.82元", text(ac, R.id.tv_month_price));

		MainApp.theApp.System_BusinessRate = 0f;
		// A fresh screen is opened so the detail loads with the zero rate already in place.
		SaleHouseDetailActivity noRate = open(SaleHouseDetailActivity.class, 1);
		assertEquals("", text(noRate, R.id.tv_month_price));
	}

	@Test
	public void emptyReportIsRefused() throws Exception {
		TestSupport.loginAs(server, AGENT);
		// The intent is built directly, so the report screen is tested without going through a
		// detail screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
				.putExtra("houseId", 1).putExtra("type", 1);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
		report.findViewById(R.id.bt_submit).performClick();
		TestSupport.idleFor(300);
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		// Nothing filled in: the screen shows its prompt and must not finish.
		assertTrue(!report.isFinishing());
	}

	/** C5 mistake: a sale sent without its building detail has no place to route to; tapping the address does nothing. */
	@Test
	public void c5_saleWithoutBuildingDetailOpensNoRoute() throws Exception {
		// Without buildDetail the screen has no coordinates for the house.
		SaleHouseDetailActivity ac = openWithout(SaleHouseDetailActivity.class, "GetSecHousingDetail_1_4", "secHousing_Id", "buildDetail");
		ac.findViewById(R.id.tv_kfs).performClick();
		// Null means the tap started neither the map app nor the web page.
		assertNull(shadowOf(ac).getNextStartedActivity());
	}

	/** C5 mistake, for a rental. */
	@Test
	public void c5_rentalWithoutBuildingDetailOpensNoRoute() throws Exception {
		RentHouseDetailActivity ac = openWithout(RentHouseDetailActivity.class, "GetRentHouseDetail_1_4", "rentHouse_Id", "buildDetail");
		ac.findViewById(R.id.tv_kfs).performClick();
		assertNull(shadowOf(ac).getNextStartedActivity());
	}

	/** C8 mistake: a sale or rental whose owner has no chat account offers no chat. */
	@Test
	public void c8_houseWhoseOwnerHasNoChatAccountOffersNoChat() throws Exception {
		// Removing the owner's chat name must hide the chat button on both kinds of screen.
		View sale = openWithout(SaleHouseDetailActivity.class, "GetSecHousingDetail_1_4", "secHousing_Id", "SecHousing_User_EmName").findViewById(R.id.rl_chat);
		assertEquals(View.GONE, sale.getVisibility());
		View rent = openWithout(RentHouseDetailActivity.class, "GetRentHouseDetail_1_4", "rentHouse_Id", "RentHouse_User_EmName").findViewById(R.id.rl_chat);
		assertEquals(View.GONE, rent.getVisibility());
	}

	/** House 1 as the server sends it, less the detail's field key. */
	private <T extends Activity> T openWithout(Class<T> cls, String method, String idField, String key) throws Exception {
		// Fetches house 1 the way the screen would ask for it, with userId 0, so only the removed
		// key differs from the real answer.
		JSONObject answer = TestSupport.call(server, "Id_Index", method, "{\"" + idField + "\":1,\"userId\":0}");
		answer.getJSONObject("content").getJSONObject("detailInfo").remove(key);
		// answerWith starts a second server that replies with this body to the screen's request.
		HttpServer odd = TestSupport.answerWith(answer.toString());
		// open waits for the screen to read the altered answer before the second server is
		// stopped.
		T ac = open(cls, 1);
		odd.stop(0);
		System.setProperty("houseapp.server", server.getBaseUrl());
		// The title check shows that the altered answer was loaded and shown, so the caller's
		// checks are made on a loaded screen.
		assertEquals("翠湖花园", text(ac, R.id.tv_house_title));
		return ac;
	}

	private static <T extends Activity> T open(Class<T> cls, int houseId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("houseId", houseId);
		// setup runs the activity through create, start and resume, so its requests are sent
		// before the idle wait.
		T ac = Robolectric.buildActivity(cls, intent).setup().get();
		TestSupport.idleFor(1500);
		return ac;
	}

	private static String text(Activity ac, int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) ac.findViewById(id)).getText().toString();
	}

	private static int iconOf(GridView grid, int position) {
		// A null convertView makes the adapter build a new cell, so the result does not depend on
		// what the grid has laid out.
		View item = grid.getAdapter().getView(position, null, grid);
		// Reads back the resource id the icon drawable was created from, which is compared with
		// mipmap ids.
		return shadowOf(((ImageView) item.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
	}

	/** the banner page the pager shows at position (pages are added in the order they are created) */
	private static View pageShown(ViewPager pager, int position) {
		// Pages are laid side by side, page n starting at n × the pager's width; the child whose
		// left edge matches that offset is the page at that index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == position * pager.getWidth()) {
				return child;
			}
		}
		// Fails when no child sits at that offset, for example before layout has run.
		throw new AssertionError("page " + position + " not shown");
	}
}
