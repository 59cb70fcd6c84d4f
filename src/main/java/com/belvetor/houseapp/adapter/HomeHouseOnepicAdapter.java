/*
 * Renders HomeHouseBean listings as RecyclerView rows with one large image and handles each row's
 * buttons: collect or uncollect, call or apply for contact, chat and share. The flag field
 * switches the collection button between adding the house and confirming its removal, so one
 * adapter serves both the normal list and the saved list. addCollection, delCollection and
 * userApplyLook follow the same request path. Each shows the shared progressDialog, posts the
 * parameter object as JSON under the form key "param", dismisses the dialog in the callback and
 * toasts the server's desc. A successful delete removes the row and tells the listener whether the
 * list is now empty.
 */
package com.belvetor.houseapp.adapter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.bean.HomeHouseBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.houseapp.jsonparams.AddUserApplyViewMsg;
import com.belvetor.houseapp.jsonparams.AddUserCollectJson;
import com.belvetor.houseapp.jsonparams.DeleteCollectJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

//收藏
public class HomeHouseOnepicAdapter extends CommonAdapter<HomeHouseBean> {
    /**
     * Built from the adapter's context in the constructor; it inflates the custom look dialog and
     * every tag chip.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Holds whichever confirmation dialog was shown last. Button handlers dismiss through this
     * field, so opening a new dialog replaces the reference the older one's buttons would use.
     */
    private MaterialDialog mDialog;
    /**
     * When true, rows act as a saved list: the button reads "取消" and opens the delete
     * confirmation. When false, it reads " 收藏" and adds the house to the collection.
     */
    private boolean flag;
    /**
     * One indeterminate spinner shared by all three requests; each request shows it before posting
     * and dismisses it first thing in its callback.
     */
    protected MaterialDialog progressDialog;

    /**
     * Optional host callback; every use below checks it for null.
     */
    private OnButtonClickListener listener;
    /**
     * The button label is read only in convert, so it changes when rows are rebound. Click
     * handlers read the field at click time, so their behaviour switches at once.
     */
    public void setFlag(boolean flag){
        this.flag=flag;
    }
    /**
     * The progress dialog is built once here and reused, not created per request.
     */
    public HomeHouseOnepicAdapter(RecyclerView v, int layoutId, List<HomeHouseBean> datas) {
        super(v, layoutId, datas);
        mLayoutInflater=LayoutInflater.from(mContext);
        progressDialog=new MaterialDialog.Builder(mContext)
                .content("正在加载中")
                .progress(true, 0)
                .build();
    }

