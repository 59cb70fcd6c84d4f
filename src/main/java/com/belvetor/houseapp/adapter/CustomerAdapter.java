/*
 * Binds customer entries into RecyclerView rows, showing each intention user's phone, nickname and
 * marks text, and loading their avatar by URL into a round image with icon_default_photo passed as
 * the default.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.CustomerBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.CircleImageView;

import java.util.List;

public class CustomerAdapter extends CommonAdapter<CustomerBean> {
    public CustomerAdapter(RecyclerView v, int layoutId, List<CustomerBean> datas) {
        super(v, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CustomerBean item, int position, boolean isScrolling) {
        CircleImageView iv_photo = (CircleImageView) holder.getView(R.id.iv_photo);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_mark = (TextView) holder.getView(R.id.tv_mark);
        // Each field is written on every bind, so a recycled row never keeps text from an earlier
        // customer.
        tv_phone.setText(item.getIntentionUser_User_Phone());
        tv_name.setText(item.getIntentionUser_User_NickName());
        tv_mark.setText(item.getIntentionUser_Marks());
        // The avatar URL is passed as it stands; the default resource is handed to the loader, and
        // this method does no check of its own.
        PicassoImageLoader.setImageViewByUrl_df(mContext, item.getIntentionUser_User_Avatar(), iv_photo, R.mipmap.icon_default_photo);

    }
}
