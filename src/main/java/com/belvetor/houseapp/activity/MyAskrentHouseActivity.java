/*
 * Shows the signed-in user's rental requests as a paged list and lets each row be refreshed or
 * deleted. The base class drives paging through initData, onRefresh, onLoadMore and
 * onErrorPagerClick. Each of these writes pageIndex into the shared param and calls getData, whose
 * callback reads the isRefresh and isLoadMore flags to decide whether to clear houseList or append
 * to it. Row buttons go through UpdateDemandRentSec, which posts a status change and, for deletes,
 * drops the row locally. initData must run before the others because it is the only place that
 * puts the userId into param.
 */
package com.belvetor.houseapp.activity;

import android.view.View;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.MyAskRentHouseAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.AskRentHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.DemandBuySecJson;
import com.belvetor.houseapp.jsonparams.UpdateDemandRentSecJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceVerticalItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAskrentHouseActivity extends BaseListActivity{
    /**
     * Bound directly to mRecyclerView and backed by houseList, so every change to houseList needs
     * a notifyDataSetChanged call before it shows.
     */
    private MyAskRentHouseAdapter adapter;
    private ArrayList<AskRentHouseBean> houseList = new ArrayList<>();
    /**
     * One instance serves every list request, so fields set earlier, such as userId, carry over to
     * later pages.
     */
    private DemandBuySecJson param = new DemandBuySecJson();

    @Override
    protected void onBeforeSetContentLayout() {
    }

    @Override
    protected void initView() {
        tv_title.setText("我的求租");

        adapter = new MyAskRentHouseAdapter(mRecyclerView, R.layout.list_item_my_ask_house, houseList);
        mRecyclerView.setAdapter(adapter);

        SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(16);
        mRecyclerView.addItemDecoration(space);

        // Both buttons build their own UpdateDemandRentSecJson, which shadows the field param, so
        // a row action never alters the list query; they differ only in updateType, 2 to delete
        // and 1 to refresh.
        adapter.setOnButtonClickListener(new MyAskRentHouseAdapter.OnButtonClickListener() {
            @Override
            public void delHouse(int position) {
                UpdateDemandRentSecJson param = new UpdateDemandRentSecJson();
                // position indexes houseList directly, so it must still match the row that was
                // shown when the button was pressed.
                param.setDemandRentSec_Id(houseList.get(position).getDemandRentSec_Id());
                param.setUpdateType(2);
                UpdateDemandRentSec(param, position);
            }

            @Override
            public void refreshHouse(int position) {
                UpdateDemandRentSecJson param = new UpdateDemandRentSecJson();
                param.setDemandRentSec_Id(houseList.get(position).getDemandRentSec_Id());
                param.setUpdateType(1);
                UpdateDemandRentSec(param, position);
            }
        });
    }

    @Override
    protected void initData() {
        param.setUserId(MainApp.theApp.userId);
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
        // Switching to page 1 in refresh mode makes the callback clear houseList before loading,
        // so a retry rebuilds the list instead of appending to it.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }



    /**
     * 获取列表数据（返回内容中的 listBuy）
     *
     * @param param
     */
    private void getData(DemandBuySecJson param) {
        String url = "https://app.example/Id_Login.asmx/GetDemandRentSecList";
        String key[] = {"param"};
        String value[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString(url, key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // A load-more result only resets the flags, so the isRefresh branch below is
                // skipped and new rows are appended to those already shown.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                // A refresh clears the old rows before the response is parsed and ends the
                // pull-to-refresh animation whether or not the request succeeded.
                if (isRefresh) {
                    houseList.clear();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                if (result == null) { // 请求失败
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing code or desc field throws a JSONException, which lands in the
                        // catch below and shows the error view.
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {  // 请求成功，加载数据
                            // 设置底部fooder的状态为normal
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();

                            // The rows sit two levels down: content is itself a JSON string that
                            // is parsed again to read listBuy.
                            String listBuy = new JSONObject(json.getString("content")).getString("listBuy");
                            List<AskRentHouseBean> tempList = FastJsonTools.getArrayJson(listBuy, AskRentHouseBean.class);
                            // A null parse result is skipped, leaving houseList as it was.
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }

                            adapter.notifyDataSetChanged();
                        } else if (code == -3) { // 查询无数据，设置view为空
                            setEmptyView();
                        }
                        else if(code == -4){ // 没有更多数据了，更新footer为没有数据状态
                            RecyclerViewStateUtils.setFooterViewState(MyAskrentHouseActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        }
                        else { // 其他原因
                            Toast.makeText(MyAskrentHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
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
     * 更新求租房源状态
     * updateType：1-保持更新  2-删除
     *
     * @param param
     */
    private void UpdateDemandRentSec(final UpdateDemandRentSecJson param, final int position) {
        // The dialog is dismissed first thing in the callback, on success and on failure alike.
        progressDialog.show();

        String url = "https://app.example/Id_Login.asmx/UpdateDemandRentSec";
        String key[] = {"param"};
        String value[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString(url, key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                if (result == null) { // 请求失败
                    Toast.makeText(MyAskrentHouseActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {  // 请求成功
                            // Only a delete changes local state; a successful refresh (type 1)
                            // just shows the server's desc.
                            if (param.getUpdateType() == 2){ //删除成功
                                // Removes by the position captured at click time; for example,
                                // deleting row 2 of 3 leaves 2 rows and keeps the content view,
                                // while deleting the last remaining row switches to the empty
                                // view.
                                houseList.remove(position);
                                adapter.notifyDataSetChanged();
                                if (houseList.size() > 0){
                                    setMyContentView();
                                }else {
                                    setEmptyView();
                                }
                            }

                        }
                        // Runs for every parsed response, so the server's desc is shown for
                        // success and failure codes alike.
                        Toast.makeText(MyAskrentHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Parse errors are only logged; the list and the current view are left
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
