/*
 * Renders second-hand house listings in a RecyclerView through CommonAdapter, filling each row's
 * text, tag chips and photo grid, and wiring its collect, call, chat and share buttons. The
 * buttons either open other screens (login, dialer, ChatActivity, ShowImgActivity) or post JSON to
 * three web endpoints through HttpRequest, each behind the shared progress dialog. The flag field
 * switches every row between adding a collection and deleting one. Deleting removes the row
 * locally after the server confirms. The share and delete results are passed to the host through
 * OnButtonClickListener.
 */
package com.belvetor.houseapp.adapter;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.belvetor.houseapp.activity.ShowImgActivity;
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
import com.belvetor.zhj.mylibrary.utils.ViewUtil;
import com.belvetor.zhj.mylibrary.views.FlowLayout;
import com.belvetor.zhj.mylibrary.views.GridViewForScrollView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class HomeHouseAdapter extends CommonAdapter<HomeHouseBean> {
    /**
     * Shared inflater for the look-apply dialog body and the tag chips built in convert.
     */
    private LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
    /**
     * True when the list shows the user's own collected houses, so the collect button acts as a
     * delete; it applies to every row at once.
     */
    private boolean flag;
    /**
     * Optional host callback; each use checks it for null, so rows work without one.
     */
    private OnButtonClickListener listener;
    /**
     * Built once in the constructor and reused by addCollection, delCollection and userApplyLook,
     * which show it before posting and dismiss it first thing in the callback.
     */
    protected MaterialDialog progressDialog;
    /**
     * Holds whichever dialog was shown last, either the delete confirmation or the look-apply
     * dialog; their button handlers dismiss it through this field.
     */
    private MaterialDialog mDialog;

    /**
     * Call before the rows are bound, since convert reads flag for both the button label and the
     * click action.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * The progress dialog is indeterminate (progress(true, 0)) and is only built here, not shown.
     */
    public HomeHouseAdapter(RecyclerView v, int layoutId, List<HomeHouseBean> datas) {
        super(v, layoutId, datas);
        progressDialog = new MaterialDialog.Builder(mContext)
                .content("正在加载中").progress(true, 0).build();
    }

    /**
     * Asks before deleting a collection; on confirm it builds a DeleteCollectJson from the row's
     * collect id and hands it to delCollection with the same position.
     */
    private void initDeldialog(final int position) {
        mDialog = new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否删除该收藏？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The dialog is closed before the request starts, so the progress dialog
                        // shown by delCollection replaces it.
                        mDialog.dismiss();
                        DeleteCollectJson param = new DeleteCollectJson();
                        // The position is the one captured when the row was bound; the numeric
                        // collect id is turned into a string by appending it to an empty string.
                        param.setStrCollectId(mDatas.get(position).getCollect_Id() + "");
                        delCollection(param, position);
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
     * Used for exclusive listings: the user must confirm in a custom dialog before a look
     * application is sent for this house.
     */
    private void initLookDialog(final HomeHouseBean item) {
        View lookView = mLayoutInflater.inflate(R.layout.dialog_house_look_layout, null);
        Button bt_agree = (Button) lookView.findViewById(R.id.bt_agree);
        Button bt_cancel = (Button) lookView.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application carries the current user as agent, class 1, the house id and the
                // listing owner's user id, the same fields the non-exclusive path in convert sends
                // directly.
                mDialog.dismiss();
                AddUserApplyViewMsg applyparam = new AddUserApplyViewMsg();
                applyparam.setApplyViewMsg_Agent_UserId(MainApp.theApp.userId);
                applyparam.setApplyViewMsg_Class(1);
                applyparam.setApplyViewMsg_HouseId(item.getSecHousing_Id());
                applyparam.setApplyViewMsg_User_Id(item.getSecHousing_User_Id());
                userApplyLook(applyparam);

            }
        });

        // The dialog is created after the button listeners; they read mDialog only when clicked,
        // so by then it refers to this dialog.
        mDialog = new MaterialDialog.Builder(mContext)
                .customView(lookView, true)
                .show();
    }

    /**
     * Binds one listing row; views come from the recycled holder, so every view state set in one
     * branch is reset in the other to avoid leftovers from an earlier row.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void convert(ViewHolder holder, HomeHouseBean item, final int position, boolean isScrolling) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        FlowLayout fl_flag = holder.getView(R.id.fl_flag);
        RelativeLayout rl_collection = holder.getView(R.id.rl_collection);
        TextView tv_col = holder.getView(R.id.tv_col);
        RelativeLayout rl_chat = holder.getView(R.id.rl_chat);
        RelativeLayout rl_share = holder.getView(R.id.rl_share);
        LinearLayout rl_call = holder.getView(R.id.rl_call);
        ImageView iv_call = holder.getView(R.id.iv_call);
        TextView tv_call = holder.getView(R.id.tv_call);


        // Origin type 1 rows show the phone action and chat only when IsLook_Allowed is "Y";
        // otherwise the button becomes an apply-for-contact action. Origin type 2 rows always get
        // phone and chat.
        if (item.getSecHousing_OriginType() == 1) {
            if ("Y".equals(item.getIsLook_Allowed())) {
                iv_call.setImageResource(R.mipmap.icon_call);
                tv_call.setText("电话");
                rl_chat.setVisibility(View.VISIBLE);
            } else {
                iv_call.setImageResource(R.mipmap.icon_sheniqng);
                tv_call.setText("联系申请");
                rl_chat.setVisibility(View.GONE);
            }

        } else if (item.getSecHousing_OriginType() == 2) {
            iv_call.setImageResource(R.mipmap.icon_call);
            tv_call.setText("电话");
            rl_chat.setVisibility(View.VISIBLE);

        }
        // 发布人没有聊天账号时不显示聊天
        if (TextUtils.isEmpty(item.getSecHousing_User_EmName())) {
            rl_chat.setVisibility(View.GONE);
        }

        // The label follows the adapter-wide flag, not the row, so in a collection list each row
        // offers cancel.
        if (flag) {
            tv_col.setText("取消");
        } else {
            tv_col.setText(" 收藏");
        }
        rl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of 0 counts as not logged in; the login screen gets extra "from" = 1
                // and no request is sent.
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from", 1);
                    mContext.startActivity(intent);
                } else {
                    // With flag set, deletion goes through the confirmation dialog; otherwise the
                    // house is added directly with collect class 1.
                    if (flag) {
                        initDeldialog(position);
                    } else {
                        AddUserCollectJson param = new AddUserCollectJson();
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
                // Same conditions as the icon choice above: origin type 2 or an allowed look means
                // a direct dial, without a login check.
                if (item.getSecHousing_OriginType() == 2 || "Y".equals(item.getIsLook_Allowed())) {
                    if (TextUtils.isEmpty(item.getSecHousing_User_Mobile())) {
                        Toast.makeText(mContext, "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Uri uri = Uri.parse("tel:" + item.getSecHousing_User_Mobile());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        mContext.startActivity(intent);
                    }

                } else if (item.getSecHousing_OriginType() == 1) {
                    // For origin type 1 without permission, exclusive listings ("Y") confirm first
                    // via initLookDialog, others send the application at once; both send identical
                    // parameters.
                    if ("Y".equals(item.getSecHousing_IsExclusive())) {
                        initLookDialog(item);
                    } else {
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
        // The chat button is hidden when the owner has no chat name, so a click here always has a
        // non-empty EmName to compare.
        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from", 1);
                    mContext.startActivity(intent);
                } else {
                    // Compares the owner's chat name with the logged-in EMClient user so a user
                    // cannot open a chat with their own listing.
                    if (item.getSecHousing_User_EmName().equals(EMClient.getInstance().getCurrentUser())) {
                        Toast.makeText(mContext, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", item.getSecHousing_User_EmName());
                        SendHouseBean bean = new SendHouseBean();
                        bean.setHouseId(item.getSecHousing_Id());
                        // The house card sent into the chat uses the first photo, or an empty
                        // string when the listing has none; type 1 marks it as a second-hand house
                        // card.
                        bean.setImg(item.getListScanImage() != null && item.getListScanImage()
                                .size() > 0 ? item.getListScanImage().get(0) : "");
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
        // Sharing is left to the host, which receives the row position.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share(position);
                }

            }
        });

        // The unit label is always cleared; the price text below carries its own unit suffix.
        tv_unit.setText("");
        // The name line is the agent name followed by the nickname, or by the mobile number when
        // no nickname is set.
        if (TextUtils.isEmpty(item.getSecHousing_User_NickName())) {
            tv_name.setText(item.getSecHousing_Agent_Name() + item.getSecHousing_User_Mobile());
        } else {
            tv_name.setText(item.getSecHousing_Agent_Name() + item.getSecHousing_User_NickName());
        }


        tv_price.setText(item.getSecHousing_TotalPrice() + "万");
        tv_title.setText(item.getSecBuildDetail_Name());
        tv_desc.setText(item.getSecHousing_Describe());

        // Any exception from DateUtil while formatting the refresh time leaves the label empty
        // instead of stopping the bind.
        try {
            tv_time.setText(DateUtil.getTimeInterval(item.getSecHousing_FlushTime()));
        } catch (Exception e) {
            tv_time.setText("");
        }

        // Chips from the previous row bound to this holder are removed before the current marks
        // are added.
        fl_flag.removeAllViews();
        if (item.getListMarks() != null) {
            for (MarksData data : item.getListMarks()) {
                View view = mLayoutInflater.inflate(R.layout.flag_special_item, null);
                TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // Marks without a colour use the blue_txt resource; otherwise the string is passed
                // to Color.parseColor, which takes forms such as "#RRGGBB".
                if (TextUtils.isEmpty(data.getMarks_Color())) {
                    tv_flag.setBackgroundColor(mContext.getResources().getColor(R.color.blue_txt));
                } else {
                    tv_flag.setBackgroundColor(Color.parseColor(data
                            .getMarks_Color()));
                }
                fl_flag.addView(view);
            }
        }

        LinearLayout ll_gv = holder.getView(R.id.ll_gv);
        GridViewForScrollView gv_pic = holder.getView(R.id.gv_pic);
        // The grid width is set on the wrapper ll_gv. With W = screen width and O =
        // ViewUtil.px2dip(mContext, 120), three columns get W - O and one or four images get two
        // thirds of that, so four images form a 2 by 2 block.
        if (item.getListScanImage() != null && item.getListScanImage().size() > 0) {
            gv_pic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp;
            if (item.getListScanImage().size() == 1) {
                gv_pic.setNumColumns(1);
                // Example: W = 1080 and O = 40 gives (1080 - 40) / 3 * 2 = 693.33, cast to 693
                // pixels; the 3-column case below gets 1040.
                lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams((int) ((MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3f * 2), LinearLayout.LayoutParams.WRAP_CONTENT));
            } else if (item.getListScanImage().size() == 4) {
                gv_pic.setNumColumns(2);
                lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams((int) ((MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3f * 2), LinearLayout.LayoutParams.WRAP_CONTENT));

            } else {
                gv_pic.setNumColumns(3);
                lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams((int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ll_gv.setLayoutParams(lp);
            // Spacing uses the same px2dip helper with 30, so gaps scale with the helper's result
            // as the widths do.
            gv_pic.setHorizontalSpacing((int) ViewUtil.px2dip(mContext, 30));
            gv_pic.setVerticalSpacing((int) ViewUtil.px2dip(mContext, 30));
            ImgAdapter adapter = new ImgAdapter(item.getListScanImage());
            gv_pic.setAdapter(adapter);
            // The click's own position parameter shadows the row position; it is the tapped
            // photo's index, which ShowImgActivity receives with the whole list.
            gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ShowImgActivity.class);
                    intent.putExtra("position", position);
                    // The cast only compiles because the list type is not Serializable itself; it
                    // succeeds at runtime when the bean holds a serializable List implementation
                    // such as ArrayList.
                    intent.putExtra("imgs", (Serializable) item.getListScanImage());
                    mContext.startActivity(intent);

                }
            });

            // A new ImgAdapter is created on every bind, so this call simply asks the grid to draw
            // the fresh data.
            adapter.notifyDataSetChanged();
        } else {
            gv_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Grid adapter for one listing's photo URLs; the URL list is kept by reference and read at
     * draw time.
     */
    class ImgAdapter extends BaseAdapter {
        List<String> imgList;

        public ImgAdapter(List<String> imgList) {
            this.imgList = imgList;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the URL; getItemId always returns 0.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        @SuppressLint("NewApi")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell, so the size and scale choice below is applied to
            // every cell.
            View view = mInflater.inflate(R.layout.list_img_item, null);
            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            LinearLayout.LayoutParams lp;
            // One photo keeps its aspect ratio, limited to two thirds of the screen width on each
            // side; e.g. W = 1080 gives 1080 / 3 * 2 = 720 with integer math.
            if (imgList.size() == 1) {
                lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv_pic.setMaxHeight(MainApp.theApp.width / 3 * 2);
                iv_pic.setMaxWidth(MainApp.theApp.width / 3 * 2);
            } else if (imgList.size() == 4) {
                // Four or more photos use square cells of (W - O) / 3, matching the grid widths
                // set in convert; with W = 1080 and O = 40 that is 346 pixels, cropped to fill.
                lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams((int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3, (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3));
                iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams((int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3, (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3));
                iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            iv_pic.setLayoutParams(lp);
            PicassoImageLoader
                    .setImageViewByUrl(mContext, imgList.get(position), iv_pic);
            return view;
        }

    }

    /**
     * Posts the collect request as a single form field named "param" holding the JSON of the bean.
     */
    private void addCollection(AddUserCollectJson param) {
        progressDialog.show();
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(mContext, false).postForString("https://app.houseapp.example/Id_Login.asmx/AddUserCollect", key,
                value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // The dialog is dismissed before the null check so it closes on both
                        // success and failure.
                        progressDialog.dismiss();

                        // A null result is treated as a network failure and shown as a toast; the
                        // JSON is not parsed.
                        if (result == null) {
                            Toast.makeText(mContext, "网络不稳定！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String desc = json.getString("desc");
                            // Code 0 means success and triggers a REFRESH_SALE_ATTENTION event so
                            // other screens reload; the server's desc text is shown for every
                            // code.
                            if (code == 0) {
                                EventBus.getDefault().post(new EventBusBean(AppConfig.REFRESH_SALE_ATTENTION, ""));
                            }
                            Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes a collection on the server and, only when code is 0, removes the row locally by the
     * position captured at bind time.
     */
    private void delCollection(DeleteCollectJson param, final int position) {
        progressDialog.show();
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(mContext, false).postForString("https://app.houseapp.example/Id_Login.asmx/DeleteUserCollect", key,
                value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();

                        if (result == null) {
                            Toast.makeText(mContext, "网络不稳定！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String desc = json.getString("desc");
                            if (code == 0) {
                                // notifyDataSetChanged redraws the whole list, so rows after the
                                // removed one are bound again with their new positions.
                                mDatas.remove(position);
                                notifyDataSetChanged();
                                if (listener != null) {
                                    // The listener learns whether the list became empty; removing
                                    // the last item reports true.
                                    if (mDatas.size() > 0) {
                                        listener.delCol(false);
                                    } else {
                                        listener.delCol(true);
                                    }
                                }

                            }
                            Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Set this before user clicks; with no listener, share clicks and delete results are simply
     * not reported.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen: delCol reports whether the collection list is now empty,
     * share passes the row position to share.
     */
    public interface OnButtonClickListener {
        void delCol(boolean isEmpty);

        void share(int position);
    }

    /**
     * Sends the look application built either in convert or in initLookDialog; the server's desc
     * is shown as a toast whatever the code.
     */
    private void userApplyLook(AddUserApplyViewMsg param) {
        progressDialog.show();
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(mContext, false).postForString("https://app.houseapp.example/Id_Login.asmx/AddUserApplyViewMsg", key,
                value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();

                        if (result == null) {
                            Toast.makeText(mContext, "网络不稳定！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(result);
                            // The code is read but not used; getInt still throws if the field is
                            // missing, which skips the toast through the catch.
                            json.getInt("code");
                            String desc = json.getString("desc");

                            Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
