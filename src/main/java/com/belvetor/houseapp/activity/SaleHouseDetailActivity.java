/*
 * Shows one second-hand sale listing, fetched by the id passed in the launching intent, and offers
 * actions on it. initData and onErrorPagerClick both post that id with the user id to the detail
 * endpoint. The callback in getData stores the parsed SecHousingDetailData in houseDetail and
 * fills the image banner, price figures, building facts, tag chips and a list of related houses.
 * onClick routes the buttons (navigate, loan calculator, collect, chat, share, call, report,
 * back), and most branches read houseDetail, so they rely on a load having succeeded. Server-side
 * actions go through addCollection and userApplyLook, which post a single "param" JSON value the
 * same way getData does.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvetor.houseapp.adapter.HouseListAdapter;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.bean.HouseBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.SecBuildDetailData;
import com.belvetor.houseapp.bean.SecHousingDetailData;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.houseapp.jsonparams.AddUserApplyViewMsg;
import com.belvetor.houseapp.jsonparams.AddUserCollectJson;
import com.belvetor.houseapp.jsonparams.SecHousingDetailJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.FullyLinearLayoutManager;
import com.belvetor.houseapp.view.MyScrollview;
import com.belvetor.zhj.mylibrary.bannerview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaleHouseDetailActivity extends BaseActivity {

    /**
     * Id of the listing shown; 0 when the intent carries no "houseId" extra. It is sent by the
     * detail, collect, apply and report requests and embedded in the share link.
     */
    private int houseId;
    private RecyclerView mRecyclerView;
    private HouseListAdapter houseAdapter;
    /**
     * Related houses from the last detail response; the adapter is built over this list, and item
     * clicks index into it by position.
     */
    private List<HouseBean> houseList = new ArrayList<HouseBean>();
    private AbSlidingPlayView banner;
    /**
     * Image URLs of the current listing, refilled on each load that carries an image list and
     * handed to the full-screen viewer together with the clicked banner position.
     */
    private ArrayList<String> listScanImage = new ArrayList<String>();
    private MyScrollview sv;
    /**
     * Labels filled from houseDetail and its building detail in getData; tv_kfs shows the building
     * address and also acts as the navigation button.
     */
    private TextView tv_house_title, tv_price, tv_area, tv_plot,tv_kfs,
            tv_property_time, tv_greening, tv_house_count, tv_wuye_price,
            tv_wy,tv_car_count, tv_house_time, tv_publish, tv_ht, tv_floor,
            tv_zhuangxiu, tv_chaoxiang,tv_fx,tv_first,tv_month_price,tv_wuye,tv_desc,tv_call;
    private TextView tv_price_m;
    private FlowLayout fl_flag;
    private Button bt_cal;
    private RelativeLayout rl_collection, rl_chat, rl_share;
    LinearLayout rl_call;
    private ImageView iv_call;
    /**
     * Last parsed detail; null until getData gets a code 0 response whose detailInfo parses.
     */
    private SecHousingDetailData houseDetail;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it; set by initLookDialog.
     */
    private MaterialDialog mDialog;

    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the view is built so that initData can request this listing.
        houseId = getIntent().getIntExtra("houseId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sale_house_detail_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        // The title stays blank; the right-hand label opens the report screen through the tv_right
        // case in onClick.
        tv_title.setText("");
        tv_right.setText("举报");
        initLoadView(R.id.empty_layout);
        sv = (MyScrollview) findViewById(R.id.sv);
        banner = (AbSlidingPlayView) findViewById(R.id.banner);
        banner.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // The banner is told about the enclosing scroll view it sits in.
        banner.setParentScrollView(sv);
        // Banner height is 60% of the screen width held by MainApp; for example, a width of 1080
        // gives 648 pixels.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width * 0.6)));
        // Placeholder page so the banner is not empty before data arrives; getData removes it once
        // the response has an image list.
        View mPlayView = LayoutInflater.from(SaleHouseDetailActivity.this).inflate(R.layout.ad_view_item, null);
        banner.addView(mPlayView);

        banner.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
            @Override
            public void onClick(final int position) {
                // The placeholder has no URL behind it, so clicks are ignored until images are
                // loaded.
                if (listScanImage.size() > 0) {
                    Intent intent = new Intent(SaleHouseDetailActivity.this, ShowImgActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("imgs", listScanImage);
                    startActivity(intent);
                }
            }
        });

        bt_cal = (Button) findViewById(R.id.bt_cal);
        // Opens the loan calculator with no extras; it gets no price from this listing.
        bt_cal.setOnClickListener(this);
        tv_house_title = (TextView) findViewById(R.id.tv_house_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_m = (TextView) findViewById(R.id.tv_price_m);
        tv_first = (TextView) findViewById(R.id.tv_first);
        tv_month_price = (TextView) findViewById(R.id.tv_month_price);
        tv_fx = (TextView) findViewById(R.id.tv_fx);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_plot = (TextView) findViewById(R.id.tv_plot);
        tv_property_time = (TextView) findViewById(R.id.tv_property_time);
        tv_greening = (TextView) findViewById(R.id.tv_greening);
        tv_house_count = (TextView) findViewById(R.id.tv_house_count);
        tv_wuye_price = (TextView) findViewById(R.id.tv_wuye_price);
        tv_wuye = (TextView)findViewById(R.id.tv_wuye);
        tv_kfs = (TextView)findViewById(R.id.tv_kfs);
        tv_kfs.setOnClickListener(this);
        tv_wy = (TextView) findViewById(R.id.tv_wy);
        tv_car_count = (TextView) findViewById(R.id.tv_car_count);
        tv_house_time = (TextView) findViewById(R.id.tv_house_time);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        tv_ht = (TextView) findViewById(R.id.tv_ht);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_zhuangxiu = (TextView) findViewById(R.id.tv_zhuangxiu);
        tv_chaoxiang = (TextView) findViewById(R.id.tv_chaoxiang);
        fl_flag = (FlowLayout) findViewById(R.id.fl_flag);
        rl_collection = (RelativeLayout) findViewById(R.id.rl_collection);
        rl_chat = (RelativeLayout) findViewById(R.id.rl_chat);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        rl_call = (LinearLayout) findViewById(R.id.rl_call);
        // All four action bars and tv_kfs route to the onClick switch of this activity.
        rl_collection.setOnClickListener(this);
        rl_chat.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_call.setOnClickListener(this);
        iv_call = (ImageView) findViewById(R.id.iv_call);
        tv_call = (TextView) findViewById(R.id.tv_call);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Related listings shown under the details; the rows are filled from
        // houseDetail.getListSec().
        houseAdapter = new HouseListAdapter(mRecyclerView, R.layout.list_item_sale_rent_house, houseList);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(houseAdapter);
        houseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Opens another instance of this same activity for the tapped related house, so
                // detail screens stack and back returns here.
                Intent intent = new Intent(SaleHouseDetailActivity.this, SaleHouseDetailActivity.class);
                intent.putExtra("houseId", houseList.get(position).getSecHousing_Id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Same request as onErrorPagerClick; a userId of 0, which the code treats as logged out,
        // is sent as is.
        SecHousingDetailJson param = new SecHousingDetailJson();
        param.setUserId(MainApp.theApp.userId);
        param.setSecHousing_Id(houseId);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page resends the identical request.
        SecHousingDetailJson param = new SecHousingDetailJson();
        param.setUserId(MainApp.theApp.userId);
        param.setSecHousing_Id(houseId);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_cal:
                intent = new Intent(SaleHouseDetailActivity.this, HouseLoanActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_kfs:
                if (houseDetail.getBuildDetail() == null) { // 没有楼盘信息，也就没有可导航的位置
                    break;
                }
                // Tries the navigation intent URI for the map app first, with MainApp's current
                // latitude and longitude as origin and the building's coordinates as destination.
                // Intent.getIntent throws on a malformed URI, and startActivity throws when no app
                // can handle it; both land in the catch.
                try {
                    intent = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:" + MainApp.theApp.lat + "," + MainApp.theApp.lon + "|name:我的位置" +        //起点
                            "&destination=" + houseDetail.getBuildDetail().getSecBuildDetail_Latitude()
                            + "," + houseDetail.getBuildDetail().getSecBuildDetail_Longitude() + "" +        //终点
                            "&mode=driving" +          //导航路径方式
                            "&region=" +
                            "&src=thirdapp.navi.belvetor.houseapp#Intent;" +
                            "scheme=bdapp;package=com.baidu.BaiduMap;end");

                    startActivity(intent);
                } catch (Exception e) {
                    // 未能打开百度地图应用时改用网页导航
                    String url = "http://api.map.baidu.com/direction?" +
                            "origin=latlng:" + MainApp.theApp.lat + "," + MainApp.theApp.lon + "|name:我的位置" +        //起点
                            "&destination=" + houseDetail.getBuildDetail().getSecBuildDetail_Latitude()
                            + "," + houseDetail.getBuildDetail().getSecBuildDetail_Longitude() + "" +        //终点
                            "&mode=driving" +          //导航路径方式
                            "&region=" + MainApp.theApp.city +           //城市名称
                            "&output=html" +
                            "&src=belvetor|houseapp";
                    // The web fallback URL also carries the city as the region and asks for HTML
                    // output, and it is shown inside WebViewMapActivity.
                    intent = new Intent(this, WebViewMapActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    e.printStackTrace();
                }

                break;
            case R.id.rl_collection:
                // A userId of 0 is treated as logged out; the login screen opens with from=1, as
                // in the chat, call and report branches.
                if (MainApp.theApp.userId == 0) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else {
                    AddUserCollectJson param = new AddUserCollectJson();
                    // Collect class 1 goes with this sale listing's id; the report and apply
                    // requests also use 1 for this listing kind.
                    param.setCollect_Class(1);
                    param.setValueId(houseId);
                    param.setUserid(MainApp.theApp.userId);
                    addCollection(param);
                }
                break;
            case R.id.rl_chat:
                if (MainApp.theApp.userId == 0) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else {
                    // Compares the publisher's chat account with the logged-in chat user, so a
                    // publisher cannot open a chat with themself.
                    if (houseDetail.getSecHousing_User_EmName().equals(EMClient.getInstance().getCurrentUser())) {
                        Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        intent = new Intent(this, ChatActivity.class);
                        // A logged-in user whose record is flagged "Y" as an intention user chats
                        // with the agent phone stored on their own login record instead of with
                        // the publisher.
                        if (MainApp.theApp.userId > 0 && "Y".equals(MainApp.theApp.mLoginUtil.getUser().getIsIntentionUser())) {
                            intent.putExtra("userId", MainApp.theApp.mLoginUtil.getUser().getAgent_Phone());
                        } else {
                            intent.putExtra("userId", houseDetail.getSecHousing_User_EmName());
                        }
                        // House card sent into the chat: the first image or an empty string when
                        // there are none, building name, layout, area, description, total price
                        // and type 1.
                        SendHouseBean bean = new SendHouseBean();
                        bean.setHouseId(houseDetail.getSecHousing_Id());
                        bean.setImg(houseDetail.getListScanImage() != null && houseDetail.getListScanImage().size() > 0 ? houseDetail.getListScanImage().get(0) : "");
                        bean.setTitle(houseDetail.getSecBuildDetail_Name());
                        bean.setFx(houseDetail.getSecHousing_Fangxing());
                        bean.setArea(houseDetail.getSecHousing_SpecificArea());
                        bean.setDesc(houseDetail.getSecHousing_Describe());
                        bean.setPrice(houseDetail.getSecHousing_TotalPrice());
                        bean.setType(1);  //1 sale house
                        intent.putExtra("house", bean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_share:
                // The share link carries the id and type=1, and the image falls back to a fixed
                // logo when there are no photos. The title casts area and price to int, so area
                // 89.6 and price 150.8 show as "89平 150万", while the content text keeps the full
                // values.
                showShare("http://www.houseapp.example/app/house/info.html?id=" + houseId + "&type=1",
                        houseDetail.getListScanImage() != null && houseDetail.getListScanImage().size() > 0 ? houseDetail.getListScanImage().get(0)
                                : "http://cdn.houseapp.example/logo_bind.png",
                        (TextUtils.isEmpty(houseDetail.getSecHousing_Agent_Name()) ? "小房人" : houseDetail.getSecHousing_Agent_Name()) + "-" + houseDetail.getSecBuildDetail_Name() + "   " + (int) houseDetail.getSecHousing_SpecificArea() + "平  " + (int) houseDetail.getSecHousing_TotalPrice() + "万",
                        houseDetail.getSecBuildDetail_Name() + "  " + houseDetail.getSecHousing_Fangxing() + "  " + houseDetail.getSecHousing_SpecificArea() + "平  " + houseDetail.getSecHousing_TotalPrice() + "万  点击查看详情");
                break;
            case R.id.rl_call:
                // 来源类型为2或已允许查看时直接拨号，否则未登录时去登录，来源类型为1时申请联系
                if (houseDetail.getSecHousing_OriginType() == 2 || "Y".equals(houseDetail.getIsLook_Allowed())) {
                    if (TextUtils.isEmpty(houseDetail.getSecHousing_User_Mobile())) {
                        Toast.makeText(this, "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        Uri uri = Uri.parse("tel:"+ houseDetail.getSecHousing_User_Mobile() );
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);

                    }
                } else if (MainApp.theApp.userId == 0) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else {
                    // Only origin type 1 leads anywhere here; other origin types without viewing
                    // permission do nothing once the user is logged in.
                    if (houseDetail.getSecHousing_OriginType() == 1) {
                        // Exclusive listings first ask for confirmation through initLookDialog;
                        // others send the contact application at once.
                        if ("Y".equals(houseDetail.getSecHousing_IsExclusive())) {
                            initLookDialog();
                        } else {
                            AddUserApplyViewMsg applyparam = new AddUserApplyViewMsg();
                            applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
                            applyparam.setApplyViewMsg_Class(1);
                            applyparam.setApplyViewMsg_HouseId(houseId);
                            applyparam.setApplyViewMsg_User_Id(houseDetail.getSecHousing_User_Id());
                            userApplyLook(applyparam);
                        }
                    }
                }
                break;
            case R.id.tv_right:
                if (MainApp.theApp.userId == 0) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else {
                    // Reporting needs a login, then passes the listing id with type 1.
                    intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("type", 1); //房源类型  1二手房
                    startActivity(intent);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }


    /**
     * Shows a confirmation dialog before applying for an exclusive listing's contact. Agree sends
     * the same AddUserApplyViewMsg that onClick builds on the non-exclusive path, and cancel only
     * closes the dialog. mDialog is assigned after the listeners are attached, but they can only
     * fire once the dialog is shown, and by then it is set.
     */
    private void initLookDialog() {
        View lookView = LayoutInflater.from(this).inflate(R.layout.dialog_house_look_layout, null);
        Button bt_agree = (Button) lookView.findViewById(R.id.bt_agree);
        Button bt_cancel = (Button) lookView.findViewById(R.id.bt_cancel);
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
                AddUserApplyViewMsg applyparam = new AddUserApplyViewMsg();
                applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
                applyparam.setApplyViewMsg_Class(1);
                applyparam.setApplyViewMsg_HouseId(houseId);
                applyparam.setApplyViewMsg_User_Id(houseDetail.getSecHousing_User_Id());
                userApplyLook(applyparam);
            }
        });
        mDialog = new MaterialDialog.Builder(this)
                .customView(lookView, true)
                .show();
    }


    /**
     * Posts the request JSON under the single form key "param" and renders the reply. A null
     * result, a non-zero code or any exception while parsing or populating switches to the error
     * view, from which onErrorPagerClick retries; a non-zero code also toasts the server's desc.
     */
    private void getData(SecHousingDetailJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest
                .getInstance(this, false)
                .postForString(
                        "https://app.houseapp.example/Id_Index.asmx/GetSecHousingDetail_1_4",
                        key,
                        value,
                        new HttpRequestCallback<String>() {
                            @Override
                            public void onResult(String result) {
                                if (result == null) {
                                    setErrorView();
                                } else {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        // getInt and getString throw when the key is missing,
                                        // which the catch turns into the error view.
                                        int code = json.getInt("code");
                                        String desc = json.getString("desc");
                                        if (code == 0) {
                                            // The content view is shown before parsing, so a later
                                            // failure in this block still falls through to
                                            // setErrorView in the catch.
                                            setMyContentView();
                                            // detailInfo is read as a string and parsed a second
                                            // time by FastJsonTools into the detail bean.
                                            String detailInfo = json.getJSONObject("content").getString("detailInfo");
                                            houseDetail = FastJsonTools.getJson(detailInfo, SecHousingDetailData.class);
                                            // A null parse leaves the content view up with nothing
                                            // filled in.
                                            if (houseDetail != null) {
                                                if (houseDetail.getListScanImage() != null) {
                                                    // Clears the placeholder or the previous pages, then
                                                    // adds one page per URL, loaded with default_large
                                                    // as the fallback image; without an image list, the
                                                    // old pages stay.
                                                    banner.removeAllViews();
                                                    listScanImage.clear();
                                                    listScanImage.addAll(houseDetail.getListScanImage());
                                                    for (String ad : listScanImage) {
                                                        View mPlayView = LayoutInflater.from(SaleHouseDetailActivity.this).inflate(R.layout.ad_view_item, null);
                                                        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                                                        PicassoImageLoader.setImageViewByUrl_df(SaleHouseDetailActivity.this, ad, mPlayImage, R.mipmap.default_large);
                                                        banner.addView(mPlayView);
                                                    }
                                                }
                                                // Origin type 1 shows the publisher's nickname. The
                                                // call button reads as a call only when viewing is
                                                // allowed; otherwise it reads as an application and
                                                // chat is hidden. Origin type 2 shows agent and
                                                // nickname and always offers call and chat.
                                                if(houseDetail.getSecHousing_OriginType() == 1){
                                                    tv_publish.setText("房源来源："+houseDetail.getSecHousing_User_NickName());
                                                    if("Y".equals(houseDetail.getIsLook_Allowed())){
                                                        iv_call.setImageResource(R.mipmap.icon_call);
                                                        tv_call.setText("电话");
                                                        rl_chat.setVisibility(View.VISIBLE);
                                                    }else {
                                                        iv_call.setImageResource(R.mipmap.icon_sheniqng);
                                                        tv_call.setText("联系申请");
                                                        rl_chat.setVisibility(View.GONE);
                                                    }
                                                }else if(houseDetail.getSecHousing_OriginType() == 2){
                                                    tv_publish.setText("房源来源："+houseDetail.getSecHousing_Agent_Name()+ " " +houseDetail.getSecHousing_User_NickName());
                                                    iv_call.setImageResource(R.mipmap.icon_call);
                                                    tv_call.setText("电话");
                                                    rl_chat.setVisibility(View.VISIBLE);
                                                }
                                                // 发布人没有聊天账号时不显示聊天
                                                if (TextUtils.isEmpty(houseDetail.getSecHousing_User_EmName())) {
                                                    // Runs after the origin branches so that it
                                                    // overrides any VISIBLE they set.
                                                    rl_chat.setVisibility(View.GONE);
                                                }

                                                tv_house_title.setText(houseDetail.getSecBuildDetail_Name());
                                                tv_desc.setText(houseDetail.getSecHousing_Describe());
                                                // The total price is shown in units of 万 (10,000
                                                // yuan), as the server sends it.
                                                tv_price.setText("￥" + houseDetail.getSecHousing_TotalPrice() + "万");
                                                // Price per square metre turns the total into yuan
                                                // and divides it by the area; for example, 150 and
                                                // 100 give 15000. The result is passed to StrUtil
                                                // with 2 as the precision argument.
                                                tv_price_m.setText(StrUtil.getBigDecimalValue("" + houseDetail.getSecHousing_TotalPrice() * 10000.0f / houseDetail.getSecHousing_SpecificArea(), 2) + "元/㎡");
                                                // First payment is the total times
                                                // System_BusinessPro; for example, 150 × 0.3 = 45万.
                                                tv_first.setText(StrUtil.getFloatDecimalValue(houseDetail.getSecHousing_TotalPrice() * MainApp.theApp.System_BusinessPro) + "万");
                                                tv_fx.setText(houseDetail.getSecHousing_Fangxing());
                                                tv_area.setText(houseDetail.getSecHousing_SpecificArea() + "㎡");
                                                // A zero rate is skipped because the payment formula
                                                // would divide by (1+0)^n − 1 = 0. The financed part
                                                // is the rest of the price in yuan, 150 × 0.7 ×
                                                // 10000 = 1,050,000, over 240 months. The percent
                                                // rate becomes a fraction, so 4.9 turns into 0.049.
                                                if (MainApp.theApp.System_BusinessRate > 0.0f) {
                                                    calBenXi(houseDetail.getSecHousing_TotalPrice() * (1.0f - MainApp.theApp.System_BusinessPro)* 10000.0f, 20 * 12, MainApp.theApp.System_BusinessRate / 100.0f);
                                                }
                                                tv_ht.setText(houseDetail.getSecHousing_HousingTypes());
                                                tv_floor.setText(houseDetail.getSecHousing_FloorsTypes());
                                                tv_zhuangxiu.setText(houseDetail.getSecHousing_Decorate());
                                                tv_chaoxiang.setText(houseDetail.getSecHousing_Toward());

                                                // Building facts are filled only when present;
                                                // otherwise the layout's own text stays.
                                                SecBuildDetailData info = houseDetail.getBuildDetail();
                                                if (info != null) {
                                                    tv_plot.setText(info.getSecBuildDetail_PlotRatio() + "");
                                                    tv_property_time.setText(info.getSecBuildDetail_RightsYear() + "");
                                                    tv_greening.setText(info.getSecBuildDetail_AffRatio() + "");
                                                    tv_house_count.setText(info.getSecBuildDetail_Households() + "户");
                                                    tv_wuye_price.setText(info.getSecBuildDetail_ManagerFee());
                                                    tv_wuye.setText(info.getSecBuildDetail_Property());
                                                    tv_kfs.setText(info.getSecBuildDetail_Address());
                                                    tv_wy.setText(info.getSecBuildDetail_PropertyType());
                                                    tv_car_count.setText(info.getSecBuildDetail_ParkingSpace() + "");
                                                    tv_house_time.setText(info.getSecBuildDetail_CompletTime());
                                                }
                                                if(houseDetail.getListSec() != null){
                                                    // Refilled in place and the adapter notified, since
                                                    // item clicks read this same list by position.
                                                    houseList.clear();
                                                    houseList.addAll(houseDetail.getListSec());
                                                    houseAdapter.notifyDataSetChanged();
                                                }

                                                // Cleared first so that a reload does not duplicate
                                                // the chips, even when the new response has no
                                                // marks.
                                                fl_flag.removeAllViews();
                                                if (houseDetail.getListMarks() != null) {
                                                    for (MarksData data : houseDetail.getListMarks()) {
                                                        View view = LayoutInflater.from(SaleHouseDetailActivity.this).inflate(R.layout.flag_special_item, null);
                                                        TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
                                                        tv_flag.setText(data.getMarks_Name());
                                                        // An empty colour falls back to the blue_txt
                                                        // resource. A string that Color.parseColor rejects
                                                        // throws, and the outer catch turns that into the
                                                        // error view.
                                                        if (TextUtils.isEmpty(data.getMarks_Color()))
                                                            tv_flag.setBackgroundColor(getResources().getColor(R.color.blue_txt));
                                                        else
                                                            tv_flag.setBackgroundColor(Color.parseColor(data.getMarks_Color()));
                                                        fl_flag.addView(view);
                                                    }
                                                }

                                            }

                                        } else {
                                            setErrorView();
                                            Toast.makeText(SaleHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        setErrorView();
                                    }
                                }
                            }
                        });
    }

    // 等额本息月供
    private void calBenXi(double price, int nx, double rate) {
        // Equal-instalment payment M = P·r·(1+r)^n / ((1+r)^n − 1), with monthly rate r = rate/12.
        // For P = 1,000,000, rate 0.049 and n = 240, r ≈ 0.0040833 and (1+r)^240 ≈ 2.6592, so M ≈
        // 6544.44.
        double zem = ((price * rate / 12) * Math.pow(1 + rate / 12, nx)) / (Math.pow(1 + rate / 12, nx) - 1);
        Log.d("SaleHouseDetail", rate + "||" + zem);
        // Rounded half-up to two decimals through BigDecimal before StrUtil formats the float for
        // the monthly label.
        double zemval = new BigDecimal(zem).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tv_month_price.setText(StrUtil.getFloatDecimalValue((float) (zemval)) + "元");
    }


    /**
     * Adds this listing to the user's collection. The progress dialog is dismissed first in the
     * callback, so every outcome closes it. A null result toasts a network message, and any parsed
     * reply toasts the server's desc, whether the code is 0 or not.
     */
    private void addCollection(AddUserCollectJson param) {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest
                .getInstance(this, false)
                .postForString(
                        "https://app.houseapp.example/Id_Login.asmx/AddUserCollect",
                        key,
                        value,
                        new HttpRequestCallback<String>() {
                            @Override
                            public void onResult(String result) {
                                progressDialog.dismiss();
                                if (result == null) {
                                    Toast.makeText(SaleHouseDetailActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        int code = json.getInt("code");
                                        String desc = json.getString("desc");
                                        if (code == 0) {
                                            // On success, an event is posted on the default
                                            // EventBus so that subscribers watching
                                            // REFRESH_SALE_ATTENTION can reload.
                                            EventBus.getDefault().post(new EventBusBean(AppConfig.REFRESH_SALE_ATTENTION, ""));
                                        }
                                        Toast.makeText(SaleHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
    }

    /**
     * Sends the contact-view application. The server's desc is shown whatever code it returns; a
     * reply without a code throws at getInt and shows nothing, and a null result gets the same
     * network toast as addCollection.
     */
    private void userApplyLook(AddUserApplyViewMsg param) {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest
                .getInstance(this, false)
                .postForString(
                        "https://app.houseapp.example/Id_Login.asmx/AddUserApplyViewMsg",
                        key,
                        value,
                        new HttpRequestCallback<String>() {
                            @Override
                            public void onResult(String result) {
                                progressDialog.dismiss();
                                if (result == null) {
                                    Toast.makeText(SaleHouseDetailActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        json.getInt("code");
                                        String desc = json.getString("desc");
                                        Toast.makeText(SaleHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
    }

    /**
     * Opens the share panel; url serves as both the title link and the page link, and the
     * WechatFavorite platform is hidden from the panel.
     */
    private void showShare(final String url, final String img, String title, final String content) {
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform("WechatFavorite");

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        oks.setImageUrl(img);
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment(getString(R.string.ssdk_oks_share));
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        oks.setVenueName("小房人");
        oks.setVenueDescription("真实房源，专业服务");
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // For the platform named WechatMoments, the content text replaces the title, and
                // the image and links are set again on that platform's params.
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setTitle(content);
                    shareParams.setImageUrl(img);
                    shareParams.setTitleUrl(url);
                    shareParams.setUrl(url);
                }
            }
        });
        oks.show(this);
    }
}
