/*
 * Shows the signed-in user's partner list, paged from the server, in one of two modes chosen by
 * the "from" intent extra. Mode 0 opens a chat with the tapped partner; mode 1 lets the user tick
 * partners and send them the house passed in the "house" extra as chat messages. getData fills
 * ywyList, which is the same list the adapter renders, so every change to it is followed by an
 * adapter refresh. Long-pressing any row asks for confirmation and then deletes that partner on
 * the server and locally. The sending runs on a worker thread and reports back through the
 * handler, which closes the screen.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.CircleAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.bean.YeWuYuanBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.DeleteUserFriendsJson;
import com.belvetor.houseapp.jsonparams.UserFriendsJson;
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
 * 合作圈
 */
public class CircleListActivity extends BaseListActivity {
    private CircleAdapter adapter;
    /**
     * Mode flag read from the intent, 0 when absent; 1 turns on selection and sending, and item
     * clicks do nothing for any value other than 0 or 1.
     */
    private int from;
    protected TextView tv_left;
    protected TextView tv_right;
    protected TextView tv_title;
    private View topViewImage;//自定义添加父类里的顶部

    private MaterialDialog mDialog;

    private SendHouseBean sendHouse;

    /**
     * Backing list shared by reference with the adapter; it is cleared on refresh, appended on
     * each page and shrunk on delete.
     */
    private List<YeWuYuanBean> ywyList = new ArrayList<>();

