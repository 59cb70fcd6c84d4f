/*
 * Binds each HouseTypeBean to a card showing its icon, area, minimum price and room-plus-brief
 * text, with each card sized to half of the app's width.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.HouseTypeBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

import java.util.List;

public class HouseTypeAdapter extends CommonAdapter<HouseTypeBean> {
    public HouseTypeAdapter(RecyclerView v, int layoutId, List<HouseTypeBean> datas ) {
        super(v, layoutId, datas);
    }
    @Override
    public void convert(ViewHolder holder, HouseTypeBean item, int position,boolean isScrolling) {
        LinearLayout ll_item= holder.getView(R.id.ll_item);
        // Width is MainApp.theApp.width minus 10dp in pixels, halved. With a width of 1080 and
        // 10dp as 30px, the card is (1080-30)/2 = 525. Integer division drops an odd pixel.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((MainApp.theApp.width-(int)ViewUtil.dip2px(mContext,10))/2,FrameLayout.LayoutParams.MATCH_PARENT);
        ll_item.setLayoutParams(lp);
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_area= holder.getView(R.id.tv_area);
        TextView tv_price= holder.getView(R.id.tv_price);
        TextView tv_desc= holder.getView(R.id.tv_desc);

        // Unlike the manage adapters, this uses setImageViewByUrl_df and also passes the
        // default_large mipmap resource.
        PicassoImageLoader.setImageViewByUrl_df(mContext,item.getDoorModel_Icon(),iv,R.mipmap.default_large);

        tv_area.setText(item.getDoorModel_Areas()+"平");
        tv_price.setText(item.getDoorModel_MinPrice());
        tv_desc.setText(item.getDoorModel_SpecificRoom()+" "+item.getDoorModel_Brief());
    }
}
