/*
 * Shows a paged list of rent-request entries loaded from a remote service. initView connects the
 * adapter to `houseList` through a header/footer wrapper. The four load paths (initData,
 * onLoadMore, onRefresh, onErrorPagerClick) each copy the inherited `pageIndex` into the shared
 * `param` and call getData. The getData callback first settles the inherited
 * `isLoadMore`/`isRefresh` flags, clearing the list on a refresh. It then parses the reply, and
 * the server `code` picks content, the empty view, the end-of-list footer or a toast.
 */
package com.belvetor.houseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.AskRentHouseAdapter;
import com.belvetor.houseapp.base.BaseListFragment;
import com.belvetor.houseapp.bean.AskRentHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AllDemandSecJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceVerticalItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FrgamentAskRentHouseList extends BaseListFragment {

    private AskRentHouseAdapter adapter;
    /**
     * The adapter holds this same list instance and the request callback mutates it in place, so
     * it must never be reassigned, only cleared or appended to.
     */
    private ArrayList<AskRentHouseBean> houseList = new ArrayList<>();
    /**
     * One request object reused for every load; only its page index is changed before each
     * request.
     */
    private AllDemandSecJson param = new AllDemandSecJson();

    public FrgamentAskRentHouseList() {
    }


    public static FrgamentAskRentHouseList newInstance() {
        return new FrgamentAskRentHouseList();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initView(View rootView) {
        adapter = new AskRentHouseAdapter(mRecyclerView,R.layout.list_item_ask_house,houseList);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(16);
        mRecyclerView.addItemDecoration(space);
    }

    @Override
    protected void initData() {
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
        // Retry after the error page restarts at page 1 and marks the load as a refresh, so the
        // callback drops any rows already shown.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {

    }


    private void getData(final AllDemandSecJson param) {
        String key[] = {"param"};
        String value[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(getActivity(), false).postForString("https://api.listing.example/Id_Index.asmx/GetDemandRentSecList", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // The load-more check runs first and also clears `isRefresh`, so the branch below
                // only runs for a pure refresh; with both flags true the list is kept and nothing
                // is cleared.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                if (isRefresh) {
                    // Clearing happens before the result is checked, so a refresh empties the list
                    // even when the request then fails.
                    houseList.clear();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                // A null result is treated as a failed request.
                if (result == null) {
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // Code 0 means a page of data, -3 means no data at all, and -4 means no
                        // further pages; any other code shows the server's `desc` text.
                        if (code == 0) {

                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            // `content` is read as a string and parsed again; `listBuy` inside it
                            // holds the JSON array of entries.
                            String listBuy = new JSONObject(json.getString("content")).getString("listBuy");
                            List<AskRentHouseBean> tempList = FastJsonTools.getArrayJson(listBuy, AskRentHouseBean.class);
                            // A null parse result leaves the list as it was, but the adapter is
                            // still notified.
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            // Past the last page, only the footer changes to the end state and the
                            // loaded rows stay.
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        setErrorView();
                    }
                }
            }
        });
    }
}
