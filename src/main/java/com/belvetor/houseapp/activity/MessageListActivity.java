/*
 * Shows a paged list of view-request messages for the current user, loaded with the user id,
 * use_class 2 and a page index held in one reused request object. The base list class supplies
 * pageIndex, isRefresh, isLoadMore, the pull frame and the footer. onRefresh, onLoadMore and the
 * error-page retry each set the page and call getData, whose callback clears the list on a refresh
 * and appends each returned page. Tapping a status-2 message opens a sale or rent house detail
 * depending on its class. A long press asks for confirmation, then deletes the message on the
 * server and removes it from the list by position.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.MessageListAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.UserApplyViewMsgData;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.DeleteUserApplyViewMsgJson;
import com.belvetor.houseapp.jsonparams.UserApplyViewMsgJson;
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

public class MessageListActivity extends BaseListActivity {
    private MessageListAdapter adapter;
    /**
     * Shared with the adapter. getData appends to it and delete removes from it, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<UserApplyViewMsgData> msgList = new ArrayList<>();
    /**
     * Reused for every load. After initData sets the user id and use_class, only the page index
     * normally changes between calls.
     */
    private UserApplyViewMsgJson param = new UserApplyViewMsgJson();
    private MaterialDialog mDialog;


    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initView() {
        tv_title.setText("消息");
        adapter = new MessageListAdapter(mRecyclerView, R.layout.list_item_message, msgList);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Only status-2 items respond to a tap. Class 1 opens SaleHouseDetailActivity,
                // class 2 opens RentHouseDetailActivity, and any other class does nothing.
                if (msgList.get(position).getApplyViewMsg_Status() == 2) {
                    if (msgList.get(position).getApplyViewMsg_Class() == 1) {
                        Intent intent = new Intent(MessageListActivity.this, SaleHouseDetailActivity.class);
                        intent.putExtra("houseId", msgList.get(position).getApplyViewMsg_HouseId());
                        startActivity(intent);
                    } else if (msgList.get(position).getApplyViewMsg_Class() == 2) {
                        Intent intent = new Intent(MessageListActivity.this, RentHouseDetailActivity.class);
                        intent.putExtra("houseId", msgList.get(position).getApplyViewMsg_HouseId());
                        startActivity(intent);
                    }
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                DeleteUserApplyViewMsgJson param = new DeleteUserApplyViewMsgJson();
                // The numeric id is turned into text by string concatenation, because the request
                // field takes a string.
                param.setStrApplyViewMsg_Id("" + msgList.get(position).getApplyViewMsg_Id());
                initDelDialog(param, position);
                // Returning true consumes the long press, so it is not also handled as a plain
                // click.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        param.setUserid(MainApp.theApp.userId);
        param.setUse_class(2);
        param.setPageIndex(pageIndex);
        getData(param);
    }


    @Override
    protected void onLoadMore() {
        // The current pageIndex from the base class is copied into the request before each load;
        // refresh does the same.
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
        // Turns the retry into a first-page refresh, so the callback clears stale items before
        // adding the new page. User id and use_class are set again as in initData.
        isRefresh = true;
        isLoadMore = false;
        pageIndex = 1;
        param.setUserid(MainApp.theApp.userId);
        param.setUse_class(2);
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

    private void getData(UserApplyViewMsgJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/GetUserApplyViewMsgList",
                key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // A load-more reply only clears both flags. A refresh reply also empties
                        // the list and ends the pull animation. Both run before the result is
                        // checked, so a refresh drops the old items whatever the outcome.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            msgList.clear();
                            adapter.notifyDataSetChanged();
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
                                    // Code 0 resets the footer to Normal, shows the content view
                                    // and appends the page's content.listApply array. A null parse
                                    // result appends nothing.
                                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                                    setMyContentView();
                                    String listApply = new JSONObject(json.getString("content")).getString("listApply");
                                    List<UserApplyViewMsgData> tempList = FastJsonTools.getArrayJson(listApply, UserApplyViewMsgData.class);
                                    if (tempList != null) {
                                        msgList.addAll(tempList);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else if (code == -3) {
                                    // Code -3 shows the empty view; code -4 sets the footer to
                                    // TheEnd, passing AppConfig.DEFAULT_SIZE.
                                    setEmptyView();
                                } else if (code == -4) {
                                    RecyclerViewStateUtils.setFooterViewState(MessageListActivity.this, mRecyclerView,
                                            AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                                } else {
                                    // For example, a failed load of page 3 sets pageIndex back to
                                    // 2; a failed first page keeps pageIndex at 1.
                                    if (pageIndex > 1) { // 加载更多失败：退回页码，底部恢复可加载
                                        pageIndex--;
                                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                                    }
                                    Toast.makeText(MessageListActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A malformed body, or content without listApply, shows the error
                                // page, whose click leads to onErrorPagerClick.
                                setErrorView();
                            }
                        }
                    }
                });
    }

    /**
     * position is the list index captured at long-press time. The item there is removed only when
     * the server returns code 0, and the empty view replaces the list once no items remain.
     */
    private void delete(DeleteUserApplyViewMsgJson param, final int position) {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/DeleteUserApplyViewMsg",
                key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        // A null result makes the JSONObject constructor throw, so it ends in the
                        // catch and the network message.
                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String desc = json.getString("desc");
                            if (code == 0) {
                                msgList.remove(position);
                                adapter.notifyDataSetChanged();
                                if (msgList.size() > 0) {
                                    setMyContentView();
                                } else {
                                    setEmptyView();
                                }
                            }
                            // The server's desc is shown for every reply that parses, whether or
                            // not the delete succeeded.
                            Toast.makeText(MessageListActivity.this, desc, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MessageListActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initDelDialog(final DeleteUserApplyViewMsgJson param, final int position) {
        // Both buttons dismiss the dialog, and only the positive one calls delete with the
        // captured param and position.
        mDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确定删除该条申请信息?")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mDialog.dismiss();
                        delete(param, position);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        mDialog.dismiss();
                    }
                })
                .show();
    }
}
