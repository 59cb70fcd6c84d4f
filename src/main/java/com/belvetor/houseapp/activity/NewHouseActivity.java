/*
 * Lists new-build housing projects matching a search keyword, page by page, and opens a project's
 * detail screen on tap. The keyword arrives as an intent extra and fills a custom search bar that
 * replaces the default top bar. Pressing Enter or Search changes the keyword and restarts at page
 * 1. Every load path copies key and pageIndex into the shared param and calls getData, whose
 * callback uses isRefresh and isLoadMore to clear or append to houseList. A failed load-more rolls
 * pageIndex back by one.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.NewHouseAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.NewHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.NewHousesJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.headfootrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新房列表
 */
public class NewHouseActivity extends BaseListActivity {
    private ImageView iv_left;
    private EditText et_search;
    /**
     * Search keyword: set from the intent, replaced on each submitted search and resent on every
     * page request, so later pages keep the last searched term.
     */
    private String key;
    private List<NewHouseBean> houseList = new ArrayList<>();
    private NewHouseAdapter adapter;
    private View topSearchView;

    private NewHousesJson param = new NewHousesJson();

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before initView, which is why et_search can be prefilled from key there.
        key = getIntent().getStringExtra("key");
    }

    @Override
    protected void initView() {
        // Hides the base top bar; the inflated search bar added to ll_top takes its place.
        topView.setVisibility(View.GONE);

        topSearchView = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_search, null);
        iv_left = (ImageView) topSearchView.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bar height is 52 dp converted to pixels for this device's screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)ViewUtil.dip2px(this, 52));
        ll_top.addView(topSearchView, lp);


        SpaceItemDecoration sapce = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(sapce);
        adapter = new NewHouseAdapter(mRecyclerView, R.layout.list_item_new_house, houseList);
        // The list adapter is wrapped so the recycler can carry header and footer views; the
        // wrapper, not adapter, is what the recycler displays.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(NewHouseActivity.this, NewHouseDetailActivity.class);
                // position indexes houseList directly and passes that project's id to the detail
                // screen under "houseId".
                intent.putExtra("houseId", houseList.get(position).getNewHouses_Id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });


        // Looked up only after the search bar is added to ll_top; before that, the bar's views are
        // not in the activity's hierarchy.
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setText(key);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true for these two keys stops any further handling of them; every
                // other key returns false and reaches the field normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 按下和抬起各触发一次，用tag交替标记，只处理其中一次
                    if (v.getTag() == null) {
                        // For example, the down event finds the tag null, runs the search and sets
                        // the tag to 1; the matching up event finds 1 and only clears it, so one
                        // press runs one search.
                        v.setTag(1);
                        key = et_search.getText().toString().trim();
                        // Refresh mode at page 1 makes the callback clear the current results
                        // before the new search's rows are shown.
                        isRefresh = true;
                        isLoadMore = false;
                        pageIndex = 1;
                        param.setPageIndex(pageIndex);
                        param.setKeyword(key);
                        getData(param);
                    }
                    else {
                        v.setTag(null);
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void initData() {
        param.setKeyword(key);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onLoadMore() {
        param.setKeyword(key);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onRefresh() {
        param.setKeyword(key);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // The same reset as a fresh search, but it reuses the keyword already held in key.
        isLoadMore = false;
        isRefresh = true;
        pageIndex = 1;
        param.setKeyword(key);
        param.setPageIndex(pageIndex);
        getData(param);
    }


    /**
     * Left empty because the back icon in the search bar gets its own listener in initView.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 按关键词和页码获取新房列表（返回内容中的 listNews）
     *
     * @param param
     */
    private void getData(NewHousesJson param) {
        String url = "https://app.example/Id_Index.asmx/GetNewHousesList";
        // This local array shadows the key field; the search keyword travels inside param, not
        // here.
        String key[] = {"param"};
        String value[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString(url, key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                // Unlike the load-more case, a refresh empties houseList and notifies the adapter
                // at once, so the old rows vanish even if the request then fails.
                if (isRefresh) {
                    houseList.clear();
                    adapter.notifyDataSetChanged();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                if (result == null) { // 请求失败
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing code or desc field throws, which goes to the catch and shows
                        // the error view.
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {  // 请求成功，加载数据
                            // 设置底部fooder的状态为normal
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();

                            // content is a JSON string of its own, so it is parsed again to reach
                            // listNews.
                            String listNews = new JSONObject(json.getString("content")).getString("listNews");
                            List<NewHouseBean> tempList = FastJsonTools.getArrayJson(listNews, NewHouseBean.class);
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }

                            adapter.notifyDataSetChanged();
                        } else if (code == -3) { // 查询无数据，设置view为空
                            setEmptyView();
                        }
                        else if(code == -4){ // 没有更多数据了，更新footer为没有数据状态
                            RecyclerViewStateUtils.setFooterViewState(NewHouseActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        }
                        else { // 其他原因
                            // For example, a load-more request for page 3 that returns an error
                            // code leaves pageIndex at 2 and the footer able to load, so page 3 is
                            // not counted as loaded.
                            if (pageIndex > 1) { // 加载更多失败：退回页码，底部恢复可加载
                                pageIndex--;
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            }
                            Toast.makeText(NewHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse failure, including a missing content or listNews field, ends
                        // on the error view.
                        setErrorView();
                    }
                }
            }
        });
    }
}
