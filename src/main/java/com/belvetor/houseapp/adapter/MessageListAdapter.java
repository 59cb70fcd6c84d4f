/*
 * Binds view-request messages. Each row shows how long ago the message was added, a line naming
 * the area, and a status label. The time text comes from DateUtil.getTimeInterval.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.UserApplyViewMsgData;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<UserApplyViewMsgData> {


	public MessageListAdapter(RecyclerView recyclerView, int layoutId, List<UserApplyViewMsgData> datas) {
		super(recyclerView, layoutId, datas);
	}

	@Override
	public void convert(ViewHolder holder, final UserApplyViewMsgData item, int position, boolean isScrolling) {
		TextView tv_title = holder.getView(R.id.tv_title);
		TextView tv_time = holder.getView(R.id.tv_time);
		TextView tv_state = holder.getView(R.id.tv_state);
		TextView tv_content = holder.getView(R.id.tv_content);

		// An add-time that fails to parse clears the time text and does not fail the whole row.
		try {
			tv_time.setText(DateUtil.getTimeInterval(item.getApplyViewMsg_AddTime()));
		} catch (Exception e) {
			tv_time.setText("");
		}
		// String concatenation turns a null area name into the text null instead of throwing.
		tv_content.setText(item.getApplyViewMsg_Area_Name()+"的查看消息");
		// Statuses 1, 2 and 3 have labels. Any other value clears the label.
		if(item.getApplyViewMsg_Status()==1)
		tv_state.setText("待同意");else
			if(item.getApplyViewMsg_Status()==2)
				tv_state.setText("同意");else
				if(item.getApplyViewMsg_Status()==3)
					tv_state.setText("拒绝");else
					tv_state.setText("");
	}
}
