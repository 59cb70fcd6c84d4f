/*
 * Shows the detail page of one new-build housing project, identified by the "houseId" intent extra
 * read before the layout is set. initView wires the image banner, a horizontal list of house-type
 * cards, the project info fields and the call/share/loan buttons. initData and the error-page
 * retry both send the same request through getData, and its callback fills every view from the
 * parsed NewHousesDetailData. That parsed object is kept in houseDetail, and the image URLs are
 * kept in listScanImage. The click handlers read both of these, so sharing and calling rely on a
 * successful load having happened first.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.HouseTypeAdapter;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.BuildingDetailData;
import com.belvetor.houseapp.bean.HouseTypeBean;
import com.belvetor.houseapp.bean.NewHousesDetailData;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.houseapp.jsonparams.NewHousesDetailJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceHorizontalItemDecoration;
import com.belvetor.zhj.mylibrary.bannerview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新房详情
 *
 */
public class NewHouseDetailActivity extends BaseActivity {
    /**
     * Needed only so the banner can be told which scroll view contains it, letting its swipes
     * coexist with vertical scrolling.
     */
    private ScrollView sv;
    private AbSlidingPlayView banner;
    private RecyclerView rv_huxing;
    private HouseTypeAdapter adapter;
    /**
     * Backing list owned by the activity and handed to HouseTypeAdapter; it is filled in place, so
     * the adapter must be notified after every change.
     */
    private List<HouseTypeBean> htList = new ArrayList<>();
    private Button bt_cal;
    private TextView tv_call, tv_order;
    private int houseId;
    /**
     * Null until the detail request succeeds; the share and call handlers dereference it.
     */
    private NewHousesDetailData houseDetail;
    private TextView tv_quyu, tv_car, tv_house_type, tv_property_time, tv_greening, tv_area, tv_zhuangxiu, tv_rongjilv;
    private TextView tv_house_count, tv_wuye_price, tv_wuye, tv_kfs, tv_address;
    private TextView tv_house_title,tv_price,tv_price_m,tv_desc;

    @Override
    protected void onBeforeSetContentLayout() {
        // Defaults to 0 when the caller passes no extra; the value is sent as-is in the detail
        // request and embedded in the share link.
        houseId = getIntent().getIntExtra("houseId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_new_house_detail_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("");
        tv_right.setText("举报");
        // The report entry is labelled but hidden, so its onClick branch only runs if the view is
        // made visible elsewhere.
        tv_right.setVisibility(View.INVISIBLE);

        initLoadView(R.id.empty_layout);
        sv = (ScrollView) findViewById(R.id.sv);
        banner = (AbSlidingPlayView) findViewById(R.id.banner);
        banner.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        banner.setParentScrollView(sv);
        // Banner height is 60% of the app-wide screen width, e.g. 1080 px wide gives a 648 px tall
        // banner.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width * 0.6)));
        // A single placeholder page keeps the banner non-empty until data arrives; getData removes
        // it before adding the real images.
        View mPlayView = LayoutInflater.from(this).inflate(R.layout.ad_view_item, null);
        banner.addView(mPlayView);
        banner.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                // listScanImage is shared with getData, so clicks before a successful load (or
                // with no images) open nothing; otherwise the viewer gets the tapped index and the
                // full URL list.
                if (listScanImage.size() > 0) {
                    Intent intent = new Intent(NewHouseDetailActivity.this,ShowImgActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("imgs", listScanImage);
                    startActivity(intent);
                }
            }
        });

        rv_huxing = (RecyclerView) findViewById(R.id.rv_huxing);
        adapter = new HouseTypeAdapter(rv_huxing, R.layout.list_item_huxing, htList);
        rv_huxing.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_huxing.setLayoutManager(linearLayoutManager);
        // 10 dp is converted to pixels for the gap between house-type cards, e.g. 30 px at density
        // 3.
        SpaceHorizontalItemDecoration spaceItemDecoration = new SpaceHorizontalItemDecoration((int) ViewUtil.dip2px(this,10));
        rv_huxing.addItemDecoration(spaceItemDecoration);
        bt_cal = (Button) findViewById(R.id.bt_cal);
        bt_cal.setOnClickListener(this);

