/*
 * Binds agent records into RecyclerView rows showing avatar, mobile number and an
 * "account(nickname)" label. In selection mode a row also shows a selected or unselected mark
 * taken from each item's select flag. The mode is held in from and checked on every bind.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.YeWuYuanBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.CircleImageView;

import java.util.List;

public class CircleAdapter extends CommonAdapter<YeWuYuanBean> {
    /**
     * The default of 1 means a new adapter starts in selection mode. Only 0 hides the mark, and
     * any other value shows it.
     */
    private int from = 1;//0-展示页,1-选择页

    public CircleAdapter(RecyclerView recyclerView, int layoutId, List<YeWuYuanBean> datas) {
        super(recyclerView, layoutId, datas);
    }

    /**
     * This does not notify the adapter, so rows already bound keep the old mode until they are
     * bound again.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public void convert(final ViewHolder holder, YeWuYuanBean item, final int position, boolean isScrolling) {
        CircleImageView iv_photo = holder.getView(R.id.iv_photo);//经纪人头像
        TextView tv_phone = holder.getView(R.id.tv_phone);//电话
        TextView tv_name = holder.getView(R.id.tv_name);//姓名
        ImageView iv_select = holder.getView(R.id.iv_select);//选择标识

        tv_phone.setText(item.getUser_Mobile());
        // For example, account "a01" with nickname "Sales" is shown as "a01(Sales)".
        tv_name.setText(item.getUser_Account()+"("+item.getUser_NickName()+")");

        PicassoImageLoader.setImageViewByUrl_df(mContext,item.getUser_Avatar(),iv_photo,R.mipmap.icon_default_photo);
        // The mark's visibility is set in both branches because recycled rows may carry the state
        // left by an earlier bind.
        if (from == 0) {
            iv_select.setVisibility(View.GONE);
        } else {
            if (item.isSelect()) {
                iv_select.setImageResource(R.mipmap.icon_blue_select);
            } else {
                iv_select.setImageResource(R.mipmap.icon_blue_unselect);
            }
            iv_select.setVisibility(View.VISIBLE);
        }
    }
}
