/*
 * Shows one rental listing fetched by its id: initView binds the views and adapters, initData
 * seeds the facility grid with every entry set to "N" and requests the detail, and the response
 * callback fills the banner, facility flags, building facts, tag chips and a list of other
 * rentals. The parsed houseDetail is the shared state that onClick reads directly for navigation,
 * chat, sharing, calling and viewing requests. The detail fetch, favourite and viewing request
 * each post the param serialised to JSON under the single form key "param", and read a JSON reply
 * holding code and desc.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.HouseConfigAdapter;
import com.belvetor.houseapp.adapter.RentHouseListAdapter;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.bean.HouseConfig;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.RentHouseBean;
import com.belvetor.houseapp.bean.RentHouseDetailData;
import com.belvetor.houseapp.bean.RoomFacilitiesData;
import com.belvetor.houseapp.bean.SecBuildDetailData;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.houseapp.jsonparams.AddUserApplyViewMsg;
import com.belvetor.houseapp.jsonparams.AddUserCollectJson;
import com.belvetor.houseapp.jsonparams.RentHouseDetailJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.FullyLinearLayoutManager;
import com.belvetor.houseapp.view.MyScrollview;
import com.belvetor.zhj.mylibrary.bannerview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.views.FlowLayout;
import com.belvetor.zhj.mylibrary.views.GridViewForScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RentHouseDetailActivity extends BaseActivity {

	/**
	 * Listing id from the launching intent's "houseId" extra, or 0 when the extra is absent; it is
	 * reused for the detail request, favourite, viewing request, report and share link.
	 */
	private int houseId;
	/**
	 * Facility titles from the room string array; their order fixes which facility each grid index
	 * shows.
	 */
	private String[]  roomArray;
	/**
	 * One entry per facility title; the response writes flags into indexes 0 to 11 in place, so
	 * the adapter keeps the same items throughout.
	 */
	private List<HouseConfig> hcList = new ArrayList<HouseConfig>();
	private HouseConfigAdapter hcAdapter;
	/**
	 * Image URLs kept for the full-screen viewer; empty until a response with images arrives, so
	 * banner taps do nothing before then.
	 */
	private ArrayList<String> listScanImage = new ArrayList<String>();
	/**
	 * Other rentals sent in the detail response, shown at the bottom of the page.
	 */
	private List<RentHouseBean> houseList = new ArrayList<RentHouseBean>();
	private RentHouseListAdapter houseAdapter;
	/**
	 * Viewing-request confirmation dialog; its buttons dismiss it through this field.
	 */
	private MaterialDialog mDialog;
	/**
	 * Parsed detail from the last successful response; null until one arrives.
	 */
	private RentHouseDetailData houseDetail;

	private AbSlidingPlayView banner;
	private GridViewForScrollView gv_peizhi;
	private TextView tv_house_title;
	private TextView tv_desc;
	private TextView tv_price;
	private TextView tv_plot;
	private TextView tv_property_time;
	private TextView tv_greening;
	private TextView tv_house_count;
	private TextView tv_wuye_price;
	private TextView tv_wuye;
	private TextView tv_kfs;
	private TextView tv_wy;
	private TextView tv_car_count;
	private TextView tv_house_time;
	private TextView tv_publish;
	private TextView tv_ht;
	private TextView tv_floor;
	private TextView tv_zhuangxiu;
	private TextView tv_chaoxiang;
	private FlowLayout fl_flag;
	/**
	 * Bottom action bar entries; onClick tells them apart by view id.
	 */
	RelativeLayout rl_collection;
	RelativeLayout rl_chat;
	RelativeLayout rl_share;
	LinearLayout rl_call;

	/**
	 * Icon and label of the call button, switched by the response between dial mode and
	 * contact-request mode.
	 */
	private ImageView iv_call;
	private TextView tv_call;
	private MyScrollview sv;
	private RecyclerView mRecyclerView;

	@Override
	protected void onBeforeSetContentLayout() {
		// Read before the layout is set so that initData can request this listing.
		houseId=getIntent().getIntExtra("houseId", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_rent_house_detail_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		// The right-hand top bar text is the report entry, handled under tv_right in onClick.
		tv_title.setText("");
		tv_right.setText("举报");
		// setErrorView and setMyContentView in the response switch between this placeholder and
		// the content.
		initLoadView(R.id.empty_layout);
		sv=(MyScrollview)findViewById(R.id.sv);
        banner=(AbSlidingPlayView)findViewById(R.id.banner);
        banner.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        banner.setParentScrollView(sv);
        // Banner height is 60% of the screen width stored on the app object, e.g. 1080 px wide
        // gives 648 px.
        LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width*0.6));
        banner.setLayoutParams(bannerParam);
        // A placeholder page keeps the banner from being empty before images load; the response
        // removes it along with all other pages before adding real ones.
        View mPlayView = LayoutInflater.from(this).inflate(R.layout.ad_view_item,null);
        banner.addView(mPlayView);
        banner.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
			@Override
			public void onClick(int position) {
				// position indexes listScanImage, which holds one URL per banner page once images
				// have loaded.
				if(listScanImage.size()>0) {
					Intent intent = new Intent(RentHouseDetailActivity.this, ShowImgActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("imgs", listScanImage);
					startActivity(intent);
				}
			}
		});

	    gv_peizhi=(GridViewForScrollView)findViewById(R.id.gv_peizhi);
		hcAdapter=new HouseConfigAdapter(this,R.layout.grid_item_house_peizhi,hcList);
	    gv_peizhi.setAdapter(hcAdapter);

		tv_house_title=(TextView)findViewById(R.id.tv_house_title);
		tv_desc=(TextView)findViewById(R.id.tv_desc);
		tv_price=(TextView)findViewById(R.id.tv_price);
		tv_plot=(TextView)findViewById(R.id.tv_plot);
		tv_property_time=(TextView)findViewById(R.id.tv_property_time);
		tv_greening=(TextView)findViewById(R.id.tv_greening);
		tv_house_count=(TextView)findViewById(R.id.tv_house_count);
		tv_wuye_price=(TextView)findViewById(R.id.tv_wuye_price);
		tv_wuye=(TextView)findViewById(R.id.tv_wuye);
		tv_kfs=(TextView)findViewById(R.id.tv_kfs);
		// The address text also serves as the navigation trigger handled in onClick.
		tv_kfs.setOnClickListener(this);
		tv_wy=(TextView)findViewById(R.id.tv_wy);
		tv_car_count=(TextView)findViewById(R.id.tv_car_count);
		tv_house_time=(TextView)findViewById(R.id.tv_house_time);
		tv_publish=(TextView)findViewById(R.id.tv_publish);
		tv_ht=(TextView)findViewById(R.id.tv_ht);
		tv_floor=(TextView)findViewById(R.id.tv_floor);
		tv_zhuangxiu=(TextView)findViewById(R.id.tv_zhuangxiu);
		tv_chaoxiang=(TextView)findViewById(R.id.tv_chaoxiang);
		fl_flag=(FlowLayout)findViewById(R.id.fl_flag);

		rl_collection=(RelativeLayout)findViewById(R.id.rl_collection);
		rl_chat=(RelativeLayout)findViewById(R.id.rl_chat);
		rl_share=(RelativeLayout)findViewById(R.id.rl_share);
		rl_call=(LinearLayout)findViewById(R.id.rl_call);
		rl_collection.setOnClickListener(this);
		rl_chat.setOnClickListener(this);
		rl_share.setOnClickListener(this);
		rl_call.setOnClickListener(this);

		iv_call=(ImageView)findViewById(R.id.iv_call);
		tv_call=(TextView)findViewById(R.id.tv_call);

		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		houseAdapter=new RentHouseListAdapter(mRecyclerView, R.layout.list_item_sale_rent_house, houseList);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
		mRecyclerView.addItemDecoration(line);

		mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(houseAdapter);
		houseAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object o, int position) {
				 // Opens a new instance of this same screen for the tapped listing, so one screen
				 // stacks per listing viewed.
				 Intent intent=new Intent(RentHouseDetailActivity.this,RentHouseDetailActivity.class);
				intent.putExtra("houseId",houseList.get(position).getRentHouse_Id());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
				return false;
			}
		});

	}

	@Override
	protected void initData() {
		// Every facility starts as "N" so the grid renders before the response; the response then
		// overwrites the flags by index.
		roomArray=getResources().getStringArray(R.array.room);
		for (int i=0;i<roomArray.length;i++){
			HouseConfig bean=new HouseConfig();
			bean.setTitle(roomArray[i]);
			bean.setYorn("N");
			hcList.add(bean);
		}
		hcAdapter.notifyDataSetChanged();
		RentHouseDetailJson param = new RentHouseDetailJson();
		param.setUserId(MainApp.theApp.userId);
		param.setRentHouse_Id(houseId);
		getData(param);
	}

	@Override
	protected void onErrorPagerClick() {
		// Same request as initData, rebuilt from houseId; the facility list is not seeded again,
		// so a retry keeps the existing grid entries.
		RentHouseDetailJson param = new RentHouseDetailJson();
		param.setUserId(MainApp.theApp.userId);
		param.setRentHouse_Id(houseId);
		getData(param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_kfs:
				if(houseDetail.getBuildDetail()==null){ // 没有楼盘信息，也就没有可导航的位置
					break;
				}
				try {
					// Tries the Baidu Maps app first, with a driving route from the device
					// location stored on the app object to the building coordinates; if parsing
					// fails or no app handles the intent, startActivity or getIntent throws and
					// the catch takes over.
					Intent navIntent = Intent.getIntent("intent://map/direction?origin=latlng:" + MainApp.theApp.lat + "," + MainApp.theApp.lon+"|name:我的位置"+ "&destination="+houseDetail.getBuildDetail().getSecBuildDetail_Latitude()+","+houseDetail.getBuildDetail().getSecBuildDetail_Longitude()+"&mode=driving"+"&region=" +"&src=thirdapp.navi.belvetor.houseapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					startActivity(navIntent);
				}catch (Exception e){
					// Fallback: the same origin and destination as a web directions page, opened
					// in WebViewMapActivity with the current city as region.
					String uri ="http://api.map.baidu.com/direction?origin=latlng:"+MainApp.theApp.lat+","+MainApp.theApp.lon+"|name:我的位置&destination="+houseDetail.getBuildDetail().getSecBuildDetail_Latitude()+","+houseDetail.getBuildDetail().getSecBuildDetail_Longitude()+"&mode=driving&region="+MainApp.theApp.city+"&output=html&src=belvetor|houseapp";
					Intent navIntent=new Intent(this,WebViewMapActivity.class);
					navIntent.putExtra("url",uri);
					startActivity(navIntent);
					e.printStackTrace();
				}
				break;
			case R.id.rl_collection:
				// userId 0 means not logged in; the login screen is opened with from=1 here and in
				// the other guarded actions.
				if(MainApp.theApp.userId==0){
					Intent intent=new Intent(this, LoginActivity.class);
					intent.putExtra("from", 1);
					startActivity(intent);
				}else{
					AddUserCollectJson param=new AddUserCollectJson();
					// Class 2 marks a rental; the same value 2 is used as the class of the viewing
					// request, the type of the report and the type of the chat card.
					param.setCollect_Class(2);
					param.setValueId(houseId);
					param.setUserid(MainApp.theApp.userId);
					addCollection(param);
				}
				break;
			case R.id.rl_chat:
				if(MainApp.theApp.userId==0){
					Intent intent=new Intent(this, LoginActivity.class);
					intent.putExtra("from", 1);
					startActivity(intent);
				}else{
					// Compares the poster's chat account with the current chat login, so a user
					// cannot open a chat with themselves.
					if(houseDetail.getRentHouse_User_EmName().equals(EMClient.getInstance().getCurrentUser())){
						Toast.makeText(this,R.string.Cant_chat_with_yourself,Toast.LENGTH_SHORT).show();
					}else{
						Intent intent=new Intent(this, ChatActivity.class);
						// For a logged-in intention user the chat target is the agent phone stored
						// on that user rather than the poster's chat account.
						if(MainApp.theApp.userId>0 && "Y".equals(MainApp.theApp.mLoginUtil.getUser().getIsIntentionUser())){
							intent.putExtra("userId", MainApp.theApp.mLoginUtil.getUser().getAgent_Phone());
						}else{
							intent.putExtra("userId", houseDetail.getRentHouse_User_EmName());
						}
						// The chat screen gets a house card built from the detail, using the first
						// image or an empty string when there are none.
						SendHouseBean bean=new SendHouseBean();
						bean.setHouseId(houseDetail.getRentHouse_Id());
						bean.setImg(houseDetail.getListScanImage()!=null&&houseDetail.getListScanImage().size()>0?houseDetail.getListScanImage().get(0):"");
						bean.setTitle(houseDetail.getSecBuildDetail_Name());
						bean.setFx(houseDetail.getRentHouse_Fangxing());
						bean.setArea(houseDetail.getRentHouse_SpecificArea());
						bean.setDesc(houseDetail.getRentHouse_Describe());
						bean.setPrice(houseDetail.getRentHouse_RentPrice());
						bean.setType(2);
						intent.putExtra("house",bean);
						startActivity(intent);
					}
				}
				break;
			case R.id.rl_share:
				// Link carries the listing id and type 2; the image falls back to a fixed logo URL
				// without photos, and the title prefix falls back to a fixed name without an
				// agent. Area and price are cast to int in the title, e.g. 89.5 becomes "89平",
				// while the body text keeps them uncast.
				String share_url="http://www.houseportal.example/app/house/info.html?id="+houseId+"&type=2";
					showShare(share_url,houseDetail.getListScanImage()!=null&&houseDetail.getListScanImage().size()>0?houseDetail.getListScanImage().get(0):"http://cdn.houseportal.example/logo_bind.png",(TextUtils.isEmpty(houseDetail.getRentHouse_Agent_Name())?"小房人":houseDetail.getRentHouse_Agent_Name())+"-"+houseDetail.getSecBuildDetail_Name() +"   "+(int)houseDetail.getRentHouse_SpecificArea()+"平" +"  "+ (int)houseDetail.getRentHouse_RentPrice()+"元/月",
							houseDetail.getSecBuildDetail_Name()+"  "+houseDetail.getRentHouse_Fangxing()+"  "+houseDetail.getRentHouse_SpecificArea() + "平" + "  " + houseDetail.getRentHouse_RentPrice() + "元/月" + "  " + "点击查看详情");

				break;
			case R.id.rl_call:
				// Origin type 2 or an allowed viewing shows the phone without login; otherwise a
				// logged-out user goes to login, and a logged-in user on an origin-type-1 listing
				// either confirms an exclusive listing in a dialog or sends the viewing request at
				// once. Other origin types do nothing on this path.
				if(houseDetail.getRentHouse_OriginType()==2 || "Y".equals(houseDetail.getIsLook_Allowed())){
					if(TextUtils.isEmpty(houseDetail.getRentHouse_User_Mobile())){
						Toast.makeText(this, "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
					}else{
						Uri uri = Uri.parse("tel:" + houseDetail.getRentHouse_User_Mobile());
						// ACTION_DIAL only fills in the dialer, so the user still presses call.
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);  //直接call为actionCAll
						startActivity(intent);
					}
				}else if(MainApp.theApp.userId==0){
					Intent intent=new Intent(this, LoginActivity.class);
					intent.putExtra("from", 1);
					startActivity(intent);
				}else{
					if(houseDetail.getRentHouse_OriginType()==1){
						if("Y".equals(houseDetail.getRentHouse_IsExclusive())) {
							initLookDialog();
						}else{
							AddUserApplyViewMsg applyparam=new AddUserApplyViewMsg();
							applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
							applyparam.setApplyViewMsg_Class(2);
							applyparam.setApplyViewMsg_HouseId(houseId);
							applyparam.setApplyViewMsg_User_Id(houseDetail.getRentHouse_User_Id());
							userApplyLook(applyparam);
						}
					}
				}
				break;
			case R.id.tv_right:
				if(MainApp.theApp.userId==0){
					Intent intent=new Intent(this, LoginActivity.class);
					intent.putExtra("from", 1);
					startActivity(intent);
				}else{
					// Report screen gets the listing id and type 2.
					Intent intent=new Intent(this, ReportActivity.class);
					intent.putExtra("houseId", houseId);
					intent.putExtra("type", 2);
					startActivity(intent);
				}
				break;
			case R.id.iv_left:
				finish();
				break;
		}
	}

	/**
	 * Builds the exclusive-listing confirmation: agree dismisses and sends the same viewing
	 * request as the non-exclusive path in onClick, cancel only dismisses. mDialog is assigned by
	 * show() before either button can be tapped.
	 */
	private void initLookDialog() {
		View lookView=LayoutInflater.from(this).inflate(R.layout.dialog_house_look_layout, null);
		Button bt_agree=(Button)lookView.findViewById(R.id.bt_agree);
		Button bt_cancel=(Button)lookView.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		bt_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				AddUserApplyViewMsg applyparam=new AddUserApplyViewMsg();
				applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
				applyparam.setApplyViewMsg_Class(2);
				applyparam.setApplyViewMsg_HouseId(houseId);
				applyparam.setApplyViewMsg_User_Id(houseDetail.getRentHouse_User_Id());
				userApplyLook(applyparam);
			}
		});
		// The custom view is wrapped in a scroll view by the dialog builder's second argument.
		mDialog = new MaterialDialog.Builder(this).customView(lookView,true).show();
	}

	/**
	 * A null result or a nonzero code shows the error view, a nonzero code also toasts desc, and
	 * any parse or binding exception ends in the error view too.
	 */
	private void getData(RentHouseDetailJson param) {
		String[] key={"param"};
		String[] value={FastJsonTools.toJson(param)};
		final String housedetailUrl= "https://app.houseportal.example/Id_Index.asmx/GetRentHouseDetail_1_4";
		HttpRequest.getInstance(this,false).postForString(housedetailUrl, key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				if(result==null){
					setErrorView();
				}else{
					try{
						JSONObject json=new JSONObject(result);
						int code=json.getInt("code");
						String desc=json.getString("desc");
						if(code==0){
							// Content is shown before parsing, so an exception later in binding
							// still falls through to setErrorView.
							setMyContentView();
							JSONObject content=json.getJSONObject("content");
							String detailInfo=content.getString("detailInfo");
							houseDetail = FastJsonTools.getJson(detailInfo, RentHouseDetailData.class);
							if (houseDetail != null) {
								// Images replace every banner page, the placeholder included, and
								// the viewer's list; when the list is null both keep their
								// previous state.
								if (houseDetail.getListScanImage() != null) {
									banner.removeAllViews();
									listScanImage.clear();
									listScanImage.addAll(houseDetail.getListScanImage());
									for (String ad : listScanImage) {
										View mPlayView = LayoutInflater.from(RentHouseDetailActivity.this).inflate(R.layout.ad_view_item,null);
										ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
										PicassoImageLoader.setImageViewByUrl_df(RentHouseDetailActivity.this, ad, mPlayImage, R.mipmap.default_large);
										banner.addView(mPlayView);
									}
								}

								// Origin type 1 shows the nickname and switches the call button by
								// whether viewing is allowed, hiding chat when it is not; origin
								// type 2 always shows agent and nickname with the dial button and
								// chat.
								if(houseDetail.getRentHouse_OriginType()==1){
									tv_publish.setText("房源来源："+houseDetail.getRentHouse_User_NickName());
									if("Y".equals(houseDetail.getIsLook_Allowed())){
										iv_call.setImageResource(R.mipmap.icon_call);
										tv_call.setText("电话");
										rl_chat.setVisibility(View.VISIBLE);
									}else{
										iv_call.setImageResource(R.mipmap.icon_sheniqng);
										tv_call.setText("联系申请");
										rl_chat.setVisibility(View.GONE);
									}
								}else if(houseDetail.getRentHouse_OriginType()==2){
									tv_publish.setText("房源来源："+houseDetail.getRentHouse_Agent_Name()+" "+houseDetail.getRentHouse_User_NickName());
									iv_call.setImageResource(R.mipmap.icon_call);
									tv_call.setText("电话");
									rl_chat.setVisibility(View.VISIBLE);
								}
								// 发布人没有聊天账号时不显示聊天
								if(TextUtils.isEmpty(houseDetail.getRentHouse_User_EmName())){
									rl_chat.setVisibility(View.GONE);
								}

								tv_house_title.setText(houseDetail.getSecBuildDetail_Name());
								tv_desc.setText(houseDetail.getRentHouse_Describe());
								// Price is shown per month with a currency sign, e.g. 3200 gives
								// "￥3200元/月".
								tv_price.setText("￥" + houseDetail.getRentHouse_RentPrice()+"元/月");
								
								// Index i of hcList receives the i-th facility flag, so the room
								// array must hold at least twelve titles in the order bed, washer,
								// broadband, air conditioner, TV, refrigerator, cupboard, heater,
								// sofa, desk, cooking, balcony.
								RoomFacilitiesData facilitiesInfo = houseDetail.getFacilitiesInfo();
								if (facilitiesInfo != null) {
									hcList.get(0).setYorn(facilitiesInfo.getRoomFacilities_Bed());
									hcList.get(1).setYorn(facilitiesInfo.getRoomFacilities_Washer());
									hcList.get(2).setYorn(facilitiesInfo.getRoomFacilities_Broadband());
									hcList.get(3).setYorn(facilitiesInfo.getRoomFacilities_Air());
									hcList.get(4).setYorn(facilitiesInfo.getRoomFacilities_TV());
									hcList.get(5).setYorn(facilitiesInfo.getRoomFacilities_Refrigerator());
									hcList.get(6).setYorn(facilitiesInfo.getRoomFacilities_Cupboard());
									hcList.get(7).setYorn(facilitiesInfo.getRoomFacilities_Heater());
									hcList.get(8).setYorn(facilitiesInfo.getRoomFacilities_Sofa());
									hcList.get(9).setYorn(facilitiesInfo.getRoomFacilities_Desk());
									hcList.get(10).setYorn(facilitiesInfo.getRoomFacilities_Cook());
									hcList.get(11).setYorn(facilitiesInfo.getRoomFacilities_Balcony());
								
									hcAdapter.notifyDataSetChanged();
								}

								tv_ht.setText(houseDetail.getRentHouse_HousingTypes());
								tv_floor.setText(houseDetail.getRentHouse_FloorsTypes());
								tv_zhuangxiu.setText(houseDetail.getRentHouse_Decorate());
								tv_chaoxiang.setText(houseDetail.getRentHouse_Toward());

								// Building facts are filled only when the detail carries them;
								// otherwise those fields keep their layout text.
								SecBuildDetailData info = houseDetail.getBuildDetail();
								if (info != null) {
									// Numeric fields are joined with "" to become text, since
									// setText with a bare int would be read as a resource id.
									tv_plot.setText(info.getSecBuildDetail_PlotRatio()+"");
									tv_property_time.setText(info.getSecBuildDetail_RightsYear()+"");
									tv_greening.setText(info.getSecBuildDetail_AffRatio()+"");
									tv_house_count.setText(info.getSecBuildDetail_Households() + "户");
									tv_wuye_price.setText(info.getSecBuildDetail_ManagerFee());
									tv_wuye.setText(info.getSecBuildDetail_Property());
									tv_kfs.setText(info.getSecBuildDetail_Address());
									tv_wy.setText(info.getSecBuildDetail_PropertyType());
									tv_car_count.setText(info.getSecBuildDetail_ParkingSpace()+"");
									tv_house_time.setText(info.getSecBuildDetail_CompletTime());
								}

								// The bottom list is replaced only when the response carries one;
								// a null list keeps the previous entries.
								if (houseDetail.getListRent() != null) {
									houseList.clear();
									houseList.addAll(houseDetail.getListRent());
									houseAdapter.notifyDataSetChanged();
								}

								// Chips are cleared on every load so a retry does not duplicate
								// them. An empty color uses blue_txt, otherwise the server string
								// goes through Color.parseColor, e.g. "#FF6600"; a string it
								// cannot parse throws and the outer catch shows the error view.
								fl_flag.removeAllViews();
								if (houseDetail.getListMarks() != null) {
									for (MarksData data : houseDetail.getListMarks()) {
										View view=LayoutInflater.from(RentHouseDetailActivity.this).inflate(R.layout.flag_special_item, null);
										TextView tv_flag=(TextView)view.findViewById(R.id.tv_flag);
										tv_flag.setText(data.getMarks_Name());
										if(TextUtils.isEmpty(data.getMarks_Color())){
											tv_flag.setBackgroundColor(getResources().getColor(R.color.blue_txt));
										}else{
											tv_flag.setBackgroundColor(Color.parseColor(data.getMarks_Color()));
										}
										fl_flag.addView(view);
									}
								}

							}
						}else{
							setErrorView();
							Toast.makeText(RentHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						e.printStackTrace();
						setErrorView();
					}
				}
			}

		});
	}

	/**
	 * The progress dialog covers the request. On code 0 an event tells subscribers to reload
	 * rental favourites; desc is toasted for success and failure codes alike.
	 */
	private void addCollection(AddUserCollectJson param) {
		progressDialog.show();
		String[] key={"param"};
		String[] value={FastJsonTools.toJson(param)};
		final String addcollectUrl="https://app.houseportal.example/Id_Login.asmx/AddUserCollect";
		HttpRequest.getInstance(this,false).postForString(addcollectUrl, key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				if(result==null){
					// A null result stands for a failed request and only toasts a network message.
					Toast.makeText(RentHouseDetailActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				}else {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if (code == 0) {
							//通知收藏成功
							EventBus.getDefault().post(new EventBusBean(AppConfig.REFRESH_RENT_ATTENTION, ""));
						}
						Toast.makeText(RentHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
					}catch(Exception e){
						// A malformed reply is only logged, with no toast.
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Sends the viewing request and toasts the server desc whatever the code; a reply without code
	 * or desc throws and is only logged.
	 */
	private void userApplyLook(AddUserApplyViewMsg param) {
		progressDialog.show();
		String[] key={"param"};
		String[] value={FastJsonTools.toJson(param)};
		final String applylookUrl="https://app.houseportal.example/Id_Login.asmx/AddUserApplyViewMsg";
		HttpRequest.getInstance(this,false).postForString(applylookUrl, key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				if(result==null){
					Toast.makeText(RentHouseDetailActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				}else {
					try {
						JSONObject json = new JSONObject(result);
						json.getInt("code");
						String desc = json.getString("desc");
						Toast.makeText(RentHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}


	/**
	 * Builds the one-key share panel with the given link, image, title and text, hiding the WeChat
	 * favourite target.
	 */
	private void showShare(final String url, final String img, final String title, final String content) {
		OnekeyShare oks = new OnekeyShare();
		oks.addHiddenPlatform("WechatFavorite");
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setImageUrl(img);
		oks.setUrl(url);
		// comment是我对这条分享的评论
		oks.setComment(getString(R.string.ssdk_oks_share));
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		oks.setVenueName("小房人");
		oks.setVenueDescription("真实房源，专业服务");
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// For WeChat Moments the body text becomes the title and the image and links are set
		// again; other platforms keep the values set above.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				//微信朋友圈
				if("WechatMoments".equals(platform.getName())){
					paramsToShare.setTitle(content);
					paramsToShare.setImageUrl(img);
					paramsToShare.setTitleUrl(url);
					paramsToShare.setUrl(url);
				}
			}
		});
		// Opens the share panel over this activity.
		oks.show(this);
	}

}
