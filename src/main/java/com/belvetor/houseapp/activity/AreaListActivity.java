/*
 * Shows a searchable, paged list of residential communities fetched from the server, and returns
 * the one the user picks to the caller through setResult with areaId and areaName extras. Every
 * fetch goes through getData, which serializes the shared param object (name filter plus page
 * index) as JSON and posts it. initData, onRefresh, onLoadMore, the search key and the retry click
 * each update param before calling it. The isRefresh and isLoadMore flags are set before a fetch
 * and read in the reply, and they decide whether areaList is cleared before new rows are appended.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.AreaListAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.AreaCommunityData;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AreaCommunityJson;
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

public class AreaListActivity extends BaseListActivity {

    /**
     * Backing list shared with AreaListAdapter. The item click indexes into it by adapter
     * position, so its order must match the rows shown.
     */
    private List<AreaCommunityData> areaList = new ArrayList<>();
    private View searchView;
    private EditText et_search;
    private AreaListAdapter adapter;
    /**
     * Last submitted search text, trimmed. Refresh, load-more and retry reuse it, so paging stays
     * within the same filter. It is empty until the user searches, so the first load sends no
     * filter text.
     */
    private String searchKey = "";
    /**
     * One request object is reused for every call. Each caller sets the page index and the name
     * filter on it before getData serializes it.
     */
    private AreaCommunityJson param = new AreaCommunityJson();

    @Override
    protected void onBeforeSetContentLayout() {

    }

    private MaterialDialog addDialog;

    /**
     * Builds and shows a dialog with a plain text field for a new community name. An empty entry
     * only shows a toast. Otherwise the typed name is returned with areaId 0 in place of a server
     * id, and the activity finishes.
     */
    private void initAddDialog(){
        final EditText et = new EditText(this);
        addDialog = new MaterialDialog.Builder(this)
                .title("输入新增小区名称")
                .customView(et,false)
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);

                        if(TextUtils.isEmpty(et.getText().toString())){
                            Toast.makeText(AreaListActivity.this,"请输入小区名称！",Toast.LENGTH_SHORT).show();
                        }else{
                            addDialog.dismiss();

                            Intent intent = new Intent();
                            intent.putExtra("areaId",0);
                            intent.putExtra("areaName",et.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);

                        addDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows an explanatory prompt first. Confirming dismisses it and opens the name-entry dialog
     * from initAddDialog, which reuses the addDialog field.
     */
    private void initAddBforeDialog(){
        addDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("查找小区名称请先在搜索框进行搜索，此添加按钮进行小区名称新增，所发布的房源，将在审核后呈现！")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        addDialog.dismiss();
                        initAddDialog();
                    }
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);

                        addDialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void initView() {

        tv_title.setText("小区列表");
        tv_right.setText("新增小区");
        tv_right.setVisibility(View.INVISIBLE);
        // The search bar is inflated on its own and added to ll_top with full width, ahead of the
        // list.
        searchView = LayoutInflater.from(this).inflate(R.layout.search_layout,null);
        et_search = (EditText)searchView.findViewById(R.id.et_search);
        et_search.setHint("搜索小区");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_top.addView(searchView,lp);

        adapter = new AreaListAdapter(mRecyclerView,R.layout.list_item_area,areaList);
        // The item adapter is wrapped so a loading footer can be attached for paging. The item
        // adapter still binds the rows.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                Intent intent = new Intent();
                // position indexes areaList directly. The id and name go back under the same two
                // extra keys that the add dialog uses.
                intent.putExtra("areaId",areaList.get(position).getArea_Id());
                intent.putExtra("areaName",areaList.get(position).getArea_Name());
                setResult(RESULT_OK,intent);
                finish();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // The key fires on both down and up; the tag makes only one of them search
                    if(v.getTag() == null) {
                        v.setTag(1);

                        // Enter or search restarts from page 1 with refresh set, so the reply
                        // clears the old rows before the matches are added.
                        searchKey = et_search.getText().toString().trim();

                        param.setAreaName(searchKey);
                        pageIndex = 1;
                        param.setPageIndex(pageIndex);
                        isRefresh = true;
                        isLoadMore = false;
                        getData(param);
                    }else{
                        v.setTag(null);
                    }
                    return true;
                }
                return false;
            }
        });

        mEmptyLayout.setNoDataContent("新增小区");
        // A tap on the empty layout means retry when the last load failed, which redoes page 1
        // with the current filter. Otherwise the list had no rows, and the tap opens the
        // add-community dialog.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mEmptyLayout.isLoadError()) {
                    setLoadingView();
                    isRefresh = true;
                    isLoadMore = false;
                    pageIndex = 1;
                    param.setAreaName(searchKey);
                    param.setPageIndex(pageIndex);
                    getData(param);

                }else{
                    initAddDialog();
                }
            }
        });

    }

    @Override
    protected void initData() {

        param.setPageIndex(pageIndex);
        param.setAreaName(searchKey);
        getData(param);

    }
    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    protected void onRefresh() {
        // Only copies the current pageIndex and filter into param. This method does not change
        // pageIndex itself.
        param.setPageIndex(pageIndex);
        param.setAreaName(searchKey);
        getData(param);
    }

    @Override
    protected void onLoadMore() {
        param.setPageIndex(pageIndex);
        param.setAreaName(searchKey);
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

    /**
     * Posts param as JSON under the single form key "param" and handles the reply in the callback.
     * The code field picks the outcome: 0 appends the rows from content.listArea, -3 shows the
     * empty view, -4 marks the footer as the end of the data, and any other code toasts desc. A
     * null reply or a parse failure shows the error view.
     */
    private void getData(AreaCommunityJson param){

        String[] keys = new String[] {"param"};

        String[] values = new String[] { FastJsonTools.toJson(param) };

        HttpRequest.getInstance(this,false).postForString("https://app.houseapp.example/Id_Index.asmx/GetAreaCommunityList", keys, values, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String string) {

                // A load-more reply only clears the flags, so new rows are appended after the
                // existing ones; for example, page 2 adds its items below page 1.
                if(isLoadMore){
                    isLoadMore = false;
                    isRefresh = false;
                }

                // A refresh clears the list and ends the refresh indicator before the reply is
                // inspected. The clear happens even when the reply turns out to be an error.
                if(isRefresh){
                    areaList.clear();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }

                if(string == null){
                    setErrorView();
                }else{
                    try {
                        JSONObject json = new JSONObject(string);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");

                        if (code == 0) {
                            // The footer returns to its normal state and the content view replaces
                            // any loading or empty view before the rows are parsed.
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            // content is read as a string and parsed a second time to reach
                            // listArea.
                            String listArea = new JSONObject(json.getString("content")).getString("listArea");
                            List<AreaCommunityData> tempList = FastJsonTools.getArrayJson(listArea,AreaCommunityData.class);
                            // A null parse result leaves the list as it is. The adapter is still
                            // notified, so a list cleared by a refresh is redrawn empty.
                            if(tempList != null){
                                areaList.addAll(tempList);
                            }

                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {

                            // -4 switches the footer to TheEnd, passing AppConfig.DEFAULT_SIZE,
                            // and leaves the current rows in place.
                            RecyclerViewStateUtils.setFooterViewState(AreaListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);

                        } else {
                            Toast.makeText(AreaListActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        setErrorView();
                    }
                }
            }
        });

    }

}
