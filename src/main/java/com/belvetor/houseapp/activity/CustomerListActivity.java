/*
 * Shows a paged list of customers bound to the logged-in user or to their agent, loaded from a web
 * service. Tapping a row opens a chat, and the top-right button opens a share sheet. The search
 * type from the launching intent decides which id goes into the shared request object param.
 * onResume and the error-page retry reset paging to page 1, while onLoadMore and onRefresh resend
 * param with the current pageIndex. Every load ends in getData's callback, which uses the
 * inherited isLoadMore and isRefresh flags to decide whether to clear cbList before appending,
 * then maps the response code to a content, empty, end-of-list or toast state.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.CustomerAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.CustomerBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.IntentionUserJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定客户列表
 */
public class CustomerListActivity extends BaseListActivity {

    /**
     * Views from the inflated image top bar that replaces the base class's top bar; they are bound
     * in initView.
     */
    protected ImageView iv_left;
    protected ImageView iv_right;
    protected TextView tv_title;

    private CustomerAdapter adapter;
    /**
     * Backing list handed to the adapter; it is mutated in place and followed by
     * notifyDataSetChanged, so swapping in a new list object would leave the adapter showing the
     * old one.
     */
    private List<CustomerBean> cbList = new ArrayList<>();

    private int searchType;//1=按用户 2=按经纪人

    /**
     * One request object reused for every page load; between load-more and refresh calls only its
     * page index is rewritten, while search type and user id are set again on resume and retry.
     */
    private IntentionUserJson param = new IntentionUserJson();

    private View topViewImage;

    @Override
    protected void onBeforeSetContentLayout() {
        // Read once before the layout is set; it defaults to 0 when the extra is missing, and then
        // no user id is ever written into param.
        searchType = getIntent().getIntExtra("searchType", 0);
    }

    @Override
    protected void initView() {
        setMyContentView();

        // The base bar is hidden and a 52dp image bar is added to ll_top instead, for example
        // 104px on a screen with density 2.0.
        topView.setVisibility(View.GONE);

        topViewImage = LayoutInflater.from(this).inflate(
                R.layout.top_bar_layout_iv, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) ViewUtil.dip2px(this, 52));
        ll_top.addView(topViewImage, lp);

        iv_left = (ImageView) topViewImage.findViewById(R.id.iv_left);
        iv_right = (ImageView) topViewImage.findViewById(R.id.iv_right);
        tv_title = (TextView) topViewImage.findViewById(R.id.tv_title);

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        iv_right.setImageResource(R.mipmap.icon_jia);
        tv_title.setText("绑定客户");

        adapter = new CustomerAdapter(mRecyclerView, R.layout.list_item_customer, cbList);
        mRecyclerView.setAdapter(adapter);

        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                //和自己聊天，播报一条消息
                if (cbList.get(position).getIntentionUser_User_Phone().equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(CustomerListActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    // Opens a chat keyed by the customer's phone number, which the check above
                    // compares with the current chat login to block chatting with oneself.
                    Intent intent = new Intent(CustomerListActivity.this, ChatActivity.class);
                    intent.putExtra("userId", cbList.get(position).getIntentionUser_User_Phone());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading from page 1 on every resume means that returning from a chat or share screen
        // rebuilds the list from scratch.
        super.onResume();
        isLoadMore = false;
        isRefresh = true;
        pageIndex = 1;

        param.setSearchType(searchType);
        // Any search type other than 1 or 2 leaves the user id already in param unchanged.
        if (searchType == 1)
            param.setUserId(MainApp.theApp.userId);
        else if (searchType == 2)
            param.setUserId(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());

        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onLoadMore() {
        // Sends param with pageIndex as it stands; this class itself only ever sets pageIndex to
        // 1.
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
        // Same reset as onResume, so a retry after an error reloads the first page.
        isLoadMore = false;
        isRefresh = true;
        pageIndex = 1;

        param.setSearchType(searchType);
        if (searchType == 1)
            param.setUserId(MainApp.theApp.userId);
        else if (searchType == 2)
            param.setUserId(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());

        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                showShare();
                break;
            default:
                break;
        }
    }

    /**
     * Posts param as JSON under the single form key "param"; the callback handles every outcome,
     * and a null result is treated as an error.
     */
    private void getData(IntentionUserJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};

        HttpRequest.getInstance(this, false)
                .postForString("https://app.house.example/Id_Login.asmx/GetIntentionUserList", key, value, new HttpRequestCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        // A load-more response clears both flags first, so the refresh branch
                        // below is skipped and new rows are appended. A refresh response
                        // (isLoadMore false, isRefresh true) empties cbList and stops the
                        // pull-to-refresh animation before rows are added.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            cbList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        // A null result, or any parse failure in the block below, shows the error
                        // page.
                        if (result == null) {
                            setErrorView();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String desc = jsonObject.getString("desc");
                                // Code 0 means data: the footer returns to normal, the content
                                // view is restored and the listInten array is appended.
                                if (code == 0) {
                                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                                    setMyContentView();
                                    // content arrives as a JSON string, so it is parsed a second
                                    // time.
                                    JSONObject jsonContent = new JSONObject(jsonObject.getString("content"));
                                    String listInten = jsonContent.getString("listInten");
                                    List<CustomerBean> tempList = FastJsonTools.getArrayJson(listInten, CustomerBean.class);
                                    // When parsing yields null nothing is appended, but the
                                    // adapter is still notified.
                                    if (tempList != null)
                                        cbList.addAll(tempList);
                                    adapter.notifyDataSetChanged();
                                } else if (code == -3) {
                                    setEmptyView();
                                } else if (code == -4) {
                                    RecyclerViewStateUtils.setFooterViewState(CustomerListActivity.this, mRecyclerView,
                                            AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                                } else {
                                    Toast.makeText(CustomerListActivity.this, desc, Toast.LENGTH_SHORT).show();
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
    private void showShare() {
        // Builds a one-key share sheet with the WeChat favorites target hidden. Every target gets
        // the invite link carrying the current user id, and the callback below swaps in a
        // different title for WeChat Moments only.
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform("WechatFavorite");

        oks.setTitle("错过家园通，每天少赚50块");
        oks.setTitleUrl("http://www.house.example/app/page/login.html?id=" + MainApp.theApp.userId);//地址
        oks.setText("家园通房产，全民参与，获利共享，一起来玩吧！");
        oks.setImageUrl("http://cdn.house.example/logo_bind.png");
        oks.setUrl("http://www.house.example/app/page/login.html?id=" + MainApp.theApp.userId);
        oks.setComment(getString(R.string.ssdk_oks_share));//我对这条分享的评论
        oks.setSite(getString(R.string.app_name));//分享此内容的网站名称
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription("真实房源，专业服务");//分享此内容的地点描述
        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        // Runs for the chosen platform just before sending and overrides the defaults set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //判断只在微信朋友圈时进行重新编辑赋值
                if ("WechatMoments".equals(platform.getName())) {
                    String text = "错过家园通房产平台，你每天就少赚了一个肯德基全家桶！";
                    // 修改“微信朋友圈”平台要分享的内容
                    paramsToShare.setTitle(text);
                    // 修改“微信朋友圈”平台在被分享时显示的图片
                    paramsToShare.setImageUrl("http://cdn.house.example/logo_bind.png");
                    paramsToShare.setTitleUrl("http://www.house.example/app/page/login.html?id=" + MainApp.theApp.userId);// 地址
                    paramsToShare.setUrl("http://www.house.example/app/page/login.html?id=" + MainApp.theApp.userId);
                }
            }
        });

// 启动分享GUI
        oks.show(this);
    }
}
