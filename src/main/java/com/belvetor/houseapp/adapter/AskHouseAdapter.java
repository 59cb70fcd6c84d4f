/*
 * Shows buy-demand posts as RecyclerView rows: bedroom layout, area, district name, budget, the
 * poster's nickname, a relative post time and an optional note, plus call and chat buttons. The
 * call button opens the phone dialer with the poster's mobile number filled in, or shows a short
 * toast when there is no number. The chat button opens ChatActivity for the poster's chat account.
 * Both listeners capture the item being bound and are replaced on every bind, so a recycled row
 * always acts on the post it currently shows.
 */
package com.belvetor.houseapp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.bean.AskHouseBean;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;

import java.util.List;

public class AskHouseAdapter extends CommonAdapter<AskHouseBean> {
    public AskHouseAdapter(RecyclerView recyclerView, int layoutId, List<AskHouseBean> datas) {
        super(recyclerView, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final AskHouseBean item, int position, boolean isScrolling) {
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_fx = holder.getView(R.id.tv_fx);
        TextView tv_area = holder.getView(R.id.tv_area);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_price = holder.getView(R.id.tv_price);

        tv_fx.setText(item.getDemandBuySec_Bedroom());
        tv_area.setText(item.getDemandBuySec_Areas());
        tv_desc.setText(item.getDemandBuySec_Area_Name());
        // A null or empty note hides the title view. The else branch must set it back to VISIBLE,
        // because a recycled row may still be hidden from an earlier item that had no note.
        if (TextUtils.isEmpty(item.getDemandBuySec_Note())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getDemandBuySec_Note());
        }
        tv_name.setText(item.getDemandBuySec_NickName());
        tv_price.setText(item.getDemandBuySec_Budget());
        // An add time that cannot be formatted clears the time, so one bad date cannot stop the
        // row from binding.
        try {
            tv_time.setText(DateUtil.getTimeInterval(item.getDemandBuySec_AddTime()));
        } catch (Exception e) {
            tv_time.setText("");
        }

        ImageView iv_call = holder.getView(R.id.iv_call);
        ImageView iv_chat = holder.getView(R.id.iv_chat);


        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(item.getDemandBuySec_Mobile())) {
                    Toast.makeText(mContext,"没有可拨打的电话号码！",Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call, so no call permission is involved. A number such as
                    // 13800000000 becomes the URI tel:13800000000.
                    Uri number = Uri.parse("tel:" + item.getDemandBuySec_Mobile());
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
                    mContext.startActivity(dialIntent);
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The chat peer is passed under the key "userId" as the poster's chat account
                // name, not the nickname shown in tv_name.
                intent.putExtra("userId", item.getUser_EmName());
                mContext.startActivity(intent);
            }
        });
    }
}
