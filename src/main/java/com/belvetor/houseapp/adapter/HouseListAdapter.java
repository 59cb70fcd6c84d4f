/*
 * Binds HouseBean listings to RecyclerView rows showing a thumbnail, whole-number price, building
 * name, layout and area, description, time since last refresh and colored tag chips. Each convert
 * call fully rewrites these views, including removing old chips, so recycled rows carry nothing
 * over from a previous item.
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
import com.belvetor.houseapp.bean.HouseBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.List;

public class HouseListAdapter extends CommonAdapter<HouseBean> {
    private LayoutInflater mLayoutInflater;
    public HouseListAdapter(RecyclerView v,int layoutId, List<HouseBean> datas) {
        super(v,layoutId, datas);
        // Used only to inflate the tag chips.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void convert(ViewHolder holder, HouseBean item,int position, boolean isScrolling) {
        ImageView iv_house=(ImageView)holder.getView(R.id.iv_house);
        TextView tv_price=(TextView)holder.getView(R.id.tv_price);
        TextView tv_title=(TextView)holder.getView(R.id.tv_title);
        TextView tv_info=(TextView)holder.getView(R.id.tv_info);
        TextView tv_desc=(TextView)holder.getView(R.id.tv_desc);
        TextView tv_time=(TextView)holder.getView(R.id.tv_time);
        FlowLayout fl_flag=holder.getView(R.id.fl_flag);

        // The thumbnail comes from the listing's icon URL, with no default image passed.
        PicassoImageLoader.setImageViewByUrl(mContext, item.getSecHousing_Icon(), iv_house);
        // The cast drops the fraction before printing: a price of 125.8 shows as "125万".
        tv_price.setText((int)item.getSecHousing_TotalPrice()+"万");
        tv_title.setText(item.getSecBuildDetail_Name());
        // Layout text, a space, then the area cut to a whole number and "平"; an area of 89.6 shows
        // as 89平.
        tv_info.setText(item.getSecHousing_Fangxing()+" "+(int)item.getSecHousing_SpecificArea()+"平");
        tv_desc.setText(item.getSecHousing_Describe());
        // Any exception from DateUtil blanks the time instead of failing the bind.
        try {
            tv_time.setText(DateUtil.getTimeInterval(item.getSecHousing_FlushTime()));
        }catch (Exception e){
            tv_time.setText("");
        }
        // Recycled rows still hold the previous item's chips, so they are removed before new ones
        // are added.
        fl_flag.removeAllViews();
        if (item.getListMarks()!=null) {
            for (MarksData data : item.getListMarks()) {
                View view = mLayoutInflater.inflate(R.layout.flag_special_item, null);
                TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // Tags without a color use blue_txt. Others go to Color.parseColor, which expects
                // a form such as "#RRGGBB".
                if (TextUtils.isEmpty(data.getMarks_Color())) {
                    tv_flag.setBackgroundColor(mContext.getResources().getColor(R.color.blue_txt));
                } else {
                    tv_flag.setBackgroundColor(Color.parseColor(data.getMarks_Color()));
                }
                fl_flag.addView(view);
            }
        }
    }


}
