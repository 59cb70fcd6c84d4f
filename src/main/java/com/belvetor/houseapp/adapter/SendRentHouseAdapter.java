/*
 * Binds rental listings (HouseRentManageBean) to RecyclerView rows with a single-choice marker.
 * The selected index curPosition decides whether a row shows icon_you or icon_wu. convert then
 * fills the picture, monthly rent, name, layout, area, description and a flow of coloured tag
 * labels from the item's marks. Changing curPosition redraws nothing by itself; the list has to be
 * rebound for the icons to follow.
 */
package com.belvetor.houseapp.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.HouseRentManageBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.List;

public class SendRentHouseAdapter extends CommonAdapter<HouseRentManageBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Selected row index, 0 by default, so the first row starts out marked. convert reads it on
     * each bind.
     */
    private int curPosition;

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public SendRentHouseAdapter(RecyclerView v,int layoutId, List<HouseRentManageBean> datas) {
        super(v,layoutId, datas);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void convert(ViewHolder holder, HouseRentManageBean item, int position,boolean fling) {
        ImageView iv_select = holder.getView(R.id.iv_select);
        // The marker is decided again on every bind, so a recycled row cannot keep a marker from
        // the item it showed before.
        if(curPosition==position){
            iv_select.setImageResource(R.mipmap.icon_you);
        }else {
            iv_select.setImageResource(R.mipmap.icon_wu);
        }
        ImageView iv_house = holder.getView(R.id.iv_house);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_info = holder.getView(R.id.tv_info);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        FlowLayout fl_flag = holder.getView(R.id.fl_flag);


        PicassoImageLoader.setImageViewByUrl(mContext,item.getRentHouse_Icon(),iv_house);
        // Unlike RentHouseListAdapter, price and area are concatenated without an int cast, so
        // they appear exactly as the bean's getters return them.
        tv_price.setText(item.getRentHouse_RentPrice() +"元/月");
        tv_title.setText(item.getSecBuildDetail_Name());
        tv_info.setText(item.getRentHouse_Fangxing() +" " + item.getRentHouse_SpecificArea() +"平");
        tv_desc.setText(item.getRentHouse_Describe());

        // Labels from a previously bound item must go before this item's are added; with a null
        // mark list the flow stays empty.
        fl_flag.removeAllViews();
        if(item.getListMarks()!=null) {
            for (MarksData data : item.getListMarks()) {
                View view = mLayoutInflater.inflate(R.layout.flag_special_item,null);
                TextView tv_flag = view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // Null or empty colours use the blue_txt resource. Any other value must be a
                // colour string that Color.parseColor can read, such as "#RRGGBB".
                if(TextUtils.isEmpty(data.getMarks_Color())){
                    tv_flag.setBackgroundColor(mContext.getResources().getColor(R.color.blue_txt));
                }else {
                    tv_flag.setBackgroundColor(Color.parseColor(data.getMarks_Color()));
                }
                fl_flag.addView(view);
            }
        }
    }


}
