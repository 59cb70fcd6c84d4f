/*
 * Binds each HouseRentManageBean to a rental listing row using the same two-panel layout as the
 * sale list. The content panel shows the image, monthly rent, title, Fangxing-and-area line,
 * description, nickname and colored tag chips, and the bean's edit flag swaps it for an action
 * panel. The tv_more and tv_cancel taps set that flag and redraw the list, and RentHouse_Status
 * decides which actions appear. Six actions go by position to an OnButtonClickListener, while send
 * builds a SendHouseBean with type 2 and opens CircleListActivity directly.
 */
package com.belvetor.houseapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.CircleListActivity;
import com.belvetor.houseapp.bean.HouseRentManageBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.List;

public class HouseRentManageAdapter extends CommonAdapter<HouseRentManageBean> {
    /**
     * Built once from mContext in the constructor and reused to inflate every tag chip.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnButtonClickListener is called; each click handler checks it, so early taps
     * are ignored.
     */
    private OnButtonClickListener listener;
    public HouseRentManageAdapter(RecyclerView v, int layoutId, List<HouseRentManageBean> datas ) {
        super(v, layoutId, datas);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void convert(ViewHolder holder, HouseRentManageBean item, int position,boolean isScrolling) {
        RelativeLayout rl_edit = holder.getView(R.id.rl_edit);
        RelativeLayout rl_content = holder.getView(R.id.rl_content);
        TextView tv_cancel= holder.getView(R.id.tv_cancel);
        TextView tv_more= holder.getView(R.id.tv_more);



        // The panel choice comes from the bean's edit flag, so it survives the row being scrolled
        // off and rebound.
        if(item.isEdit()){
            rl_edit.setVisibility(View.VISIBLE);
            rl_content.setVisibility(View.GONE);
        }else{
            rl_edit.setVisibility(View.GONE);
            rl_content.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setEdit(false);
                // Redraws every row, so this row rebinds with the content panel shown again.
                notifyDataSetChanged();
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the flag only on this item, so other open rows stay open.
                item.setEdit(true);
                notifyDataSetChanged();
            }
        });

        ImageView iv_house= holder.getView(R.id.iv_house);
        TextView tv_price= holder.getView(R.id.tv_price);
        TextView tv_zhongjie= holder.getView(R.id.tv_zhongjie);
        TextView tv_title= holder.getView(R.id.tv_title);
        TextView tv_info= holder.getView(R.id.tv_info);
        TextView tv_desc= holder.getView(R.id.tv_desc);
        FlowLayout fl_flag= holder.getView(R.id.fl_flag);

        PicassoImageLoader.setImageViewByUrl(mContext,item.getRentHouse_Icon(),iv_house);
        // A rent price of 3000 is shown as 3000元/月, built by plain string concatenation.
        tv_price.setText(item.getRentHouse_RentPrice()+"元/月");
        tv_title.setText(item.getSecBuildDetail_Name());
        tv_info.setText(item.getRentHouse_Fangxing()+" "+item.getRentHouse_SpecificArea()+"平");
        tv_desc.setText(item.getRentHouse_Describe());
        tv_zhongjie.setText(item.getRentHouse_User_NickName());

