/*
 * Binds each HouseManageBean to a recycled list row for a sale listing. The row shows the
 * listing's image, price, title, Fangxing-and-area line, description, nickname and colored tag
 * chips, and it can flip to an action panel. The edit flag stored on the bean decides which panel
 * shows, and the tv_more and tv_cancel taps change that flag and redraw the whole list. The
 * listing status picks which action buttons appear. Six actions are handed by position to a
 * host-supplied OnButtonClickListener, while the send action builds a SendHouseBean and starts
 * CircleListActivity itself.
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
import com.belvetor.houseapp.bean.HouseManageBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.List;

public class HouseManageAdapter extends CommonAdapter<HouseManageBean> {

    /**
     * Created once from the adapter's mContext in the constructor and reused for every tag chip
     * inflated in convert.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Host callback for the six row actions. It stays null until setOnButtonClickListener is
     * called, and every handler checks it, so taps before that do nothing.
     */
    private OnButtonClickListener listener;
    public HouseManageAdapter(RecyclerView v,int layoutId, List<HouseManageBean> datas ) {
        super(v,layoutId, datas);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Runs on every row bind. Each text, visibility and child list must be set on the paths that
     * need it, because reused views keep whatever an earlier item gave them.
     */
    @Override
    public void convert(ViewHolder holder, HouseManageBean item, int position,boolean isScrolling) {
        RelativeLayout rl_edit = holder.getView(R.id.rl_edit);
        RelativeLayout rl_content = holder.getView(R.id.rl_content);
        TextView tv_cancel= holder.getView(R.id.tv_cancel);
        TextView tv_more= holder.getView(R.id.tv_more);

        // The flag lives on the bean rather than the view, so a row that scrolls away and back
        // still shows the panel the user last opened.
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
                // notifyDataSetChanged rebinds every row, which reruns the branch above and swaps
                // this row back to its content panel.
                notifyDataSetChanged();
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this item's flag is set, so several rows can have their action panels open
                // at the same time.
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

        PicassoImageLoader.setImageViewByUrl(mContext,item.getSecHousing_Icon(),iv_house);
        tv_price.setText(item.getSecHousing_TotalPrice()+"万");
        tv_title.setText(item.getSecBuildDetail_Name());
        // Joins Fangxing and area with a space. An area of 89 ends the line with 89平.
        tv_info.setText(item.getSecHousing_Fangxing()+" "+item.getSecHousing_SpecificArea()+"平");
        tv_desc.setText(item.getSecHousing_Describe());
        tv_zhongjie.setText(item.getSecHousing_User_NickName());


        //标签
        fl_flag.removeAllViews();
        // The FlowLayout is cleared just before this so a recycled row does not keep the previous
        // item's chips. A null mark list leaves it empty.
        if(item.getListMarks()!=null){
            for(MarksData data : item.getListMarks()){
                // Inflated with no parent, so the chip's root layout attributes from XML are
                // dropped, and it gets whatever default params addView assigns.
                View view = mLayoutInflater.inflate(R.layout.flag_special_item,null);
                TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // A null or empty color falls back to the blue_txt resource. Any other string goes
                // to Color.parseColor, which throws IllegalArgumentException on text it cannot
                // parse.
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
        TextView tv_modify= holder.getView(R.id.tv_modify);
        TextView tv_delete= holder.getView(R.id.tv_delete);
        TextView tv_guidang= holder.getView(R.id.tv_guidang);
        TextView tv_send= holder.getView(R.id.tv_send);
        // Status 1 shows all eight controls. Status 2 keeps only delete and more. Status 3 shows
        // share, refresh, delete, more and send. Status 4 hides everything, and status 5 hides
        // everything except delete. Any other value changes no visibility, so the recycled views
        // stay as last bound.
        if(item.getSecHousing_Status()==1){
            // The refresh label is written in both status 1 and status 3 because they use
            // different text, and a reused view would otherwise keep the other branch's label.
            tv_refresh.setText("刷新");
            tv_modify.setVisibility(View.VISIBLE);
            tv_share.setVisibility(View.VISIBLE);
            tv_refresh.setVisibility(View.VISIBLE);
            tv_saled.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);
        }else if(item.getSecHousing_Status()==2){
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_refresh.setVisibility(View.GONE);
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.GONE);
        }else if(item.getSecHousing_Status()==3){
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.VISIBLE);
            tv_refresh.setVisibility(View.VISIBLE);
            tv_refresh.setText("在售");
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);
        }else if(item.getSecHousing_Status()==4){
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_refresh.setVisibility(View.GONE);
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_guidang.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the more button still takes up its space in the row
            // layout.
            tv_more.setVisibility(View.INVISIBLE);
            tv_send.setVisibility(View.GONE);
        }else if(item.getSecHousing_Status()==5){
            tv_modify.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_refresh.setVisibility(View.GONE);
            tv_saled.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_guidang.setVisibility(View.GONE);
            tv_more.setVisibility(View.INVISIBLE);
            tv_send.setVisibility(View.GONE);
        }


        //分享房源
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the row index is passed, so the host must look the item up in its own list.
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

        //已售
        tv_saled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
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
                    // gdHouse is the only callback behind tv_guidang, which shows only when the
                    // status is 1.
                    listener.gdHouse(position);
                }
            }
        });


        //发送房源到圈子
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other actions, this one skips the listener. It copies the listing's
                // id, icon, title, Fangxing, area, description and total price into a
                // SendHouseBean with type 1, then opens CircleListActivity with it under the house
                // extra and from set to 1.
                Intent intent = new Intent(mContext,CircleListActivity.class);
                SendHouseBean sendHouseBean = new SendHouseBean();
                sendHouseBean.setHouseId(item.getSecHousing_Id());
                sendHouseBean.setImg(item.getSecHousing_Icon());
                sendHouseBean.setTitle(item.getSecBuildDetail_Name());
                sendHouseBean.setFx(item.getSecHousing_Fangxing());
                sendHouseBean.setArea(item.getSecHousing_SpecificArea());
                sendHouseBean.setDesc(item.getSecHousing_Describe());
                sendHouseBean.setPrice(item.getSecHousing_TotalPrice());
                sendHouseBean.setType(1);
                intent.putExtra("house",sendHouseBean);
                intent.putExtra("from",1);
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Replaces any earlier listener. Passing null turns the six listener-backed buttons into
     * no-ops.
     */
    public void setOnButtonClickListener(OnButtonClickListener l){
        listener = l;
    }

    /**
     * One callback per listener-backed button, each given the adapter position of the tapped row.
     * The edit toggle and send are handled inside the adapter and have no entry here.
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
