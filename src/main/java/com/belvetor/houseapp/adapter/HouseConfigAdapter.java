/*
 * Binds HouseConfig entries to ListView rows: each row shows the title, with icon_you when its
 * Yorn value is "Y" and icon_wu otherwise.
 */
package com.belvetor.houseapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.HouseConfig;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.abslistview.CommonAdapter;

import java.util.List;

public class HouseConfigAdapter extends CommonAdapter<HouseConfig> {
    public HouseConfigAdapter(Context context, int layoutId, List<HouseConfig> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, HouseConfig item, int position) {
        ImageView iv=holder.getView(R.id.iv);
        TextView tv_peizhi=holder.getView(R.id.tv_peizhi);
        tv_peizhi.setText(item.getTitle());
        // Exact, case-sensitive match: "y", "N" or any other string all show icon_wu.
        if (item.getYorn().equals("Y")){
            iv.setImageResource(R.mipmap.icon_you);
        }else {
            iv.setImageResource(R.mipmap.icon_wu);
        }
    }
}
