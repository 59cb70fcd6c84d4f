/*
 * Shows the signed-in user's followed rental houses as a paged list, loaded by posting the user id
 * and page index as JSON and appending each page's parsed records to one shared list. Paging,
 * pull-to-refresh and the empty, error and content views come from the base list fragment; its
 * isLoadMore and isRefresh flags decide whether a response clears the list or appends to it. A
 * refresh event received on the default EventBus reloads from page 1. Tapping a row opens that
 * house's detail screen, and the adapter's share button opens a share dialog built from the row's
 * fields.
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
import com.belvetor.houseapp.activity.RentHouseDetailActivity;
import com.belvetor.houseapp.adapter.ColRentHouseAdapter;
import com.belvetor.houseapp.base.BaseListFragment;
import com.belvetor.houseapp.bean.ColRentHouseData;
import com.belvetor.houseapp.bean.EventBusBean;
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

/**
 * 我的关注租房列表
 */
public class FrgamentMyRentAttentionList extends BaseListFragment {

    /**
     * Wrapped in the header/footer adapter so the loading footer can show below the rows.
     */
    private ColRentHouseAdapter adapter;
    /**
     * Backing list held by both the adapter and the callbacks below: a refresh response clears it,
     * each page appends to it, and click positions index it directly.
     */
    private ArrayList<ColRentHouseData> houseList = new ArrayList<>();
    /**
     * One request object reused for every call; only the user id and page index are set before
     * each request.
     */
    private UserSecHousingJson param = new UserSecHousingJson();

    public static FrgamentMyRentAttentionList newInstance() {
        return new FrgamentMyRentAttentionList();
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the default bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted EventBusBean. Only
     * REFRESH_RENT_ATTENTION reloads, starting from page 1 with isRefresh set, so the response
     * replaces the list instead of appending to it.
     */
    public void onEventMainThread(EventBusBean event) {
        if (null != event) {
            // 收藏列表需要刷新
            if (event.eventType == AppConfig.REFRESH_RENT_ATTENTION) {
                isLoadMore = false;
                isRefresh = true;
                pageIndex = 1;
                // The user id is read again from MainApp instead of relying on the value set in
                // initData.
                param.setUserid(MainApp.theApp.userId);
                param.setPageIndex(pageIndex);
                getData(param);
            }
        }
    }

    @Override
    protected void initView(final View view) {
        // Content view is shown before any data arrives, so the list area is visible while the
        // first page loads.
        setMyContentView();
        adapter = new ColRentHouseAdapter(mRecyclerView, R.layout.list_home_house_item, houseList);
        adapter.setFlag(true);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(12);
        mRecyclerView.addItemDecoration(space);
        adapter.setOnButtonClickListener(new ColRentHouseAdapter.OnButtonClickListener() {
            @Override
            public void delCol(boolean isNoData) {
                if (isNoData) {
                    setEmptyView();
                } else {
                    setMyContentView();
                }
            }

            @Override
            public void share(int position) {
                // Image falls back to a fixed logo when the house has no scan images. When the
                // agent name is empty the title is only "乐寓". Otherwise, for agent A, name B, area
                // 89.6 and rent 3500.0, the title is "A-B   89平  3500元/月" because the int casts
                // truncate, while the text keeps the doubles: "B   <fangxing>   89.6平 3500.0元/月
                // 点击查看详情".
                ColRentHouseData house = houseList.get(position);
                showShare("http://www.rentshare.example/app/house/info.html?id=" + house.getRentHouse_Id() + "&type=2",
                        (house.getListScanImage() != null && house.getListScanImage().size() > 0) ? house.getListScanImage().get(0) : "http://cdn.rentshare.example/logo_bind.png",
                        TextUtils.isEmpty(house.getRentHouse_Agent_Name()) ? "乐寓" : house.getRentHouse_Agent_Name() + "-" + house.getRentHouse_Name() + "   " + (int) house.getRentHouse_SpecificArea() + "平  " + (int) house.getRentHouse_RentPrice() + "元/月",
                        house.getRentHouse_Name() + "   " + house.getRentHouse_Fangxing() + "   " + house.getRentHouse_SpecificArea() + "平 " + house.getRentHouse_RentPrice() + "元/月  点击查看详情");
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The detail screen receives the id under the "houseId" key.
                Intent intent = new Intent(getActivity(), RentHouseDetailActivity.class);
                intent.putExtra("houseId", houseList.get(position).getRentHouse_Id());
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
        // First load uses whatever pageIndex the base class holds at that point.
        param.setUserid(MainApp.theApp.userId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onLoadMore() {
        // Neither flag is changed here, so how the response is applied depends on what the base
        // class set before calling this.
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
        // Retry from the error page does the same reset as the refresh event: page 1 with
        // isRefresh set, so the list is replaced.
        isLoadMore = false;
        isRefresh = true;
        pageIndex = 1;
        param.setUserid(MainApp.theApp.userId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 请求数据
     *
     * @param param 参数
     */
    private void getData(UserSecHousingJson param) {
        // The request body is one form field, "param", holding the request object as JSON.
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(getActivity(), false).postForString("https://app.rentshare.example/Id_Login.asmx/GetUserColRentHouseList_1_4", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // This check runs first so that a load-more response leaves isRefresh false and
                // never clears the list. A refresh response empties the list before new rows are
                // added and stops the pull-to-refresh indicator.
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
                if (null == result) {
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // Content view is shown before the code is checked, so code -3 can then
                        // swap in the empty view.
                        setMyContentView();
                        // Code 0 resets the footer and appends content.listCol; -3 shows the empty
                        // view; -4 sets the footer to TheEnd and keeps existing rows; any other
                        // code shows desc as a toast.
                        if (code == 0) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            String listCol = json.getJSONObject("content").getString("listCol");
                            List<ColRentHouseData> tempList = FastJsonTools.getArrayJson(listCol, ColRentHouseData.class);
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        setEmptyView();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Parameters are final because the customize callback reads them later, when the user picks a
     * platform.
     */
    private void showShare(final String url, final String img, final String title, final String content) {
        OnekeyShare oks = new OnekeyShare();
        // 隐藏微信收藏
        oks.addHiddenPlatform("WechatFavorite");
        // 分享标题
        oks.setTitle(title);
        // 标题跳转链接
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(img);
        // 分享链接
        oks.setUrl(url);
        // 分享评论
        oks.setComment(getString(R.string.ssdk_oks_share));
        // 分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // 社区名称
        oks.setVenueName("乐寓");
        // 社区描述
        oks.setVenueDescription("真实房源，专业服务");
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Runs once for the platform the user picks. Only for "WechatMoments" is the title
        // replaced by the content text; every other platform keeps the title set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(content);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setUrl(url);
                }
            }
        });
        // 启动分享GUI
        oks.show(getActivity());
    }
}
