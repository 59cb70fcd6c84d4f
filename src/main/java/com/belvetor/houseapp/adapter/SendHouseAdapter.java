/*
 * Binds sale listings (HouseManageBean) to RecyclerView rows that carry a single-choice marker.
 * curPosition names the selected row, and convert shows icon_you on that row and icon_wu on every
 * other one. It then fills the picture, total price, name, layout, area, description and coloured
 * tag labels. setCurPosition only stores the index, so callers must make the list rebind before
 * the marker moves on screen.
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
import com.belvetor.houseapp.bean.HouseManageBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.List;

public class SendHouseAdapter extends CommonAdapter<HouseManageBean> {
    private LayoutInflater mLayoutInflater;

    /**
     * Index of the selected row. It starts at 0, so the first row shows as selected until a caller
     * sets another value. Any index outside the list leaves every row showing icon_wu.
     */
    private int curPosition;

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public SendHouseAdapter(RecyclerView v, int layoutId, List<HouseManageBean> datas) {
        super(v,layoutId, datas);
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void convert(ViewHolder holder, HouseManageBean item, int position,boolean fling) {
        ImageView iv_select = holder.getView(R.id.iv_select);
        // Both branches set an icon on every bind, so a recycled row that was selected before
        // loses its marker.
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


        PicassoImageLoader.setImageViewByUrl(mContext,item.getSecHousing_Icon(),iv_house);
        // Appends 万 to the total price as the getter returns it; 120 gives "120万".
        tv_price.setText(item.getSecHousing_TotalPrice() +"万");
        tv_title.setText(item.getSecBuildDetail_Name());
        // Layout, a space, then the area followed by 平, with no cast applied to the area.
        tv_info.setText(item.getSecHousing_Fangxing() +" " + item.getSecHousing_SpecificArea() +"平");
        tv_desc.setText(item.getSecHousing_Describe());


        // Cleared first because a recycled row still holds the previous item's labels. Each mark
        // then gets its own inflated flag_special_item, with blue_txt used when its colour is
        // empty.
        fl_flag.removeAllViews();
        if(item.getListMarks()!=null) {
            for (MarksData data : item.getListMarks()) {
                View view = mLayoutInflater.inflate(R.layout.flag_special_item,null);
                TextView tv_flag = view.findViewById(R.id.tv_flag);
                tv_flag.setText(data.getMarks_Name());
                // A non-empty colour string goes straight to Color.parseColor, so it must be in a
                // format that method accepts, such as "#AARRGGBB".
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
