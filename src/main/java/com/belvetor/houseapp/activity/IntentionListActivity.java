/*
 * Shows the signed-in agent's list of intended customers as a paged, pull-to-refresh list that can
 * be filtered by status, searched by keyword and trimmed by deleting entries. Every load goes
 * through getData, which posts the shared request object as JSON and fills cbList, the list the
 * adapter displays. onResume, search, filter choice and the error page each reset to page 1 and
 * refill the request before loading; refresh and load-more only update its page number. Deletion
 * is started from a long-press dialog and removes the row locally once the server returns code 0.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.IntentitonAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.AgentCollectUserData;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.DeleteAgentCollectUserJson;
import com.belvetor.houseapp.jsonparams.UserAgentCollectUserJson;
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
 * 意向
 */
public class IntentionListActivity extends BaseListActivity {

    protected ImageView iv_left;
    protected ImageView iv_add;
    protected TextView tv_title;
    protected TextView tv_right;

    /**
     * Drop-down of five status choices anchored under tv_right; created once in initPopView and
     * reused.
     */
    private PopupWindow popView;
    private View selectView;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private IntentitonAdapter adapter;
    /**
     * Backing list handed to the adapter; getData and delete change it in place and then call
     * notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private List<AgentCollectUserData> cbList = new ArrayList<>();
    /**
     * Single request object reused by every load, so user id, status and keyword stay in it
     * between calls and only the page index changes on refresh or load-more.
     */
    private UserAgentCollectUserJson param = new UserAgentCollectUserJson();
    private EditText et_search;

    /**
     * Status filter sent with each load: 0 to 4 for tv1 to tv5; it starts at 0, the same value the
     * first choice sets.
     */
    private int state;
    /**
     * Search text from the last Enter or Search key; it stays null until a search runs and
     * persists across status changes.
     */
    private String keyword;
    private View topViewImage;

    /**
     * No setup is needed before the base class sets the content layout.
     */
    @Override
    protected void onBeforeSetContentLayout() {}

    /**
     * Shows the tapped row's intent detail in a one-button dialog; a new dialog is built on each
     * tap.
     */
    private void intiDialog(String detail) {
        showDialog = new MaterialDialog.Builder(this)
                .title("意向描述")
                .content(detail)
                .positiveText("确定")
                .show();
    }

    private MaterialDialog showDialog;
    private MaterialDialog delDialog;

