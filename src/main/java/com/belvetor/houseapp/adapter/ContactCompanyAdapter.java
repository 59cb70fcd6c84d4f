/*
 * Binds company entries into RecyclerView rows, loading each agent icon by URL into a round image
 * with icon_default_photo passed as the default, and showing the agent name as the row title.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.ContactCompanyBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.CircleImageView;

import java.util.List;

public class ContactCompanyAdapter extends CommonAdapter<ContactCompanyBean> {

    public ContactCompanyAdapter(RecyclerView v, int layoutId, List<ContactCompanyBean> datas) {
        super(v, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ContactCompanyBean item, int position, boolean isScrolling) {
        CircleImageView iv_photo = (CircleImageView) holder.getView(R.id.iv_photo);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        // The icon URL goes to the loader as it stands; the default resource is handed over with
        // it, so this method does no null or empty check of its own.
        PicassoImageLoader.setImageViewByUrl_df(mContext, item.getAgent_Icon(), iv_photo, R.mipmap.icon_default_photo);
        tv_title.setText(item.getAgent_Name());
    }
}