    /**
     * Asks the user to confirm removal. On confirm it reads the Collect_Id of the item at the
     * position captured when the row was bound, and passes both to delCollection.
     */
    private void initDeldialog(final int position){            //初始化DeledeleDialog窗口
        mDialog=new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否删除该收藏？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mDialog.dismiss();
                        DeleteCollectJson param = new DeleteCollectJson();
                        // Appending "" turns the id into the string form the request object takes.
                        param.setStrCollectId(mDatas.get(position).getCollect_Id()+"");
                        delCollection(param,position);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        mDialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Shows a custom layout with agree and cancel buttons. The click listeners refer to mDialog,
     * which is assigned below before any click can happen. Agreeing sends the same view
     * application as the direct path in convert.
     */
    private void initLookDialog(final HomeHouseBean item){ //初始化lookDialog窗口
        View lookView=mLayoutInflater.inflate(R.layout.dialog_house_look_layout,null);
        Button bt_agree=(Button)lookView.findViewById(R.id.bt_agree);
        Button bt_cancel=(Button)lookView.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The application names the logged-in user as agent, class 1, the house id and the
                // publisher's user id as owner.
                AddUserApplyViewMsg applyparam = new AddUserApplyViewMsg();
                applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
                applyparam.setApplyViewMsg_Class(1);
                applyparam.setApplyViewMsg_HouseId(item.getSecHousing_Id());
                applyparam.setApplyViewMsg_User_Id(item.getSecHousing_User_Id());
                userApplyLook(applyparam);
            }
        });
        mDialog=new MaterialDialog.Builder(mContext)
                .customView(lookView,true)
                .show();
    }
    /**
     * Plain-text variant of the look dialog: a confirmation with OK and cancel buttons that sends
     * the same application as initLookDialog.
     */
    private void initLookDialog_normal(final HomeHouseBean item){
        mDialog=new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是都申请查看此房源？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mDialog.dismiss();
                        AddUserApplyViewMsg applyparam = new AddUserApplyViewMsg();
                        applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
                        applyparam.setApplyViewMsg_Class(1);
                        applyparam.setApplyViewMsg_HouseId(item.getSecHousing_Id());
                        applyparam.setApplyViewMsg_User_Id(item.getSecHousing_User_Id());
                        userApplyLook(applyparam);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        mDialog.dismiss();
                    }
                })
                .show();


    }
    /**
     * Fills one row and attaches all click handlers. Handlers capture item and position as they
     * were at bind time, and the tag chips are rebuilt on every bind.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void convert(ViewHolder holder, final HomeHouseBean item, final int position, boolean isScrolling) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        FlowLayout fl_flag = holder.getView(R.id.fl_flag);
        RelativeLayout rl_collection=holder.getView(R.id.rl_collection);
        TextView tv_col=holder.getView(R.id.tv_col);
        RelativeLayout rl_chat=holder.getView(R.id.rl_chat);
        RelativeLayout rl_share=holder.getView(R.id.rl_share);
        LinearLayout rl_call = holder.getView(R.id.rl_call);
        ImageView iv_call=holder.getView(R.id.iv_call);
        TextView tv_call=holder.getView(R.id.tv_call);
        //OriginType为1时，IsLook_Allowed为Y才显示电话，否则显示"联系申请"；为2时显示电话

        if (item.getSecHousing_OriginType() == 1){

            if ("Y".equals(item.getIsLook_Allowed())){
                iv_call.setImageResource(R.mipmap.icon_call);
                tv_call.setText("电话");
                rl_chat.setVisibility(View.VISIBLE);
            }else {
                iv_call.setImageResource(R.mipmap.icon_sheniqng);
                tv_call.setText("联系申请");
                rl_chat.setVisibility(View.GONE);
            }
        }else if (item.getSecHousing_OriginType() == 2){
            iv_call.setImageResource(R.mipmap.icon_call);
            tv_call.setText("电话");
            rl_chat.setVisibility(View.VISIBLE);
        }
        // 发布人没有聊天账号时不显示聊天
        if (TextUtils.isEmpty(item.getSecHousing_User_EmName())) {
            rl_chat.setVisibility(View.GONE);
        }
        // The label only mirrors flag; the action itself is chosen again inside the click handler.
        if (flag){
            tv_col.setText("取消");
        }else {
            tv_col.setText(" 收藏");
        }
        rl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of 0 means no user is logged in, so the login screen opens with extra
                // from=1 instead of acting.
                if (MainApp.theApp.userId==0){
                    Intent intent=new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from",1);
                    mContext.startActivity(intent);
                }else {

                    // Saved list: removal goes through a confirmation dialog. Otherwise the house
                    // is collected at once with class 1 and the house id.
                    if (flag){
                        initDeldialog(position);

                    }else {
                        AddUserCollectJson param=new AddUserCollectJson();
                        param.setUserid(MainApp.theApp.userId);
                        param.setCollect_Class(1);
                        param.setValueId(item.getSecHousing_Id());
                        addCollection(param);
                    }
                }
            }
        });
        rl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling is allowed under the same conditions that show the "电话" label. Example:
                // OriginType 1 with IsLook_Allowed "N" skips dialing. If logged in, an exclusive
                // listing opens the custom dialog, and any other listing sends the application
                // directly with no confirmation.
                if (item.getSecHousing_OriginType() == 2 || "Y".equals(item.getIsLook_Allowed())){
                    if (TextUtils.isEmpty(item.getSecHousing_User_Mobile())) {
                        Toast.makeText(mContext, "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
                    }else {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Uri uri = Uri.parse("tel:" + item.getSecHousing_User_Mobile());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        mContext.startActivity(intent);
                    }
                }else if (item.getSecHousing_OriginType() == 1){

                    if (MainApp.theApp.userId==0){
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        intent.putExtra("from",1);
                        mContext.startActivity(intent);
                    }else if ("Y".equals(item.getSecHousing_IsExclusive())){
                        //显示弹窗
                        initLookDialog(item);
                    }else {
                        AddUserApplyViewMsg applyparam = new AddUserApplyViewMsg();
                        applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
                        applyparam.setApplyViewMsg_Class(1);
                        applyparam.setApplyViewMsg_HouseId(item.getSecHousing_Id());
                        applyparam.setApplyViewMsg_User_Id(item.getSecHousing_User_Id());
                        userApplyLook(applyparam);
                    }
                }
            }
        });
        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainApp.theApp.userId==0){
                    Intent intent=new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from",1);
                    mContext.startActivity(intent);
                }else {
                    // Compares the publisher's chat account with the account logged into the chat
                    // client, so users cannot open a chat with themselves.
                    if (item.getSecHousing_User_EmName().equals(EMClient.getInstance().getCurrentUser())) {
                        Toast.makeText(mContext, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", item.getSecHousing_User_EmName());
                        // Summary of the house handed to ChatActivity under "house". The image is
                        // the first scan image or an empty string, and the type is set to 1.
                        SendHouseBean bean = new SendHouseBean();
                        bean.setHouseId(item.getSecHousing_Id());
                        bean.setImg(item.getListScanImage() != null && item.getListScanImage().size() > 0 ? item.getListScanImage().get(0) : "");
                        bean.setTitle(item.getSecBuildDetail_Name());
                        bean.setFx(item.getSecHousing_Fangxing());
                        bean.setArea(item.getSecHousing_SpecificArea());
                        bean.setDesc(item.getSecHousing_Describe());
                        bean.setPrice(item.getSecHousing_TotalPrice());
                        bean.setType(1);
                        intent.putExtra("house", bean);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is left to the host, which gets only the row position.
                if (listener!=null){
                    listener.share(position);
                }
            }
        });



        // The unit field is always blanked for this row type.
        tv_unit.setText("");
        // Shows the agent name joined to the publisher's nickname, or to the mobile number when
        // the nickname is empty.
        if (TextUtils.isEmpty(item.getSecHousing_User_NickName())) {
            tv_name.setText(item.getSecHousing_Agent_Name() + item.getSecHousing_User_Mobile());
        } else {
            tv_name.setText(item.getSecHousing_Agent_Name() + item.getSecHousing_User_NickName());
        }
        // The price is printed exactly as stored, followed by 万 (units of ten thousand).
        tv_price.setText(item.getSecHousing_TotalPrice() + "万");
        tv_title.setText(item.getSecBuildDetail_Name());
        tv_desc.setText(item.getSecHousing_Describe());
        // Any exception from DateUtil leaves the time blank instead of failing the whole bind.
        try {
            tv_time.setText(DateUtil.getTimeInterval(item.getSecHousing_FlushTime()));
        } catch (Exception e) {
            tv_time.setText("");
        }
        // Rows are recycled, so chips from the previous item must be cleared or they would pile
        // up.
        fl_flag.removeAllViews();
        if (item.getListMarks() != null) {
            for (MarksData data : item.getListMarks()) {
                View view = mLayoutInflater.inflate(R.layout.flag_special_item, null);
                TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // A tag without a color gets the blue_txt resource. Otherwise the string goes to
                // Color.parseColor, which expects a form such as "#RRGGBB".
                if (TextUtils.isEmpty(data.getMarks_Color())) {
                    tv_flag.setBackgroundColor(mContext.getResources().getColor(R.color.blue_txt));
                } else {
                    tv_flag.setBackgroundColor(Color.parseColor(data.getMarks_Color()));
                }
                fl_flag.addView(view);
            }
        }
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        if (item.getListScanImage() != null&&item.getListScanImage().size()>0){
            iv_pic.setVisibility(View.VISIBLE);
            // The image spans the stored screen width at 60% of that height; a width of 1080 gives
            // 648 pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(MainApp.theApp.width, (int) (MainApp.theApp.width * 0.6)));
            iv_pic.setLayoutParams(lp);
           // Loads only the first scan image, with default_large as the placeholder.
           PicassoImageLoader.setImageViewByUrl_df(mContext,item.getListScanImage().get(0),iv_pic,R.mipmap.default_large);
        }else {
            // With no images the view is removed from layout entirely, not just left empty.
            iv_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the house to the user's collection. A null result means the request failed and shows
     * the network toast. Code 0 also broadcasts REFRESH_SALE_ATTENTION through EventBus so other
     * screens can reload. desc is toasted on any parsed reply, and a parse failure is only logged.
     */
    private void addCollection(AddUserCollectJson param){
        progressDialog.show();

        // The endpoint name is appended to the service base path; the other two requests do the
        // same with their own names.
        final String url = "https://api.example/Id_Login.asmx/" + "AddUserCollect";
        // The server gets a single form field, "param", whose value is the JSON of the parameter
        // object.
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};

        HttpRequest.getInstance(mContext, false).postForString(url, key, value, new HttpRequestCallback<String>(){
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(mContext, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code==0){
                            EventBus.getDefault().post(new EventBusBean(AppConfig.REFRESH_SALE_ATTENTION, ""));
                        }
                        Toast.makeText(mContext,desc,Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        });
    }
    /**
     * Removes a saved item. On code 0 it deletes the row locally and refreshes the whole list.
     */
    private void delCollection(DeleteCollectJson param, final int position){
        progressDialog.show();

        final String url = "https://api.example/Id_Login.asmx/" + "DeleteUserCollect";
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};

        HttpRequest.getInstance(mContext, false).postForString(url, key, value, new HttpRequestCallback<String>(){
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(mContext, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code==0){
                            // Removes by the position captured when the row was bound.
                            mDatas.remove(position);
                            notifyDataSetChanged();
                            if (listener != null) {
                                // delCol(true) reports that the last item is gone, for example 1
                                // item before deleting leaves 0, so the host can show its empty
                                // state.
                                if (mDatas.size()>0){
                                    listener.delCol(false);
                                }else {
                                    listener.delCol(true);
                                }
                            }
                        }
                        Toast.makeText(mContext,desc,Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        });
    }

    /**
     * A null listener turns off sharing and delete notices.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
    //自定义接口
    public interface OnButtonClickListener {
       void share(int position);
        void delCol(boolean flag);
    }

    /**
     * Sends a request to view the publisher's contact. It only toasts the server's desc and
     * changes nothing in the list, so the row keeps its "联系申请" label until the data is reloaded.
     */
    private void userApplyLook(AddUserApplyViewMsg param){
        progressDialog.show();

        String url = "https://api.example/Id_Login.asmx/" + "AddUserApplyViewMsg";
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};

        HttpRequest.getInstance(mContext, false).postForString(url, key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(mContext, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
