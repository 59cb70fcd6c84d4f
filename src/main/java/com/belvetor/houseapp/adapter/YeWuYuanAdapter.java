/*
 * Lists users (mobile, account with nickname, avatar) in a RecyclerView and forwards row actions
 * to one OnEditClickListener. The from field picks one of two row styles. At 0, a more button
 * swaps the row into an edit panel offering modify, delete and cancel; any other value shows a
 * friend icon instead. convert resets each row to its content panel and rebinds all click
 * handlers, which report the row's bound position to the listener.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.YeWuYuanBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.views.CircleImageView;

import java.util.List;

public class YeWuYuanAdapter extends CommonAdapter<YeWuYuanBean> {
    /**
     * Defaults to 1, so rows show the friend icon until setFrom(0) is called. It is read only
     * inside convert, so a change shows only on rows bound afterwards.
     */
    private int from = 1;

    public void setFrom(int from){
        this.from = from;
    }

    public YeWuYuanAdapter(RecyclerView v,int layoutId, List<YeWuYuanBean> datas) {
        super(v,layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, YeWuYuanBean item, final int position,boolean fling) {
        final RelativeLayout rl_edit = holder.getView(R.id.rl_edit);
        final RelativeLayout rl_content = holder.getView(R.id.rl_content);
        TextView tv_more = holder.getView(R.id.tv_more);
        TextView tv_modify = holder.getView(R.id.tv_modify);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        CircleImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_friend = holder.getView(R.id.iv_friend);

        tv_phone.setText(item.getUser_Mobile());
        // Account "agent01" with nickname "Li" shows as "agent01(Li)"; a null nickname prints as
        // "null".
        tv_name.setText(item.getUser_Account() + "(" +item.getUser_NickName() +")");
        PicassoImageLoader.setImageViewByUrl_df(mContext,item.getUser_Avatar(),iv_photo,R.mipmap.icon_default_photo);

        //区分 好友/业务员
        if(from==0){
            tv_more.setVisibility(View.VISIBLE);
            iv_friend.setVisibility(View.GONE);
        }else {
            tv_more.setVisibility(View.GONE);
            iv_friend.setVisibility(View.VISIBLE);
        }
        // A recycled row may still be in edit mode from the item it showed before.
        rl_edit.setVisibility(View.GONE);
        rl_content.setVisibility(View.VISIBLE);

        // The more and cancel handlers only swap visibility between the two panels of this row. No
        // state is stored, so edit mode ends whenever the row is bound again.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_edit.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_edit.setVisibility(View.GONE);
                rl_content.setVisibility(View.VISIBLE);
            }
        });

        // position is captured when the row is bound, so the listener receives the index the row
        // had at its last bind. Clicks do nothing while no listener is set.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(listener!=null){
                   listener.delete(position);
               }
            }
        });
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.modify(position);
                }
            }
        });

        // Reported through add, the callback for the friend icon that is visible when from is not
        // 0.
        iv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.add(position);
                }

            }
        });


    }




    /**
     * Single receiver for the modify, delete and add callbacks; setting it again replaces the
     * earlier one.
     */
    private OnEditClickListener listener;

    public void setOnEditClickListener(OnEditClickListener listener){
        this.listener= listener;
    }

    /**
     * Each callback receives the position of the clicked row. The adapter changes no data itself,
     * leaving that to the implementer.
     */
    public interface OnEditClickListener{
        void modify(int position);
        void delete(int position);
        void add(int position);

    }

}