    /**
     * Created with the activity, so it handles messages on the main thread; the worker thread in
     * onClick posts here because the dialog, toast and finish must run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // arg1 1 is the only signal handled and means every selected partner has been handed
            // to the chat client.
            if (msg.arg1 == 1) {
                progressDialog.dismiss();
                Toast.makeText(CircleListActivity.this, "房源发送成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    @Override
    protected void onBeforeSetContentLayout() {
        // Both extras are read before the layout is built, because initView and the item click
        // listener branch on "from".
        from = getIntent().getIntExtra("from", 0);
        sendHouse = (SendHouseBean) getIntent().getSerializableExtra("house");
    }

    @Override
    protected void initView() {
        setMyContentView();

        // The base class top bar is hidden and replaced by a custom bar so this screen can have
        // left and right text buttons.
        topView.setVisibility(View.GONE);

        topViewImage = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_tt, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) ViewUtil.dip2px(this, 52));
        ll_top.addView(topViewImage, lp);

        tv_left = (TextView) topViewImage.findViewById(R.id.tv_left);
        tv_right = (TextView) topViewImage.findViewById(R.id.tv_right);
        tv_title = (TextView) topViewImage.findViewById(R.id.tv_title);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        // The select-all and send buttons are only meaningful in selection mode; INVISIBLE rather
        // than GONE keeps the title centred.
        if (from == 1) {
            tv_title.setText("选择合作");
            tv_left.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("合作圈");
            tv_left.setVisibility(View.INVISIBLE);
            tv_right.setVisibility(View.INVISIBLE);
        }
        /*item之间的分割线*/
        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);

        adapter = new CircleAdapter(mRecyclerView, R.layout.list_item_circle, ywyList);
        adapter.setFrom(from);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object holder, int position) {
                if (from == 0) {
                    // Chat accounts are keyed by mobile number, so a partner whose mobile equals
                    // the signed-in chat user is the user themselves.
                    if (ywyList.get(position).getUser_Mobile().equals(EMClient.getInstance().getCurrentUser())) {
                        Toast.makeText(CircleListActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        // start chat acitivity
                        Intent intent = new Intent(CircleListActivity.this, ChatActivity.class);
                        intent.putExtra("userId", ywyList.get(position).getUser_Mobile());
                        startActivity(intent);
                    }
                } else if (from == 1) {
                    // Selection state lives on the bean itself, which is what onClick reads when
                    // sending or toggling all.
                    ywyList.get(position).setSelect(!ywyList.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object holder, final int position) {
                // The request is built now, capturing both ids, but it is only sent if the user
                // confirms in the dialog.
                final DeleteUserFriendsJson param = new DeleteUserFriendsJson();
                param.setUserFriends_User_Id(MainApp.theApp.userId);
                param.setUserFriends_Friends_Id(ywyList.get(position).getUser_Id());

                initDelDialog(param, position);
                // Returning false does not mark the long press as consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * One request object is reused for every page; only its page index and user id are rewritten
     * before each call.
     */
    private UserFriendsJson param = new UserFriendsJson();

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, for example after returning from a chat, the list
        // reloads from page 1 and getData clears it first because isRefresh is set.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onLoadMore() {
        // Sends whatever pageIndex currently holds; getData appends the result because the list is
        // not cleared in load-more mode.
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
        // Retrying from the error page behaves like a fresh load from page 1.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Gathers the mobile numbers of ticked partners, which serve as chat account ids.
                final List<String> sendList = new ArrayList<>();
                for (YeWuYuanBean bean : ywyList) {
                    if (bean.isSelect()) {
                        sendList.add(bean.getUser_Mobile());
                    }
                }

                if (sendList.size() > 0) {
                    progressDialog.setContent("房源正在发送中....");
                    progressDialog.show();

                    // Sending runs off the main thread, one message per selected partner in list
                    // order, then posts a single completion message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (String account : sendList) {
                                EMMessage message = EMMessage.createTxtSendMessage("房源", account);
                                // The house is attached as JSON under "house" with an "is_house"
                                // flag, so the receiving side can tell a house card from ordinary
                                // text.
                                message.setAttribute("is_house", true);
                                message.setAttribute("house", FastJsonTools.toJson(sendHouse));

                                String userAvatar = MainApp.theApp.mLoginUtil.getUser().getUser_Avatar();
                                // Avatar and name are attached only when non-empty, so a missing
                                // profile field is left out instead of being sent blank.
                                if (!TextUtils.isEmpty(userAvatar)) {
                                    message.setAttribute("userAvatar", userAvatar);
                                }

                                String userName = MainApp.theApp.mLoginUtil.getUser().getUser_Name();
                                if (!TextUtils.isEmpty(userName)) {
                                    message.setAttribute("userName", userName);
                                }
                                EMClient.getInstance().chatManager().sendMessage(message);
                            }
                            Message msg = handler.obtainMessage();
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                        }
                    }).start();
                } else {
                    Toast.makeText(this, "请选择合作伙伴！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_left:

                // The button's own label holds the toggle state: the select-all label selects
                // every row and switches to the cancel label, and the cancel label does the
                // reverse.
                if ("全选".equals(tv_left.getText().toString())) {
                    tv_left.setText("取消");
                    for (YeWuYuanBean bean : ywyList) {
                        bean.setSelect(true);
                    }

                } else if ("取消".equals(tv_left.getText().toString())) {
                    tv_left.setText("全选");
                    for (YeWuYuanBean bean : ywyList) {
                        bean.setSelect(false);
                    }
                }

                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 请求服务器
     */
    private void getData(UserFriendsJson param) {
        // The user id is set on every call so each page request is for the currently signed-in
        // user.
        param.setUserFriends_User_Id(MainApp.theApp.userId);
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/GetUserFriendsList", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // Load-more responses only clear the flags, so the new page is appended below the
                // existing rows.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }

                // A refresh response empties the list before any parsing, so a refresh that
                // returns page 1 replaces the old rows instead of duplicating them.
                if (isRefresh) {
                    ywyList.clear();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                // A null result is treated as a network failure and shows the error page.
                if (result == null) {
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // code 0 carries data: content is itself a JSON string holding
                        // "listFriends", which is parsed into beans and appended. A null parse
                        // result adds nothing.
                        if (code == 0) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView,
                                    LoadingFooter.State.Normal);
                            setMyContentView();
                            JSONObject contentJson = new JSONObject(json.getString("content"));
                            String listFriends = contentJson.getString("listFriends");
                            List<YeWuYuanBean> tempList = FastJsonTools.getArrayJson(listFriends, YeWuYuanBean.class);
                            if (tempList != null) {
                                ywyList.addAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            setEmptyView();
                        } else if (code == -4) {
                            RecyclerViewStateUtils.setFooterViewState(CircleListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE,
                                    LoadingFooter.State.TheEnd, null);
                        } else {
                            Toast.makeText(CircleListActivity.this, desc, Toast.LENGTH_SHORT).show();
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
     * 删除好友
     */
    private void delete(DeleteUserFriendsJson param, final int position) {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/DeleteUserFriends", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                try {
                    // A null or non-JSON result throws here and is handled by the catch block.
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String desc = json.getString("desc");
                    if (code == 0) {
                        // The row is removed locally only on code 0, so a server-side refusal
                        // leaves the list unchanged.
                        ywyList.remove(position);
                        adapter.notifyDataSetChanged();
                        // Deleting the last partner switches to the empty page.
                        if (ywyList.size() > 0) {
                            setMyContentView();
                        } else {
                            setEmptyView();
                        }
                    }
                    // The server's desc is shown for success and failure alike.
                    Toast.makeText(CircleListActivity.this, desc, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    setErrorView();
                }
            }
        });
    }

    /**
     * @param param
     * @param position 弹出删除人员dialog
     */
    private void initDelDialog(final DeleteUserFriendsJson param, final int position) {
        // The dialog is kept in mDialog so the button callbacks can dismiss it; confirming is the
        // only path that calls delete.
        mDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确定删除该人员")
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