        //标签
        fl_flag.removeAllViews();
        // The chips were removed just before this so recycled rows do not pile up old tags. A null
        // mark list leaves the layout empty.
        if(item.getListMarks()!=null){
            for(MarksData data : item.getListMarks()){
                View view = mLayoutInflater.inflate(R.layout.flag_special_item,null);
                TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // A null or empty color uses blue_txt. Otherwise Color.parseColor is used, which
                // throws IllegalArgumentException on an unparseable string.
                if(TextUtils.isEmpty(data.getMarks_Color())){
                    tv_flag.setBackgroundColor(mContext.getResources().getColor(R.color.blue_txt));

                }else{
                    tv_flag.setBackgroundColor(Color.parseColor(data.getMarks_Color()));
                }
                fl_flag.addView(view);
            }
        }
        TextView tv_share= holder.getView(R.id.tv_share);
        TextView tv_refresh= holder.getView(R.id.tv_refresh);
        TextView tv_saled= holder.getView(R.id.tv_saled);
        // The label is rewritten on every bind. Taps on it still call saledHouse on the listener.
        tv_saled.setText("已租");
        TextView tv_modify= holder.getView(R.id.tv_modify);
        TextView tv_delete= holder.getView(R.id.tv_delete);
        TextView tv_guidang= holder.getView(R.id.tv_guidang);
        TextView tv_send= holder.getView(R.id.tv_send);
        // Status 1 shows all eight controls. Status 2 keeps delete and more. Status 3 shows share,
        // refresh, delete, more and send. Status 4 hides everything. No branch handles other
        // values, including 5, so those rows keep whatever visibility the reused views last had.
        if(item.getRentHouse_Status() ==1){
            tv_refresh.setText("刷新");
            tv_modify.setVisibility(View.VISIBLE);
            tv_share.setVisibility(View.VISIBLE);
            tv_refresh.setVisibility(View.VISIBLE);
            tv_saled.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);
        }else if(item.getRentHouse_Status()==2){
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_refresh.setVisibility(View.GONE);
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.GONE);
        }else if(item.getRentHouse_Status()==3){
            // The refresh text differs between status 1 and status 3, so each branch sets it to
            // avoid showing the label left by a previous item.
            tv_refresh.setText("在售");
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.VISIBLE);
            tv_refresh.setVisibility(View.VISIBLE);
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);
        }else if(item.getRentHouse_Status()==4){
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_refresh.setVisibility(View.GONE);
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_guidang.setVisibility(View.GONE);
            // INVISIBLE keeps the more button's space in the layout, unlike the GONE used for the
            // others.
            tv_more.setVisibility(View.INVISIBLE);
            tv_send.setVisibility(View.GONE);
        }


        //分享房源
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only the row index; the host resolves the item from its own data.
                if(listener!=null){
                    listener.shareHouse(position);
                }
            }
        });

        //刷新
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.refreshHouse(position);
                }
            }
        });

        //已租
        tv_saled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // Same callback name as the sale list, so a host implementing this interface
                    // handles the rented action in saledHouse.
                    listener.saledHouse(position);
                }
            }
        });


        //编辑
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.editHouse(position);
                }
            }
        });

        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.delHouse(position);
                }
            }
        });

        //归档
        tv_guidang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.gdHouse(position);
                }
            }
        });


        //发送房源到圈子
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the rental's id, icon, title, Fangxing, area, description and monthly
                // rent into a SendHouseBean with type 2, where the sale list uses type 1. It then
                // starts CircleListActivity with the bean as the house extra and from set to 1.
                Intent intent = new Intent(mContext,CircleListActivity.class);
                SendHouseBean sendHouseBean = new SendHouseBean();
                sendHouseBean.setHouseId(item.getRentHouse_Id());
                sendHouseBean.setImg(item.getRentHouse_Icon());
                sendHouseBean.setTitle(item.getSecBuildDetail_Name());
                sendHouseBean.setFx(item.getRentHouse_Fangxing());
                sendHouseBean.setArea(item.getRentHouse_SpecificArea());
                sendHouseBean.setDesc(item.getRentHouse_Describe());
                sendHouseBean.setPrice(item.getRentHouse_RentPrice());
                sendHouseBean.setType(2);
                intent.putExtra("house",sendHouseBean);
                intent.putExtra("from",1);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Replaces any earlier listener; null makes the six listener-backed buttons do nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener l){
        listener = l;
    }

    /**
     * One method per listener-backed button, each receiving the tapped row's adapter position;
     * send and the edit toggle stay inside the adapter.
     */
    public interface OnButtonClickListener{
        void shareHouse(int pos);
        void refreshHouse(int pos);
        void saledHouse(int pos);
        void editHouse(int pos);
        void delHouse(int pos);
        void gdHouse(int pos);
    }
}
