/*
 * Shows a paged list of business users fetched from the server, and lets the user chat with,
 * rename, delete or befriend an entry. Intent extras read before layout choose the mode: from 1 is
 * a view mode titled from the intent, while any other value shows the add button. Each time the
 * screen resumes, paging resets to page 1 and getData runs. Its callback reads the shared
 * isRefresh and isLoadMore flags to decide whether to clear ywyList before appending the parsed
 * rows. Edit actions arrive through the OnEditClickListener methods registered on the adapter, and
 * the delete and friend requests then update the same list.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.YeWuYuanAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.YeWuYuanBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.BusinessUserJson;
import com.belvetor.houseapp.jsonparams.DeleteBusinessUserJson;
import com.belvetor.houseapp.jsonparams.DeleteUserFriendsJson;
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

public class YeWuYuanListActivity extends BaseListActivity implements YeWuYuanAdapter.OnEditClickListener{
    protected ImageView iv_left;
    protected ImageView iv_right;
    protected TextView tv_title;
    private MaterialDialog mDialog;
    /**
     * Backing list shared with the adapter; every network callback changes it in place and then
     * calls notifyDataSetChanged, so the adapter must not hold its own copy.
     */
    private List<YeWuYuanBean> ywyList = new ArrayList<>();
    private YeWuYuanAdapter adapter;
    /**
     * One request object is reused for every list call, so fields not set again, such as agentId
     * in onLoadMore, keep their last value.
     */
    private BusinessUserJson param =new BusinessUserJson();
    private View topViewImage;
    private int from;
    private String title;
    private int agentId;
    @Override
    protected void onBeforeSetContentLayout() {
        // Missing extras default to 0, so a caller that omits "from" gets manage mode, and agentId
        // 0 is sent to the server.
        from=getIntent().getIntExtra("from",0);
        title = getIntent().getStringExtra("title");
        agentId = getIntent().getIntExtra("agentId",0);
    }

    @Override
    protected void initView() {
        setMyContentView();
        // The base class's top bar is hidden and replaced by an image bar added to ll_top; its
        // 52dp height is converted to pixels, for example about 156px at density 3.
        topView.setVisibility(View.GONE);

        topViewImage = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_iv, null);
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtil.dip2px(this, 52));
        ll_top.addView(topViewImage, lp);
        iv_left = (ImageView)topViewImage.findViewById(R.id.iv_left);
        iv_right = (ImageView)topViewImage.findViewById(R.id.iv_right);
        tv_title = (TextView)topViewImage.findViewById(R.id.tv_title);

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_right.setImageResource(R.mipmap.icon_jia);
        // With from 1 the title comes from the intent and the add icon is INVISIBLE rather than
        // GONE, so the bar layout keeps its space.
        if (from==1){
            tv_title.setText(title);
            iv_right.setVisibility(View.INVISIBLE);
        }else {
            tv_title.setText("经纪人管理");
            iv_right.setVisibility(View.VISIBLE);
        }
        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);
        adapter = new YeWuYuanAdapter(mRecyclerView, R.layout.list_item_yewuyuan, ywyList);
        adapter.setFrom(from);
        adapter.setOnEditClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Chat ids are mobile numbers: tapping the row whose mobile matches the logged-in
                // chat user shows a toast instead of opening a chat with oneself.
                if(ywyList.get(position).getUser_Mobile().equals(EMClient.getInstance().getCurrentUser())){
                    Toast.makeText(YeWuYuanListActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(YeWuYuanListActivity.this, ChatActivity.class);
                    intent.putExtra("userId", ywyList.get(position).getUser_Mobile());
                    startActivity(intent);

                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 and setting isRefresh makes the response clear the list before
        // appending. Because this runs on every resume, the list also reloads after returning from
        // the add or rename screens.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        param.setAgentId(agentId);
        getData(param);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onLoadMore() {
        // Sends whatever pageIndex the base class has left, and getData appends the result when
        // isLoadMore is set.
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
        // Same reset as onResume, so retrying from the error page reloads from page 1 and replaces
        // the list.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        param.setAgentId(agentId);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Intent intent =new Intent(this,AddSalemanActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Serializes the request to JSON and posts it as the single form field "param". The response
     * is handled on the callback, which relies on the paging flags set by the caller.
     */
    private void getData(BusinessUserJson param){
        String paramKeys[] = {"param"};
        String paramValues[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this,false).postForString("https://api.example/Id_Login.asmx/GetBusinessUserList", paramKeys, paramValues, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // A load-more response clears both flags first, so the following isRefresh block
                // is skipped and the new rows are appended.
                if (isLoadMore){
                    isLoadMore = false;
                    isRefresh = false;
                }
                // On refresh the old rows are cleared only once the response arrives, so they stay
                // visible during the request, and the pull-to-refresh indicator is closed.
                if (isRefresh) {
                    ywyList.clear();
                    adapter.notifyDataSetChanged();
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
                        String desc = json.getString("desc");
                        // Code 0: "content" is itself a JSON string whose "listBusi" field holds
                        // the array. Code -3 shows the empty view, code -4 marks the footer as the
                        // end of the data, and any other code shows desc.
                        if (code == 0) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            String listBusi = new JSONObject(json.getString("content")).getString("listBusi");

                            List<YeWuYuanBean> tempList = FastJsonTools.getArrayJson(listBusi, YeWuYuanBean.class);
                            // A null parse result adds nothing, but the adapter is still notified
                            // and the content view stays shown.
                            if(tempList != null) {
                                ywyList.addAll(tempList);
                            }
                            // In view mode the first row's account is overwritten with the intent
                            // title after each response, including load-more pages, so index 0
                            // always carries the title.
                            if (from == 1) {
                                if (ywyList.size() > 0) {
                                    ywyList.get(0).setUser_Account(title);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            //没有更多数据
                            RecyclerViewStateUtils.setFooterViewState(YeWuYuanListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        }else {
                            Toast.makeText(YeWuYuanListActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any parse error, such as a missing "code", "desc" or "content" key,
                        // falls through to the error page.
                        e.printStackTrace();
                        setErrorView();
                    }
                }
            }
        });
    }

    /**
     * Position is captured when the dialog opens. On code 0 that row is removed, and the content
     * or empty view is chosen by the remaining size, for example removing the only row shows the
     * empty view.
     */
    private void delete(DeleteBusinessUserJson param,final int position){
        progressDialog.show();
        String paramKeys[] = {"param"};
        String paramValues[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this,false).postForString("https://api.example/Id_Login.asmx/DeleteBusinessUser", paramKeys, paramValues, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String desc = json.getString("desc");
                    if (code == 0) {
                        ywyList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (ywyList.size()>0){
                            setMyContentView();
                        }else {
                            setEmptyView();
                        }
                    }
                    // desc is shown whether or not the delete succeeded, so the server text is the
                    // only feedback given on failure.
                    Toast.makeText(YeWuYuanListActivity.this, desc, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    setErrorView();
                }
            }
        });
    }

    /**
     * Builds and shows a confirmation dialog. Confirming dismisses it and starts the delete
     * request with the captured payload and position, while cancelling only dismisses it.
     */
    private void initDelDialog(final DeleteBusinessUserJson param,final int position) {
        mDialog = new MaterialDialog.Builder(YeWuYuanListActivity.this)
                .title("温馨提示")
                .content("确定删除该业务员")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mDialog.dismiss();
                        delete(param,position);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        mDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void modify(int position) {
        // Passes the row's account and mobile to the rename screen; onResume reloads the list when
        // the user returns.
        Intent intent = new Intent(this,ModifyYWYNameActivity.class);
        intent.putExtra("username",ywyList.get(position).getUser_Account());
        intent.putExtra("phone",ywyList.get(position).getUser_Mobile());
        startActivity(intent);
    }

    @Override
    public void delete(int position) {
        // Deletion works only in manage mode (from 0). A row whose mobile equals the logged-in
        // user's phone is refused as the manager, and any other row is keyed by its mobile and
        // confirmed first.
        if (from==0){
            if (MainApp.theApp.mLoginUtil.getUser().getUser_Phone().equals(ywyList.get(position).getUser_Mobile())){
                Toast.makeText(YeWuYuanListActivity.this, "不能删除经理!", Toast.LENGTH_SHORT).show();
            }else {
                DeleteBusinessUserJson param =new DeleteBusinessUserJson();
                param.setBusinessUser_Mobile(ywyList.get(position).getUser_Mobile());
                initDelDialog(param, position);
            }
        }
    }

    @Override
    public void add(int position) {
        // The friend request pairs the logged-in user's id with the row's user id, using
        // DeleteUserFriendsJson as the payload type.
        DeleteUserFriendsJson param =new DeleteUserFriendsJson();
        param.setUserFriends_User_Id(MainApp.theApp.userId);
        param.setUserFriends_Friends_Id(ywyList.get(position).getUser_Id());
        addFriend(param);
    }

    private void addFriend(DeleteUserFriendsJson param){
        progressDialog.show();
        String paramKeys[] = {"param"};
        String paramValues[] = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this,false).postForString("https://api.example/Id_Login.asmx/AddUserFriends", paramKeys, paramValues, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // The code is read only so that a response without it fails parsing; desc is
                    // the only feedback shown, whatever the code.
                    json.getInt("code");
                    String desc = json.getString("desc");

                    Toast.makeText(YeWuYuanListActivity.this, desc, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A bad response here also replaces the whole list with the error page, even
                    // though only the friend request failed.
                    setErrorView();
                }
            }
        });
    }
}