    /**
     * The position is captured when the row is long-pressed and used later, both to read the id
     * and to remove the row in delete.
     */
    private void initDelDialog(final int position) {
        delDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否删除该意向客户？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        delDialog.dismiss();
                        DeleteAgentCollectUserJson param = new DeleteAgentCollectUserJson();
                        // The numeric id becomes a string through concatenation, e.g. 57 gives
                        // "57".
                        param.setStrCollectUser_Id(cbList.get(position).getCollectUser_Id() + "");
                        delete(param,position);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        delDialog.dismiss();
                    }
                })
                .show();
    }

    private void initPopView() {
        selectView = LayoutInflater.from(this).inflate(R.layout.pop_i_select_view, null);
        tv1 = (TextView) selectView.findViewById(R.id.tv1);
        tv2 = (TextView) selectView.findViewById(R.id.tv2);
        tv3 = (TextView) selectView.findViewById(R.id.tv3);
        tv4 = (TextView) selectView.findViewById(R.id.tv4);
        tv5 = (TextView) selectView.findViewById(R.id.tv5);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        // The width is 160 passed through ViewUtil.dip2px; the height wraps the five choices.
        popView = new PopupWindow(selectView, (int) ViewUtil.dip2px(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that touches outside the popup can dismiss it; with
        // focus off, the screen behind it still gets key events.
        popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popView.setFocusable(false);
        popView.setOutsideTouchable(true);
    }

    /**
     * Hides the base top bar and puts a custom bar with search, add and filter controls in its
     * place, then wires the list adapter and its click handlers.
     */
    @Override
    protected void initView() {
        setMyContentView();
        topView.setVisibility(View.GONE);
        topViewImage = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_intention, null);
        // The custom bar is 96 tall, converted by the same ViewUtil.dip2px call.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtil.dip2px(this, 96));
        ll_top.addView(topViewImage, lp);
        iv_left = (ImageView) topViewImage.findViewById(R.id.iv_left);
        iv_add = (ImageView) topViewImage.findViewById(R.id.iv_add);
        tv_title = (TextView) topViewImage.findViewById(R.id.tv_title);
        tv_right = (TextView) topViewImage.findViewById(R.id.tv_right);

        iv_left.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText("意向客户");

        et_search = (EditText) topViewImage.findViewById(R.id.et_search);

        // onKey fires for both key down and key up, so without the tag a single Enter press would
        // start two identical searches.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // the tag makes the search run once per key down/up pair
                    if (v.getTag() == null) {
                        v.setTag(1);
                        setLoadingView();
                        // Each search restarts at page 1 with the current status filter, so older
                        // results are cleared when the response arrives.
                        keyword = et_search.getText().toString().trim();
                        isRefresh = true;
                        isLoadMore = false;
                        pageIndex = 1;
                        param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
                        param.setCollectUser_Status(state);
                        param.setPageIndex(pageIndex);
                        param.setKeyword(keyword);
                        getData(param);
                    } else {
                        v.setTag(null);
                    }
                    // Returning true consumes both Enter events so the EditText does not handle
                    // them itself; other keys return false and type normally.
                    return true;
                }
                return false;
            }
        });

        initPopView();
        adapter = new IntentitonAdapter(mRecyclerView ,R.layout.list_item_intention, cbList);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration line = new DividerItemDecoration(
                IntentionListActivity.this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Reads the row by the clicked position in cbList, the same list the adapter
                // shows.
                intiDialog(cbList.get(position).getCollectUser_Intent_Detail());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                initDelDialog(position);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    /**
     * Reloads page 1 on every resume with the current filter and keyword, so a customer added in
     * AddIntenttionActivity shows up on return; it also fills the request fields that onRefresh
     * and onLoadMore rely on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLoadMore = false;
        isRefresh = true;
        pageIndex = 1;
        param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
        param.setCollectUser_Status(state);
        param.setPageIndex(pageIndex);
        param.setKeyword(keyword);
        getData(param);
    }

    /**
     * The first load comes from onResume, so nothing is fetched here.
     */
    @Override
    protected void initData() {}

    /**
     * Sends whatever pageIndex currently holds, keeping status, keyword and user id from the last
     * full reset.
     */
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
        param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
        param.setCollectUser_Status(state);
        param.setKeyword(keyword);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    /**
     * The five filter cases differ only in the status code and label: tapping tv3 sets state 2,
     * shows 已购, and reloads from page 1 with the existing keyword.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                popView.showAsDropDown(v, 0, 0);
                break;
            case R.id.tv1:
                popView.dismiss();
                state = 0;
                setLoadingView();
                tv_right.setText("全部");
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
                param.setCollectUser_Status(state);
                param.setPageIndex(pageIndex);
                param.setKeyword(keyword);
                getData(param);
                break;
            case R.id.tv2:
                popView.dismiss();
                state = 1;
                setLoadingView();
                tv_right.setText("求购");
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
                param.setCollectUser_Status(state);
                param.setPageIndex(pageIndex);
                param.setKeyword(keyword);
                getData(param);
                break;
            case R.id.tv3:
                popView.dismiss();
                state = 2;
                setLoadingView();
                tv_right.setText("已购");
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
                param.setCollectUser_Status(state);
                param.setPageIndex(pageIndex);
                param.setKeyword(keyword);
                getData(param);
                break;
            case R.id.tv4:
                popView.dismiss();
                state = 3;
                setLoadingView();
                tv_right.setText("成交");
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
                param.setCollectUser_Status(state);
                param.setPageIndex(pageIndex);
                param.setKeyword(keyword);
                getData(param);
                break;
            case R.id.tv5:
                popView.dismiss();
                state = 4;
                setLoadingView();
                tv_right.setText("暂缓");
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
                param.setCollectUser_Status(state);
                param.setPageIndex(pageIndex);
                param.setKeyword(keyword);
                getData(param);
                break;

            // The back icon just closes this screen.
            case R.id.iv_left:
                finish();
                break;

            // The list is not refreshed here; onResume reloads it on return.
            case R.id.iv_add:
                Intent intent = new Intent(IntentionListActivity.this, AddIntenttionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取列表数据
     */
    private void getData(UserAgentCollectUserJson param) {
        // The server receives the whole request as one JSON form field named "param".
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/GetAgentCollectUserList", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // After a load-more reply both flags are false, so the refresh branch below is
                // skipped and new rows are appended.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                // A refresh empties cbList before the reply is checked, so even a failed refresh
                // leaves the list empty behind the error view.
                if (isRefresh) {
                    cbList.clear();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                // A null result is treated as a failed request and shows the error page.
                if (result == null) {
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        // desc is read before code is checked; if it is missing the JSONException
                        // lands in the catch and shows the error view even when code is 0.
                        String desc = json.getString("desc");
                        // Code 0 means rows came back: content is itself a JSON string whose
                        // listCollect field holds the array of customers.
                        if (code == 0) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            String listCollect = new JSONObject(json.getString("content")).getString("listCollect");
                            List<AgentCollectUserData> tempList = FastJsonTools.getArrayJson(listCollect, AgentCollectUserData.class);
                            // A null parse result adds nothing, but the adapter is still notified.
                            if (tempList != null) {
                                cbList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            RecyclerViewStateUtils.setFooterViewState(IntentionListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(IntentionListActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Bad or unexpected JSON falls back to the error view, the same as a null
                        // result.
                        e.printStackTrace();
                        setErrorView();
                    }
                }
            }
        });
    }

    /**
     * Posts the delete request while the progress dialog is shown, then updates the list from the
     * reply.
     */
    private void delete(DeleteAgentCollectUserJson param,final int posiiton){
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/DeleteAgentCollectUser", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // The dialog is dismissed first, so it closes on every reply, even a null one.
                progressDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {
                            // Removes the row by the position captured at long-press time, so the
                            // list must not have been reloaded in between for the right row to go.
                            cbList.remove(posiiton);
                            // Once the last row is removed the empty view replaces the list.
                            if(cbList.size() > 0){
                                setMyContentView();
                            }else{
                                setEmptyView();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // desc is shown for any parsed reply, success or failure; a null reply
                        // shows nothing.
                        Toast.makeText(IntentionListActivity.this, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
