/*
 * Binds area/community records into RecyclerView rows, writing each record's area name into the
 * row's name text view; the row layout is whichever layout id the constructor receives.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.AreaCommunityData;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;

import java.util.List;

public class AreaListAdapter extends CommonAdapter<AreaCommunityData> {
    /**
     * layoutId must name a row layout that contains both tv_name and tv_address, because convert
     * looks up both views by those ids.
     */
    public AreaListAdapter(RecyclerView recyclerView, int layoutId, List<AreaCommunityData> datas) {
        super(recyclerView, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, AreaCommunityData item, final int position, boolean isScrolling) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_address = holder.getView(R.id.tv_address);
        tv_name.setText(item.getArea_Name());
    }
}