        tv_house_title = (TextView) findViewById(R.id.tv_house_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_m = (TextView) findViewById(R.id.tv_price_m);
        tv_desc = (TextView) findViewById(R.id.tv_desc);


        tv_quyu = (TextView) findViewById(R.id.tv_quyu);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_house_type = (TextView) findViewById(R.id.tv_house_type);
        tv_greening = (TextView) findViewById(R.id.tv_greening);
        tv_property_time = (TextView) findViewById(R.id.tv_property_time);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_zhuangxiu = (TextView) findViewById(R.id.tv_zhuangxiu);
        tv_rongjilv = (TextView) findViewById(R.id.tv_rongjilv);
        tv_house_count = (TextView) findViewById(R.id.tv_house_count);
        tv_wuye_price = (TextView) findViewById(R.id.tv_wuye_price);
        tv_wuye = (TextView) findViewById(R.id.tv_wuye);
        tv_kfs = (TextView) findViewById(R.id.tv_kfs);
        tv_address = (TextView) findViewById(R.id.tv_address);

        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);
        tv_order.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        NewHousesDetailJson param = new NewHousesDetailJson();
        param.setUserId(MainApp.theApp.userId);
        param.setNewHouses_Id(houseId);
        getData(param);
    }

    /**
     * Same request as initData, so retrying from the error page reloads the whole detail.
     */
    @Override
    protected void onErrorPagerClick() {
        NewHousesDetailJson param = new NewHousesDetailJson();
        param.setUserId(MainApp.theApp.userId);
        param.setNewHouses_Id(houseId);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                //举报
                Intent intent = new Intent(this, ReportActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_cal:
                //房贷计算
                Intent intent1 = new Intent(this, HouseLoanActivity.class);
                startActivity(intent1);
                break;
            // Share link carries houseId with type 3; the image is the first scan image when one
            // exists, else a fixed default logo URL.
            case R.id.tv_order:
                //分享
                showShare("http://www.houseportal.example/app/house/info.html?id="+houseId+"&type=3",
                        houseDetail.getListScanImage()!=null&&houseDetail.getListScanImage().size()>0?houseDetail.getListScanImage().get(0):"http://cdn.houseportal.example/logo_bind.png",
                        houseDetail.getNewHouses_Title(),
                        houseDetail.getNewHouses_Describe());
                break;
            case R.id.tv_call:
                //拨打电话
                if(TextUtils.isEmpty(houseDetail.getNewHouses_ConsultTel())){
                    Toast.makeText(this, "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse("tel:" + houseDetail.getNewHouses_ConsultTel());
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user pressing dial.
                Intent intentCall = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intentCall);
                break;
        }
    }

    /**
     * Filled from the response and read by the banner click listener; cleared before each refill
     * so repeated loads do not duplicate images.
     */
    private ArrayList<String> listScanImage = new ArrayList<>();
    private void getData(NewHousesDetailJson param) {
        String[] key = {"param"};
        // The whole request object is serialized to JSON and posted as a single form field named
        // "param".
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this,false)
                .postForString("https://app.houseportal.example/Id_Index.asmx/GetNewHousesDetail", key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // A null result means the request itself failed, so the error page is
                        // shown and the retry path becomes available.
                        if (result == null) {
                            setErrorView();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    // Content view is shown before parsing detailInfo; a later
                                    // parse failure still falls into the catch below and switches
                                    // to the error view.
                                    setMyContentView();
                                    // detailInfo arrives as a JSON string nested inside "content"
                                    // and is parsed a second time into NewHousesDetailData.
                                    String detailInfo = json.getJSONObject("content").getString("detailInfo");
                                    houseDetail = FastJsonTools.getJson(detailInfo, NewHousesDetailData.class);
                                    if (houseDetail != null) {
                                        //广告图
                                        if(houseDetail.getListScanImage()!=null){
                                            // Removes the placeholder page added in initView, then
                                            // adds one page per image URL, loading each with a
                                            // default large image as fallback.
                                            banner.removeAllViews();
                                            listScanImage.clear();
                                            listScanImage.addAll(houseDetail.getListScanImage());
                                            for (String ad : listScanImage) {
                                                View mPlayView = LayoutInflater.from(NewHouseDetailActivity.this).inflate(R.layout.ad_view_item, null);
                                                ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                                                PicassoImageLoader.setImageViewByUrl_df(NewHouseDetailActivity.this,ad,mPlayImage,R.mipmap.default_large);
                                                banner.addView(mPlayView);
                                            }
                                        }

                                        tv_house_title.setText(houseDetail.getNewHouses_Title());
                                        tv_desc.setText(houseDetail.getNewHouses_Describe());
                                        tv_price.setText("￥"+houseDetail.getNewHouses_UnitPrice()+"元/平米");
                                        // Only the first 10 characters of each time string are
                                        // shown, i.e. the date part of a yyyy-MM-dd… value; a
                                        // shorter string throws and is handled by the catch as an
                                        // error.
                                        tv_price_m.setText("开盘时间："+houseDetail.getNewHouses_OpenSellTime().substring(0, 10)+" 交房时间："+houseDetail.getNewHouses_CompleteTime().substring(0, 10));

                                        //户型列表
                                        if (houseDetail.getListDoorModel() != null) {
                                            // Appends to the adapter's list without clearing it
                                            // first, then refreshes the horizontal list.
                                            htList.addAll(houseDetail.getListDoorModel());
                                            adapter.notifyDataSetChanged();
                                        }

                                        //楼盘信息
                                        BuildingDetailData info = houseDetail.getBuildDetail();
                                        if (info != null) {
                                            tv_quyu.setText(info.getBuildingDetail_Area_Name());
                                            // Numeric fields are concatenated with "" to turn them
                                            // into text, because setText with an int would be read
                                            // as a resource id.
                                            tv_car.setText(info.getBuildingDetail_PackingSpaces()+"");
                                            tv_house_type.setText(info.getBuildingDetail_Attribute());
                                            tv_property_time.setText(info.getBuildingDetail_RightsYear()+"年");
                                            tv_greening.setText(info.getBuildingDetail_AffRatio()+"");
                                            tv_area.setText(info.getBuildingDetail_Areas()+"㎡");
                                            tv_zhuangxiu.setText(info.getBuildingDetail_Decorate());
                                            tv_rongjilv.setText(info.getBuildingDetail_PlotRatio()+"");
                                            tv_house_count.setText(info.getBuildingDetail_Households()+"户");
                                            tv_wuye_price.setText(info.getBuildingDetail_ManagerFee());
                                            tv_wuye.setText(info.getBuildingDetail_Property());
                                            tv_kfs.setText(info.getBuildingDetail_Developers());
                                            tv_address.setText(info.getBuildingDetail_ProjectAddress());
                                        }
                                    }
                                } else {
                                    setErrorView();
                                    Toast.makeText(NewHouseDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setErrorView();
                            }
                        }
                    }
                });
    }

    /**
     * 分享
     */
    private void showShare(String url,String img,String title, String content) {

        // Builds and shows a OnekeyShare panel: the same URL is used as title link and content
        // link, and the comment and site name come from string resources.
        OnekeyShare oks = new OnekeyShare();
        // 隐藏微信收藏
        oks.addHiddenPlatform("WechatFavorite");
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(img);
        oks.setUrl(url);
        oks.setComment(getString(R.string.ssdk_oks_share));
        oks.setSite(getString(R.string.app_name));
        oks.setVenueName("示例家园");
        oks.setVenueDescription("真实房源，专业服务");
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.show(this);
    }

}
