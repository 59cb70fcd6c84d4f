/*
 * Robolectric tests that drive the publish and edit screens for sale listings, rentals, buy
 * requests and rent requests through their real views, then read back what HouseServer stored
 * using TestSupport.call. Each test gets a fresh server from setUp, logs in or deliberately stays
 * logged out, and either enters a form from the main screen's publish tab or builds it directly
 * with an id extra to open it in edit mode. The helpers set pickers in the latest dialog, pass
 * activity results back between screens by hand, and query the server for the stored record. After
 * any step whose outcome depends on a server reply, a test calls TestSupport.idleFor before
 * asserting.
 */
package com.belvetor.houseapp.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.AreaListActivity;
import com.belvetor.houseapp.activity.AskBuyHouseActivity;
import com.belvetor.houseapp.activity.AskRentHouseActivity;
import com.belvetor.houseapp.activity.InputOwnerActivity;
import com.belvetor.houseapp.activity.MyAskbuyHouseActivity;
import com.belvetor.houseapp.activity.MyAskrentHouseActivity;
import com.belvetor.houseapp.activity.PublishRentHouseActivity;
import com.belvetor.houseapp.activity.PublishSaleHouseActivity;
import com.belvetor.houseapp.jsonparams.AddDemandBuySecJson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoPickActivity;
import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 12: publishing and editing listings and requests (D1-D8), from the publish entry of the
 * main screen (or the edit entries), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishJobsTest {
	/**
	 * One server per test, started in setUp; loginAs, saleInfo, rentInfo and demands all talk to
	 * this instance.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// index is a static on MainTabActivity, so a value left by an earlier test in the same JVM
		// would otherwise carry over into the MainTabActivity that openFromPublish builds.
		MainTabActivity.index = 0;
	}

	@After
	public void tearDown() {
		// Stops the instance started in setUp, so the next test's startServer begins with a server
		// of its own.
		server.stop();
	}

	/** D1 (with D5 search and pick): publish a sale listing; what was picked is stored, a 4th tag is refused, the home feed shows it. */
	@Test
	public void publishSaleListing() throws Exception {
		// The stored record's SecHousing_User_Id (2) and SecHousing_OwnerTel are asserted below,
		// and no form field supplies them, so both must come from this login.
		TestSupport.loginAs(server, "13800000002");
		// Publish item 0 opens the sale form; when logged in its button reads as a
		// confirm-and-publish label, whereas the logged-out run in publishLoggedOutWithOwnerCode
		// shows a next-step label instead.
		Activity form = openFromPublish(0, PublishSaleHouseActivity.class);
		assertEquals("确认发布", ((TextView) form.findViewById(R.id.bt_sure)).getText().toString());
		// The first row of the search result is taken, and the stored SecHousing_Area_Id of 102
		// below is that row's id.
		pickCommunity(form, "阳光");
		assertEquals("阳光新城", text(form, R.id.tv_village));

		// Clicks on indices 0, 2 and 4 check three tags, and the fourth click on index 1 is
		// refused with a toast and left unchecked. The stored marks "1,3,5" show each sale tag's
		// id is its position plus one.
		List<CheckBox> tags = boxes(form, R.id.fl_flag);
		assertEquals(5, tags.size());
		tags.get(0).performClick();
		tags.get(2).performClick();
		tags.get(4).performClick();
		tags.get(1).performClick();
		assertEquals("您最多可选择三个标签!", ShadowToast.getTextOfLatestToast());
		assertFalse(tags.get(1).isChecked());

		fillSaleForm(form);
		type(form, R.id.et_desc, "阳光新城 三房 满五唯一");
		pickPhotos(form, 2);
		// Two picked photos plus the add tile, which pickPhotos always finds as the last adapter
		// item.
		assertEquals(3, ((GridView) form.findViewById(R.id.gv_pic)).getAdapter().getCount());

		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		// The new listing is expected to be the first entry on page 1 of the home feed for User_Id
		// 0; only its id is taken from there, and the full record is read with saleInfo.
		JSONObject first = TestSupport.call(server, "Id_Index", "GetHomeSecHousingList_1_4", "{\"User_Id\":0,\"pageIndex\":1}")
				.getJSONObject("content").getJSONArray("listSec").getJSONObject(0);
		JSONObject h = saleInfo(first.getInt("SecHousing_Id"));
		assertEquals(102, h.getInt("SecHousing_Area_Id"));
		assertEquals("阳光新城", h.getString("SecHousing_Area_Name"));
		assertEquals("1,3,5", h.getString("SecHousing_Marks"));
		// pickThree(2, 1, 2) in fillSaleForm yields 3室1厅2卫: the first wheel's value is one below
		// the room count, while the hall and bath wheels give the counts directly.
		assertEquals("3室1厅2卫", h.getString("SecHousing_FangxingId"));
		// The typed "120" and "89.5" come back as numbers, compared with a 0.01 tolerance.
		assertEquals(120.0, h.getDouble("SecHousing_TotalPrice"), 0.01);
		assertEquals(89.5, h.getDouble("SecHousing_SpecificArea"), 0.01);
		assertEquals("精装", h.getString("SecHousing_Decorate"));
		assertEquals("中楼层", h.getString("SecHousing_FloorsTypes"));
		assertEquals("朝南", h.getString("SecHousing_Toward"));
		assertEquals("公寓", h.getString("SecHousing_HousingTypes"));
		assertEquals("阳光新城 三房 满五唯一", h.getString("SecHousing_Describe"));
		assertEquals(2, h.getJSONArray("listSecHousing_ScanImage").length());
		assertEquals(2, h.getInt("SecHousing_User_Id"));
		assertEquals("13800000002", h.getString("SecHousing_OwnerTel"));
	}

	/** D2: edit a sale listing: the pre-fill shows each stored field in its own place, and the change is stored. */
	@Test
	public void editSaleListing() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		// The record is read before the form opens, so the pre-fill checks compare against
		// whatever the server holds for listing 1 rather than fixed literals.
		JSONObject h = saleInfo(1);
		// The houseId extra puts the form in edit mode, where it loads listing 1 from the server;
		// the 2500 ms idle lets that load land before the fields are read.
		Activity form = Robolectric.buildActivity(PublishSaleHouseActivity.class,
				new Intent().putExtra("houseId", 1)).setup().get();
		TestSupport.idleFor(2500);

		// The form shows the price as a float's string, so a stored 120 appears as "120.0"; the
		// expected text is built the same way by casting to float and concatenating with "".
		assertEquals((float) h.getDouble("SecHousing_TotalPrice") + "", text(form, R.id.et_price));
		assertEquals((float) h.getDouble("SecHousing_SpecificArea") + "", text(form, R.id.et_area));
		assertEquals(h.getString("SecHousing_FangxingId"), text(form, R.id.tv_fx));
		assertEquals(h.getString("SecHousing_Area_Name"), text(form, R.id.tv_village));
		assertEquals(h.getString("SecHousing_HousingTypes"), text(form, R.id.tv_house_type));
		assertEquals(h.getString("SecHousing_Describe"), text(form, R.id.et_desc));
		// checkedText returns the label of the checked radio button, so each stored value must
		// equal the text of exactly one button in its group.
		assertEquals(h.getString("SecHousing_Decorate"), checkedText(form, R.id.rg_decorate));
		assertEquals(h.getString("SecHousing_FloorsTypes"), checkedText(form, R.id.rg_floor));
		assertEquals(h.getString("SecHousing_Toward"), checkedText(form, R.id.rg_cx));
		// checkedTags rebuilds the comma-joined tag ids from the checked boxes, in flow order, to
		// compare with SecHousing_Marks.
		assertEquals(h.getString("SecHousing_Marks"), checkedTags(form));
		GridView pics = (GridView) form.findViewById(R.id.gv_pic);
		int photos = h.getJSONArray("listSecHousing_ScanImage").length();
		// With N stored photos, adapter position N is the tile right after them, and its
		// item_grid_image is expected to be hidden.
		assertEquals(View.GONE, pics.getAdapter().getView(photos, null, pics).findViewById(R.id.item_grid_image).getVisibility());

		// Only the price changes; the checks after saving that marks and photo count are unchanged
		// show the untouched loaded fields are sent back as they were.
		type(form, R.id.et_price, "168");
		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		JSONObject after = saleInfo(1);
		assertEquals(168.0, after.getDouble("SecHousing_TotalPrice"), 0.01);
		assertEquals(h.getString("SecHousing_Marks"), after.getString("SecHousing_Marks"));
		assertEquals(photos, after.getJSONArray("listSecHousing_ScanImage").length());
	}

	/** D3 (with D5 adding a community the search does not find): publish a rental; facilities, rent type and terms are stored as picked. */
	@Test
	public void publishRentListing() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		Activity form = openFromPublish(1, PublishRentHouseActivity.class);

		form.findViewById(R.id.tv_village).performClick();
		// No community matches this search, so the list shows empty_layout, whose tap opens a
		// dialog for adding a new name.
		Activity areas = openAreaList(form, "枫林");
		View empty = areas.findViewById(R.id.empty_layout);
		assertEquals(View.VISIBLE, empty.getVisibility());
		empty.performClick();
		MaterialDialog add = (MaterialDialog) ShadowDialog.getLatestDialog();
		// The first positive press, with the dialog's EditText still blank, gives the
		// name-required toast and leaves the dialog usable for a second press.
		add.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals("请输入小区名称！", ShadowToast.getTextOfLatestToast());
		((EditText) add.getCustomView()).setText("枫林苑");
		// With a name entered, the positive press adds the community and finishes the area list,
		// which returnResult requires.
		add.getActionButton(DialogAction.POSITIVE).performClick();
		returnResult(form, areas);
		assertEquals("枫林苑", text(form, R.id.tv_village));

		// Tags 0 and 3 are stored as "11,14", so on the rent form each tag's id is its position
		// plus 11.
		List<CheckBox> tags = boxes(form, R.id.fl_flag);
		tags.get(0).performClick();
		tags.get(3).performClick();
		form.findViewById(R.id.tv_fx).performClick();
		// Same wheel values as fillBuyRequest, giving 2室1厅1卫 in the stored record.
		pickThree(1, 1, 1);
		type(form, R.id.et_price, "2500");
		type(form, R.id.et_area, "60");
		form.findViewById(R.id.tv_trading).performClick();
		// Position 1 on the payment-terms picker is stored as RentHouse_Contract 押一付六.
		pickOne(1);
		form.findViewById(R.id.rb2).performClick();
		// cb_all checks every facility; the clicks on 11 and 8 then uncheck them. In the key order
		// of editRentListing, index 11 is Balcony and 8 is Sofa, hence Sofa and Balcony N while
		// Bed and Desk stay Y.
		form.findViewById(R.id.cb_all).performClick();
		List<CheckBox> facilities = boxes(form, R.id.fl_flag_peizhi);
		facilities.get(11).performClick();
		facilities.get(8).performClick();
		// rb_zx2, rb_fl3 and rb_cx1 are stored as 简装, 高楼层 and 朝东; house-type position 0 below
		// gives 普通住宅, where the sale form's position 1 gave 公寓.
		form.findViewById(R.id.rb_zx2).performClick();
		form.findViewById(R.id.rb_fl3).performClick();
		form.findViewById(R.id.rb_cx1).performClick();
		form.findViewById(R.id.tv_house_type).performClick();
		pickOne(0);
		type(form, R.id.et_desc, "枫林苑 主卧出租");

		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		// User 2's rent listings with status 1, page 1; the new rental is expected first.
		JSONArray mine = TestSupport.call(server, "Id_Login", "GetUserRentHouseList_1_4",
				"{\"userId\":2,\"agentId\":0,\"status\":1,\"pageIndex\":1}").getJSONObject("content").getJSONArray("listRent");
		JSONObject h = rentInfo(mine.getJSONObject(0).getInt("RentHouse_Id"));
		assertEquals("枫林苑", h.getString("RentHouse_Area_Name"));
		// The community added through the dialog is expected to have an id above 108, distinct
		// from the community ids the server already held.
		assertTrue(h.getInt("RentHouse_Area_Id") > 108);
		assertEquals("11,14", h.getString("RentHouse_Marks"));
		assertEquals("2室1厅1卫", h.getString("RentHouse_FangxingId"));
		assertEquals(2500.0, h.getDouble("RentHouse_RentPrice"), 0.01);
		assertEquals("押一付六", h.getString("RentHouse_Contract"));
		assertEquals("主卧/合租", h.getString("RentHouse_RentType"));
		assertEquals("简装", h.getString("RentHouse_Decorate"));
		assertEquals("高楼层", h.getString("RentHouse_FloorsTypes"));
		assertEquals("朝东", h.getString("RentHouse_Toward"));
		assertEquals("普通住宅", h.getString("RentHouse_HousingTypes"));
		assertEquals("枫林苑 主卧出租", h.getString("RentHouse_Describe"));
		assertEquals("Y", h.getString("RoomFacilities_Bed"));
		assertEquals("Y", h.getString("RoomFacilities_Desk"));
		assertEquals("N", h.getString("RoomFacilities_Sofa"));
		assertEquals("N", h.getString("RoomFacilities_Balcony"));
	}

	/** D4: edit a rental: the pre-fill shows each stored field in its own place (description, bed vs balcony), and is sent back unchanged. */
	@Test
	public void editRentListing() throws Exception {
		TestSupport.loginAs(server, "13800000003");
		JSONObject h = rentInfo(2);
		// These checks require the first and last facilities to differ in the stored record, so
		// the index-by-index loop below can tell whether the boxes are mapped to the right keys.
		assertEquals("Y", h.getString("RoomFacilities_Bed"));
		assertEquals("N", h.getString("RoomFacilities_Balcony"));
		Activity form = Robolectric.buildActivity(PublishRentHouseActivity.class,
				new Intent().putExtra("houseId", 2)).setup().get();
		TestSupport.idleFor(2500);

		assertEquals(h.getString("RentHouse_Describe"), text(form, R.id.et_desc));
		assertEquals(h.getString("RentHouse_HousingTypes"), text(form, R.id.tv_house_type));
		assertEquals(h.getString("RentHouse_Contract"), text(form, R.id.tv_trading));
		assertEquals(h.getString("RentHouse_Area_Name"), text(form, R.id.tv_village));
		assertEquals(h.getString("RentHouse_FangxingId"), text(form, R.id.tv_fx));
		assertEquals((float) h.getDouble("RentHouse_RentPrice") + "", text(form, R.id.et_price));
		assertEquals(h.getString("RentHouse_RentType"), checkedText(form, R.id.rg_type));
		assertEquals(h.getString("RentHouse_Toward"), checkedText(form, R.id.rg_cx));
		assertEquals(h.getString("RentHouse_Marks"), checkedTags(form));
		// The order of these keys must match the order of the boxes in fl_flag_peizhi: box i is
		// compared with RoomFacilities_keys[i], and the key is passed as the failure message.
		String[] keys = {"Bed", "Washer", "Broadband", "Air", "TV", "Refrigerator", "Cupboard", "Heater", "Sofa", "Desk", "Cook", "Balcony"};
		List<CheckBox> facilities = boxes(form, R.id.fl_flag_peizhi);
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], "Y".equals(h.getString("RoomFacilities_" + keys[i])), facilities.get(i).isChecked());
		}

		// Submitted without changes, so every facility, the description and the house type must
		// come back equal to the record read before.
		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject after = rentInfo(2);
		for (String k : keys) {
			assertEquals(k, h.getString("RoomFacilities_" + k), after.getString("RoomFacilities_" + k));
		}
		assertEquals(h.getString("RentHouse_Describe"), after.getString("RentHouse_Describe"));
		assertEquals(h.getString("RentHouse_HousingTypes"), after.getString("RentHouse_HousingTypes"));
	}

	/** D2/D4: a lone "." as price or area on either listing form shows that field's prompt, as an empty one does. */
	@Test
	public void pointAsPriceOrArea() throws Exception {
		TestSupport.loginAs(server, "13800000003");
		// Both forms open in edit mode so every other field is already filled and only the price
		// and area checks can stop the submit.
		Activity sale = Robolectric.buildActivity(PublishSaleHouseActivity.class, new Intent().putExtra("houseId", 1)).setup().get();
		Activity rent = Robolectric.buildActivity(PublishRentHouseActivity.class, new Intent().putExtra("houseId", 2)).setup().get();
		TestSupport.idleFor(2500);
		for (Activity form : new Activity[]{sale, rent}) {
			// A lone "." must give the same price prompt as an empty field, and the prompt text
			// differs between the sale and rent forms.
			type(form, R.id.et_price, ".");
			form.findViewById(R.id.bt_sure).performClick();
			assertEquals(form == sale ? "请输入房子的售价!" : "请输入房子的租金!", ShadowToast.getTextOfLatestToast());
			// A valid price is put back first, so the next refusal can only come from the "." in
			// the area field.
			type(form, R.id.et_price, "100");
			type(form, R.id.et_area, ".");
			form.findViewById(R.id.bt_sure).performClick();
			assertEquals("请输入房子的具体面积!", ShadowToast.getTextOfLatestToast());
			assertFalse(form.isFinishing());
		}
	}

	/** D6: logged out, the sale form leads to the owner's info with an SMS code; the listing is stored under that phone with its photo. */
	@Test
	public void publishLoggedOutWithOwnerCode() throws Exception {
		// No loginAs here, so the form's button carries the next-step label and submitting starts
		// InputOwnerActivity with from=1 instead of saving.
		Activity form = openFromPublish(0, PublishSaleHouseActivity.class);
		assertEquals("下一步", ((TextView) form.findViewById(R.id.bt_sure)).getText().toString());
		// An empty search keeps the unfiltered list, and its first row is the community stored as
		// 北郊小区 below.
		pickCommunity(form, "");
		fillSaleForm(form);
		pickPhotos(form, 1);
		form.findViewById(R.id.bt_sure).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(InputOwnerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("from", 0));

		// The owner screen is built from the same intent the form started, so it carries the
		// form's data.
		Activity owner = Robolectric.buildActivity(InputOwnerActivity.class, next).setup().get();
		type(owner, R.id.et_name, "周先生");
		type(owner, R.id.et_phone, "13700000007");
		owner.findViewById(R.id.tv_send).performClick();
		TestSupport.idleFor(1500);
		assertEquals("发送验证码成功!", ShadowToast.getTextOfLatestToast());
		// server.lastCode returns the code the server issued for that phone when tv_send requested
		// it.
		type(owner, R.id.et_code, server.lastCode("13700000007"));
		owner.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(owner.isFinishing());
		// A successful save from the owner screen also finishes the sale form behind it.
		assertTrue(form.isFinishing());

		JSONObject first = TestSupport.call(server, "Id_Index", "GetHomeSecHousingList_1_4", "{\"User_Id\":0,\"pageIndex\":1}")
				.getJSONObject("content").getJSONArray("listSec").getJSONObject(0);
		JSONObject h = saleInfo(first.getInt("SecHousing_Id"));
		// Owner phone and name come from the owner screen, not from any login.
		assertEquals("13700000007", h.getString("SecHousing_OwnerTel"));
		assertEquals("周先生", h.getString("SecHousing_OwnerName"));
		assertEquals("北郊小区", h.getString("SecHousing_Area_Name"));
		assertEquals(1, h.getJSONArray("listSecHousing_ScanImage").length());
	}

	/** D7: publish a buy request, then edit it from My buy requests' modify. */
	@Test
	public void publishAndEditBuyRequest() throws Exception {
		TestSupport.loginAs(server, "13800000003");
		Activity form = openFromPublish(2, AskBuyHouseActivity.class);
		// Budget position 1 is stored as 50-80万/套; the edit below uses position 3, giving
		// 120-160万/套.
		fillBuyRequest(form, 1);
		type(form, R.id.et_mark, "近学校");
		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// User 3's buy requests, newest first, so index 0 is the one just published.
		JSONObject d = demands(false, 3).getJSONObject(0);
		// pickOne(2) on tv_where gives area id 3, one above the picker position.
		assertEquals(3, d.getInt("DemandBuySec_Area_Id"));
		assertEquals("50-80万/套", d.getString("DemandBuySec_Budget"));
		assertEquals("80-100平方", d.getString("DemandBuySec_Areas"));
		assertEquals("2室1厅1卫", d.getString("DemandBuySec_Bedroom"));
		assertEquals("近学校", d.getString("DemandBuySec_Note"));
		assertEquals("13800000003", d.getString("DemandBuySec_Mobile"));
		// Taken before the edit so the later check shows the edit replaced the request instead of
		// adding another.
		int count = demands(false, 3).length();

		Activity list = Robolectric.buildActivity(MyAskbuyHouseActivity.class).setup().get();
		TestSupport.idleFor(1500);
		// Row 0's modify link starts the edit screen with the request's id in demandBuySec_Id.
		TestSupport.row((RecyclerView) list.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_modify).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(d.getInt("DemandBuySec_Id"), edit.getIntExtra("demandBuySec_Id", 0));
		// Built from that intent, the form loads the request and saves to the same id.
		Activity again = Robolectric.buildActivity(AskBuyHouseActivity.class, edit).setup().get();
		TestSupport.idleFor(1500);
		fillBuyRequest(again, 3);
		again.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject changed = demands(false, 3).getJSONObject(0);
		assertEquals(d.getInt("DemandBuySec_Id"), changed.getInt("DemandBuySec_Id"));
		assertEquals("120-160万/套", changed.getString("DemandBuySec_Budget"));
		assertEquals(count, demands(false, 3).length());
	}

	/** D8: publish a rent request with its rent type, then edit it from My rent requests' modify. */
	@Test
	public void publishAndEditRentRequest() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		// Publish item 3 opens the rent-request form; budget position 3 is stored as 1000-1500元/月
		// and rb3 as 次卧/合租.
		Activity form = openFromPublish(3, AskRentHouseActivity.class);
		fillRentRequest(form, 3);
		form.findViewById(R.id.rb3).performClick();
		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		JSONObject d = demands(true, 2).getJSONObject(0);
		assertEquals("次卧/合租", d.getString("DemandRentSec_RentType"));
		assertEquals(3, d.getInt("DemandRentSec_Area_Id"));
		assertEquals("1000-1500元/月", d.getString("DemandRentSec_Budget"));
		assertEquals("2室1厅1卫", d.getString("DemandRentSec_Bedroom"));
		// The nickname is not entered on the form, so it comes from the logged-in user 2.
		assertEquals("李明", d.getString("DemandRentSec_NickName"));

		Activity list = Robolectric.buildActivity(MyAskrentHouseActivity.class).setup().get();
		TestSupport.idleFor(1500);
		TestSupport.row((RecyclerView) list.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_modify).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(d.getInt("DemandRentSec_Id"), edit.getIntExtra("demandRentSec_Id", 0));
		Activity again = Robolectric.buildActivity(AskRentHouseActivity.class, edit).setup().get();
		TestSupport.idleFor(1500);
		// Budget position 2 gives 500-1000元/月 after the edit.
		fillRentRequest(again, 2);
		again.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(2000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject changed = demands(true, 2).getJSONObject(0);
		assertEquals(d.getInt("DemandRentSec_Id"), changed.getInt("DemandRentSec_Id"));
		assertEquals("整租", changed.getString("DemandRentSec_RentType"));
		assertEquals("500-1000元/月", changed.getString("DemandRentSec_Budget"));
	}

	/** Each form submitted with its first required field empty shows its toast and sends nothing. */
	@Test
	public void firstRequiredFieldEmpty() throws Exception {
		TestSupport.loginAs(server, "13800000002");
		// Forms built without an id are blank, so the first required check fires: the community on
		// the two listing forms and the location on the two request forms.
		assertSubmitRefused(Robolectric.buildActivity(PublishSaleHouseActivity.class).setup().get(), "请输入房子所在小区!");
		assertSubmitRefused(Robolectric.buildActivity(PublishRentHouseActivity.class).setup().get(), "请输入房子所在小区!");
		assertSubmitRefused(Robolectric.buildActivity(AskBuyHouseActivity.class).setup().get(), "请选择您想买在哪里");
		assertSubmitRefused(Robolectric.buildActivity(AskRentHouseActivity.class).setup().get(), "请选择您想买在哪里");
		// InputOwnerActivity reads a from code and a param extra; here from 3 with an empty
		// AddDemandBuySecJson, and the empty name field produces the name prompt.
		Intent owner = new Intent().putExtra("from", 3).putExtra("param", new AddDemandBuySecJson());
		assertSubmitRefused(Robolectric.buildActivity(InputOwnerActivity.class, owner).setup().get(), "请输入称呼！");
	}

	// ---------------------------------------------------------------- helpers

	/** Taps the main screen's publish entry, picks the item, and opens the screen it starts. */
	private Activity openFromPublish(int item, Class<? extends Activity> screen) {
		Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleFor(500);
		// The publish tab opens a chooser; TestSupport.choose picks the given item, and the screen
		// it starts must be the expected class.
		main.findViewById(R.id.tab_publish).performClick();
		TestSupport.choose(item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		// Gives the new screen 1500 ms to finish whatever it loads on start before the caller
		// touches it.
		TestSupport.idleFor(1500);
		return a;
	}

	/** tv_village opens the community list; searches, taps the first row, and hands the choice back. */
	private void pickCommunity(Activity form, String search) {
		form.findViewById(R.id.tv_village).performClick();
		Activity areas = openAreaList(form, search);
		TestSupport.row((RecyclerView) areas.findViewById(R.id.recyclerview), 0).performClick();
		returnResult(form, areas);
	}

	private Activity openAreaList(Activity form, String search) {
		// Peeked rather than taken, so the same started-for-result entry stays queued for
		// returnResult to consume and answer; both listing forms use request code 10007.
		ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
		assertEquals(AreaListActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(10007, started.requestCode);
		Activity areas = Robolectric.buildActivity(AreaListActivity.class, started.intent).setup().get();
		TestSupport.idleFor(1500);
		// An empty search skips typing, so the caller sees the full list.
		if (!search.isEmpty()) {
			EditText et = (EditText) areas.findViewById(R.id.et_search);
			et.setText(search);
			// The search is started by an Enter key press on et_search, followed by an idle for
			// the reply.
			et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			TestSupport.idleFor(1500);
		}
		return areas;
	}

	private static void returnResult(Activity form, Activity areas) {
		// The area list must finish after a pick or an add; the queued request is then answered by
		// feeding its result code and intent to the form.
		assertTrue(areas.isFinishing());
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		shadowOf(form).receiveResult(started.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
	}

	/** The sale form after the community: 3室1厅2卫, 120 万, 89.5 m², 精装, 中楼层, 朝南, 公寓. */
	private static void fillSaleForm(Activity form) {
		form.findViewById(R.id.tv_fx).performClick();
		pickThree(2, 1, 2);
		type(form, R.id.et_price, "120");
		type(form, R.id.et_area, "89.5");
		form.findViewById(R.id.rb_zx3).performClick();
		form.findViewById(R.id.rb_fl2).performClick();
		form.findViewById(R.id.rb_cx2).performClick();
		form.findViewById(R.id.tv_house_type).performClick();
		pickOne(1);
	}

	/** 南城区 (3rd area), the budget at the given position, 80-100平方, 2室1厅1卫. */
	private static void fillBuyRequest(Activity form, int budget) {
		form.findViewById(R.id.tv_where).performClick();
		pickOne(2);
		form.findViewById(R.id.tv_budget).performClick();
		pickOne(budget);
		form.findViewById(R.id.tv_area).performClick();
		pickOne(2);
		form.findViewById(R.id.tv_fx).performClick();
		pickThree(1, 1, 1);
	}

	private static void fillRentRequest(Activity form, int budget) {
		form.findViewById(R.id.tv_where).performClick();
		pickOne(2);
		form.findViewById(R.id.tv_budget).performClick();
		pickOne(budget);
		form.findViewById(R.id.tv_fx).performClick();
		pickThree(1, 1, 1);
	}

	/** The add tile opens the picture dialog; 相册 starts the picker stand-in, which gets the files from the platform gallery. */
	private static void pickPhotos(Activity form, int count) throws Exception {
		GridView grid = (GridView) form.findViewById(R.id.gv_pic);
		// The add tile is the last adapter item; clicking it opens the picture dialog, and choice
		// 1 starts PhotoPickActivity.
		int add = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
		TestSupport.choose(1);
		Intent open = shadowOf(form).getNextStartedActivity();
		assertEquals(PhotoPickActivity.class.getName(), open.getComponent().getClassName());
		PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, open).setup().get();
		ClipData clip = null;
		for (int i = 0; i < count; i++) {
			// Writes count 80x60 JPEG files into the form's files directory, the first in one
			// colour and the rest in another.
			File file = new File(form.getFilesDir(), "house" + i + ".jpg");
			Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(i == 0 ? Color.rgb(60, 140, 200) : Color.rgb(220, 160, 40));
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// The first file creates the ClipData with an empty label and each later file is added
			// as an item, so two photos arrive as a two-item clip.
			if (clip == null) {
				clip = ClipData.newRawUri("", Uri.fromFile(file));
			} else {
				clip.addItem(new ClipData.Item(Uri.fromFile(file)));
			}
		}
		Intent picked = new Intent();
		picked.setClipData(clip);
		// The picker's next started activity is answered with RESULT_OK and the clip, as a gallery
		// would return it.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, picked);
		TestSupport.idleFor(100);
	}

	/**
	 * Sets the single wheel of the latest dialog to the given value and confirms with tv_ok.
	 */
	private static void pickOne(int position) {
		Dialog d = ShadowDialog.getLatestDialog();
		((NumberPicker) d.findViewById(R.id.np_select)).setValue(position);
		d.findViewById(R.id.tv_ok).performClick();
	}

	/**
	 * Sets the three wheels of the latest dialog; see publishSaleListing for how the values map to
	 * rooms, halls and baths.
	 */
	private static void pickThree(int one, int two, int three) {
		Dialog d = ShadowDialog.getLatestDialog();
		((NumberPicker) d.findViewById(R.id.np_one)).setValue(one);
		((NumberPicker) d.findViewById(R.id.np_two)).setValue(two);
		((NumberPicker) d.findViewById(R.id.np_three)).setValue(three);
		d.findViewById(R.id.tv_ok).performClick();
	}

	private void assertSubmitRefused(Activity form, String toast) throws Exception {
		// Waits for any load to finish, then clears earlier toasts so a stale one cannot satisfy
		// the check.
		TestSupport.idleFor(1000);
		ShadowToast.reset();
		form.findViewById(R.id.bt_sure).performClick();
		TestSupport.idleFor(500);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// No started activity shows the submit did not move on to another screen such as the owner
		// screen.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String checkedText(Activity a, int groupId) {
		RadioGroup group = (RadioGroup) a.findViewById(groupId);
		// Relies on a checked button: with none, the id is -1, findViewById returns null and the
		// cast call throws.
		return ((TextView) group.findViewById(group.getCheckedRadioButtonId())).getText().toString();
	}

	/** The check boxes of a flow of tags or facilities, in order. */
	private static List<CheckBox> boxes(Activity a, int flowId) {
		// Each child of the flow is an item view holding one cb_flag box.
		ViewGroup flow = (ViewGroup) a.findViewById(flowId);
		List<CheckBox> out = new ArrayList<>();
		for (int i = 0; i < flow.getChildCount(); i++) {
			out.add((CheckBox) flow.getChildAt(i).findViewById(R.id.cb_flag));
		}
		return out;
	}

	/** The ids of the checked tags, as the form sends them. */
	private static String checkedTags(Activity a) {
		StringBuilder sb = new StringBuilder();
		for (CheckBox cb : boxes(a, R.id.fl_flag)) {
			if (cb.isChecked()) {
				// A comma goes only before the second and later ids, so checked tags with ids 1, 3
				// and 5 give "1,3,5".
				sb.append(sb.length() > 0 ? "," : "").append(cb.getTag());
			}
		}
		return sb.toString();
	}

	private JSONObject saleInfo(int id) throws Exception {
		// The listing's full record, as the server holds it, under content.SecInfo.
		return TestSupport.call(server, "Id_Login", "GetSecHousingInfo", "{\"secHousing_Id\":" + id + "}")
				.getJSONObject("content").getJSONObject("SecInfo");
	}

	private JSONObject rentInfo(int id) throws Exception {
		// The rental's full record, under content.rentInfo.
		return TestSupport.call(server, "Id_Login", "GetRentHouseInfo", "{\"rentHouse_Id\":" + id + "}")
				.getJSONObject("content").getJSONObject("rentInfo");
	}

	/** My requests, newest first. */
	private JSONArray demands(boolean rent, int userId) throws Exception {
		// Both request lists are read from content.listBuy, for rent and buy requests alike.
		return TestSupport.call(server, "Id_Login", rent ? "GetDemandRentSecList" : "GetDemandBuySecList",
				"{\"userId\":" + userId + ",\"pageIndex\":1}").getJSONObject("content").getJSONArray("listBuy");
	}
}
