/*
 * Lists the user's second-hand house records as a single-choice list and returns the chosen one to
 * the calling activity. Pages come from a JSON POST carrying the user id, agent id and page index,
 * and are appended to a shared list under the base fragment's refresh and load-more flags. Tapping
 * a row only moves the highlighted selection; the bottom button copies the selected record into a
 * SendHouseBean, sets it as the activity result and finishes the activity.
 */
package com.belvetor.houseapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.SendHouseAdapter;
import com.belvetor.houseapp.base.BaseListFragment;
import com.belvetor.houseapp.bean.HouseManageBean;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.RecHousingJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发布二手房  数据列表界面
 */
public class FrgamentSendHouseList extends BaseListFragment {

    private ArrayList<HouseManageBean> houseList = new ArrayList<>();
    private RecHousingJson param = new RecHousingJson();
    private SendHouseAdapter adapter;

    /**
     * Bundle key that newInstance and onCreate use for the type argument.
     */
    private static final String TYPE = "type";

    private int type;


    private Button bt_sure;


    /**
     * Index into houseList of the highlighted row. It starts at 0, so pressing the button without
     * tapping returns the first row when the list is not empty.
     */
    private int select;


    public static FrgamentSendHouseList newInstance(int type) {
        FrgamentSendHouseList fragment = new FrgamentSendHouseList();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments, getArguments() returns
        // null and this line throws.
        type = getArguments().getInt(TYPE);
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }


    @Override
    protected void initView(View view) {
        adapter = new SendHouseAdapter(mRecyclerView, R.layout.list_item_send_sale_rent_house, houseList);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // 纵向分割线
        DividerItemDecoration line = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Adapter and fragment each store the position; the full notify redraws both the
                // old and the new highlighted row.
                adapter.setCurPosition(position);
                select = position;
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Inflated with no parent and then added to ll_bottom, the base class's bottom container,
        // which is made visible here.
        bt_sure = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.bottom_button_layout, null);
        ll_bottom.setVisibility(View.VISIBLE);
        ll_bottom.addView(bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the list is empty or the stored index is past its end, for
                // example after a refresh returned fewer rows.
                if (select >= houseList.size()) {
                    return;
                }
                // Copies the selected record's fields into the result bean; the caller reads it
                // from the "house" extra with RESULT_OK.
                Intent intent = new Intent();
                SendHouseBean bean = new SendHouseBean();
                bean.setHouseId(houseList.get(select).getSecHousing_Id());
                bean.setImg(houseList.get(select).getSecHousing_Icon());
                bean.setTitle(houseList.get(select).getSecBuildDetail_Name());
                bean.setFx(houseList.get(select).getSecHousing_Fangxing());
                bean.setArea(houseList.get(select).getSecHousing_SpecificArea());
                bean.setDesc(houseList.get(select).getSecHousing_Describe());
                bean.setPrice(houseList.get(select).getSecHousing_TotalPrice());
                // 1: 已有房源
                bean.setType(1);
                intent.putExtra("house", bean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        param.setUserId(MainApp.theApp.userId);
        // Agent id is 0 when no user is logged in.
        param.setAgentId(MainApp.theApp.mLoginUtil.getUser() == null ? 0 : MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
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
        pageIndex = 1;
        // Retry keeps the user and agent ids set in initData and only resets paging to page 1 with
        // isRefresh set.
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Same flow as in the other list fragments, but the content view is set only on code 0, a
     * parse failure shows the error view, and rows come from content.listSec.
     */
    private void getData(RecHousingJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(getActivity(), false).postForString("https://app.rentshare.example/Id_Login.asmx/GetUserRecHousingList_1_4", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // Load-more is checked first so that its response never clears the list. A refresh
                // response empties the list and stops the pull-to-refresh indicator.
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
                        if (code == 0) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            // Content is read as a string and parsed again, which handles either a
                            // nested JSON object or a string holding JSON.
                            String listSec = new JSONObject(json.getString("content")).getString("listSec");
                            List<HouseManageBean> tempList = FastJsonTools.getArrayJson(listSec, HouseManageBean.class);
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            // Code -4 marks the footer as the end of the list and leaves the rows
                            // already loaded.
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setErrorView();
                    }
                }
            }
        });
    }

}
