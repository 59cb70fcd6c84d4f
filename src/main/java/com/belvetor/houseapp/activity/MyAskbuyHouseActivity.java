/*
 * Shows the user's own purchase requests as a paged list built on BaseListActivity, and lets each
 * row be refreshed or deleted. One shared DemandBuySecJson holds the user id and the page index
 * kept by the base class. initData, onRefresh, onLoadMore and onErrorPagerClick all copy that
 * index into it and call getData. getData uses isRefresh and isLoadMore to decide whether to clear
 * the list before appending, and maps server codes to content, empty, end-of-list or a toast. Row
 * buttons call UpdateDemandBuySec with type 1 or 2, and only a successful type 2 changes the local
 * list.
 */
package com.belvetor.houseapp.activity;

import android.view.View;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.MyAskHouseAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.AskHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.DemandBuySecJson;
import com.belvetor.houseapp.jsonparams.UpdateDemandBuySecJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceVerticalItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 ***************************************
 * @Description 我的求购列表
 ***************************************
 */
public class MyAskbuyHouseActivity extends BaseListActivity {
    private MyAskHouseAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is cleared only when a refresh reply
     * arrives and shrinks only on a successful delete.
     */
    private ArrayList<AskHouseBean> houseList = new ArrayList<>();
    /**
     * Reused for every page request, so the user id set once in initData is kept for later pages.
     */
    private DemandBuySecJson param = new DemandBuySecJson();

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initView() {
        tv_title.setText("我的求购");
        adapter = new MyAskHouseAdapter(mRecyclerView, R.layout.list_item_my_ask_house, houseList);
        mRecyclerView.setAdapter(adapter);
        SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(16);
        mRecyclerView.addItemDecoration(space);
        adapter.setOnButtonClickListener(new MyAskHouseAdapter.OnButtonClickListener() {
            @Override
            public void delHouse(final int position) {
                UpdateDemandBuySecJson param = new UpdateDemandBuySecJson();
                // position is the row index at click time; it looks up the id now and is used
                // again to remove the row when the reply arrives.
                param.setDemandBuySec_Id(houseList.get(position).getDemandBuySec_Id());
                param.setUpdateType(2);
                UpdateDemandBuySec(param, position);
            }

            @Override
            public void refreshHouse(final int position) {
                UpdateDemandBuySecJson param = new UpdateDemandBuySecJson();
                param.setDemandBuySec_Id(houseList.get(position).getDemandBuySec_Id());
                // Type 1 is the refresh action in UpdateDemandBuySec's comment; its reply only
                // shows desc.
                param.setUpdateType(1);
                UpdateDemandBuySec(param, position);
            }
        });
    }

    @Override
    protected void initData() {
        param.setUserId(MainApp.theApp.userId);
        // pageIndex belongs to the base class; each loader only copies its current value into the
        // shared request.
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
        // Resets to the first page and marks a refresh, so the reply replaces the list instead of
        // appending to it.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void getData(final DemandBuySecJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.houseapp.example/Id_Login.asmx/GetDemandBuySecList", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // A load-more reply clears both flags, so the refresh block below is skipped and
                // the new page is appended to the existing rows.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                // A refresh reply empties the list and ends the pull-to-refresh animation before
                // the result is checked, so a failed refresh also leaves the list empty.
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
                        if (code == 0) {
                            // The footer goes back to normal on every successful page, so
                            // load-more can fire again.
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            // content is itself a JSON string whose listBuy key holds the array of
                            // rows.
                            String listBuy = new JSONObject(json.getString("content")).getString("listBuy");
                            List<AskHouseBean> tempList = FastJsonTools.getArrayJson(listBuy, AskHouseBean.class);
                            // A null parse adds no rows, but the adapter is still notified.
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            RecyclerViewStateUtils.setFooterViewState(MyAskbuyHouseActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(MyAskbuyHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed reply is treated like a failed request and shows the error
                        // page.
                        setErrorView();
                    }
                }
            }
        });
    }

    /**
     * 更新求购（1 刷新，2 删除）
     *
     * @param param
     * @param position
     */
    private void UpdateDemandBuySec(final UpdateDemandBuySecJson param, final int position) {
        // The dialog is dismissed at the top of the callback, so every reply path closes it.
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.houseapp.example/Id_Login.asmx/UpdateDemandBuySec", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(MyAskbuyHouseActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // A successful type 1 request changes nothing locally; only a successful
                        // type 2 removes the row.
                        if (code == 0 && param.getUpdateType() == 2) {
                            houseList.remove(position);
                            adapter.notifyDataSetChanged();
                            // Deleting the last remaining row switches the screen to the empty
                            // page.
                            if (houseList.size() > 0) {
                                setMyContentView();
                            } else {
                                setEmptyView();
                            }
                        }
                        Toast.makeText(MyAskbuyHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // A parse failure is only printed; no toast is shown and the list stays
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
