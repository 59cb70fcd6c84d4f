/*
 * Shows the logged-in user's followed sale listings as a paged list, with refresh, item navigation
 * and sharing. The fragment registers on the EventBus in onCreate and unregisters in onDestroy. A
 * REFRESH_SALE_ATTENTION event reloads from page 1. Every load path fills the shared `param` with
 * the user id and page, then calls getData, whose callback settles the load flags, clears on
 * refresh and appends parsed rows. Adapter callbacks switch between the empty and content views
 * after a removal. They also open the detail screen for a row, or build share text that showShare
 * passes to OnekeyShare.
 */
package com.belvetor.houseapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.adapter.HomeHouseAdapter;
import com.belvetor.houseapp.base.BaseListFragment;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.bean.HomeHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.UserSecHousingJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceVerticalItemDecoration;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FrgamentMyAttentionList extends BaseListFragment {

    private HomeHouseAdapter adapter;
    /**
     * Shared by reference with the adapter; positions reported by adapter callbacks are used
     * directly as indexes into it.
     */
    private ArrayList<HomeHouseBean> houseList = new ArrayList<>();
    /**
     * The user id is set in initData, the refresh event and the error retry; onLoadMore and
     * onRefresh reuse whatever id is already stored.
     */
    private UserSecHousingJson param = new UserSecHousingJson();

    public FrgamentMyAttentionList() {
    }


    public static FrgamentMyAttentionList newInstance() {
        return new FrgamentMyAttentionList();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // fragment and drops its reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // 收到刷新事件后从第一页重新加载
    public void onEventMainThread(EventBusBean event) {
        // Other event types are ignored; the user id is read again so the request uses the current
        // value.
        if (event != null && event.eventType == AppConfig.REFRESH_SALE_ATTENTION) {
            isLoadMore = false;
            isRefresh = true;
            pageIndex = 1;
            param.setUserid(MainApp.theApp.userId);
            param.setPageIndex(pageIndex);
            getData(param);
        }
    }


    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initView(View rootView) {
        // The content view is shown before any data arrives; the callback switches it later if
        // needed.
        setMyContentView();
        adapter = new HomeHouseAdapter(mRecyclerView, R.layout.list_home_house_item, houseList);
        adapter.setFlag(true);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        //增加item的间距
        SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(12);
        mRecyclerView.addItemDecoration(space);

        adapter.setOnButtonClickListener(new HomeHouseAdapter.OnButtonClickListener() {
            @Override
            public void delCol(boolean isEmpty) {
                if (isEmpty) setEmptyView();
                else setMyContentView();
            }

            @Override
            public void share(int position) {
                // Builds the share link from the listing id with `type=1`. The image is the first
                // scan image, or a fixed logo if there is none. When the agent name is empty the
                // title is a fixed name; otherwise it joins agent, building, area and price. Area
                // and price are cast to int in the title but kept whole in the text, e.g. 89.6
                // becomes "89平" in the title and "89.6平" in the text.
                HomeHouseBean bean = houseList.get(position);
                showShare("http://www.listing.example/app/house/info.html?id=" + bean.getSecHousing_Id() + "&type=1",
                        (bean.getListScanImage() != null && bean.getListScanImage().size() > 0 ? bean.getListScanImage().get(0) : "http://cdn.listing.example/logo_bind.png"),
                        TextUtils.isEmpty(bean.getSecHousing_Agent_Name()) ? "安居宝" : bean.getSecHousing_Agent_Name() + "-" + bean.getSecBuildDetail_Name() + "   " + (int) bean.getSecHousing_SpecificArea() + "平  " + (int) bean.getSecHousing_TotalPrice() + "万",
                        bean.getSecBuildDetail_Name() + "  " + bean.getSecHousing_Fangxing() + "   " + bean.getSecHousing_SpecificArea() + "平 " + bean.getSecHousing_TotalPrice() + "万  点击查看房源详情");
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), SaleHouseDetailActivity.class);
                // The detail screen receives the listing id under the `houseId` extra.
                intent.putExtra("houseId", houseList.get(position).getSecHousing_Id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        param.setUserid(MainApp.theApp.userId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onLoadMore() {
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onRefresh() {
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        isLoadMore = false;
        isRefresh = true;
        // The retry restarts at page 1 as a refresh and sets the user id again before loading.
        pageIndex = 1;
        param.setUserid(MainApp.theApp.userId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {

    }

    private void getData(UserSecHousingJson param) {
        String key[] = {"param"};
        String value[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(getActivity(), false).postForString("https://api.listing.example/Id_Login.asmx/GetUserColSecHousingList_1_4", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // Same flag order as a plain refresh: finishing a load-more also clears
                // `isRefresh`, so only a pure refresh clears the list.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                if (isRefresh) {
                    houseList.clear();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                if (result == null) {
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // The content view is set before the code is checked; a -3 reply then
                        // replaces it with the empty view.
                        setMyContentView();
                        if (code == 0) {

                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            // Here `content` is read directly as an object, and its `listCol`
                            // string holds the array of followed listings.
                            String listCol = json.getJSONObject("content").getString("listCol");
                            List<HomeHouseBean> tempList = FastJsonTools.getArrayJson(listCol, HomeHouseBean.class);
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            // The -4 reply marks the last page: the footer switches to the end
                            // state and the existing rows are kept.
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A parse failure shows the empty view here rather than an error view.
                        setEmptyView();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sets up a one-click share where `url` serves as both the title link and the shared link. The
     * comment, site and venue fields use fixed text or app resources.
     */
    private void showShare(final String url, final String img, final String title, final String content) {
        OnekeyShare oks = new OnekeyShare();
        // 隐藏微信收藏
        oks.addHiddenPlatform("WechatFavorite");

        //标题
        oks.setTitle(title);

        // 标题的网络链接
        oks.setTitleUrl(url);

        //分享文本
        oks.setText(content);

        //分享的图片
        oks.setImageUrl(img);

        //分享链接
        oks.setUrl(url);

        // 评论
        oks.setComment(getString(R.string.ssdk_oks_share));

        // 站点名称
        oks.setSite(getString(R.string.app_name));

        // venueName 内容，网站或程序的名称
        oks.setVenueName("安居宝");

        // venueDescription 内容，网站或程序的描述
        oks.setVenueDescription("真实房源，专业服务");

        // 授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();

        // 朋友圈分享时以分享文本作为标题
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // For the WechatMoments platform only, the share text replaces the title, and the
                // image and both links are set again on that platform's parameters.
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setTitle(content);
                    shareParams.setImageUrl(img);
                    shareParams.setTitleUrl(url);
                    shareParams.setUrl(url);
                }
            }
        });

        // 启动分享
        oks.show(getActivity());
    }
}
