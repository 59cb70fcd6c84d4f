/*
 * Binds rental listings (RentHouseBean) to the rows of a RecyclerView. The constructor passes the
 * list view, row layout and data to CommonAdapter and keeps an inflater for later use. convert
 * fills one row from one item: the picture, rent, name, layout with area, description and refresh
 * interval. It then builds a flow of coloured tag labels from the item's marks.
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
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.RentHouseBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.List;

public class RentHouseListAdapter extends CommonAdapter<RentHouseBean> {
    /**
     * Built once from mContext in the constructor and reused by convert to inflate every tag
     * label.
     */
    private LayoutInflater mLayoutInflater;

    public RentHouseListAdapter(RecyclerView v,int layoutId, List<RentHouseBean> datas) {
        super(v,layoutId, datas);
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void convert(ViewHolder holder, RentHouseBean item, int position,boolean fling) {
        ImageView iv_house = holder.getView(R.id.iv_house);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_info = holder.getView(R.id.tv_info);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_time = holder.getView(R.id.tv_time);
        FlowLayout fl_flag = holder.getView(R.id.fl_flag);


        PicassoImageLoader.setImageViewByUrl(mContext,item.getRentHouse_Icon(),iv_house);
        // The int cast drops any fractional part, so a rent of 1500.9 shows as "1500元/月".
        tv_price.setText((int)item.getRentHouse_RentPrice() +"元/月");
        tv_title.setText(item.getSecBuildDetail_Name());
        // Layout text, a space, then whole square meters; layout "2室1厅" with area 89.6 gives "2室1厅
        // 89平".
        tv_info.setText(item.getRentHouse_Fangxing() +" " + (int)item.getRentHouse_SpecificArea() +"平");
        tv_desc.setText(item.getRentHouse_Describe());
        // A failure to format the refresh time leaves tv_time untouched and does not stop the tag
        // labels below from being bound.
        try {
            tv_time.setText(DateUtil.getTimeInterval(item.getRentHouse_FlushTime()));
        }catch (Exception e){}


        // Rows are recycled, so labels added for the item this row showed before are cleared
        // first; a null mark list leaves the flow empty.
        fl_flag.removeAllViews();
        if(item.getListMarks() !=null) {
            for (MarksData data : item.getListMarks()) {
                View view = mLayoutInflater.inflate(R.layout.flag_special_item,null);
                TextView tv_flag = view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // A null or empty colour falls back to the blue_txt resource. Otherwise the string
                // must be in a form Color.parseColor accepts, such as "#RRGGBB".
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
