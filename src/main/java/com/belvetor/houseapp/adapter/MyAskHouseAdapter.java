/*
 * Binds the user's own buy-request posts. Each row swaps between a content panel and an edit panel
 * according to the item's edit flag; the more icon sets the flag and cancel clears it. In the edit
 * panel, refresh goes straight to the listener, modify opens AskBuyHouseActivity with the post's
 * id, and delete asks for confirmation before calling the listener. The adapter changes no list
 * data for refresh or delete; both go through OnButtonClickListener.
 */
package com.belvetor.houseapp.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.AskBuyHouseActivity;
import com.belvetor.houseapp.bean.AskHouseBean;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;

import java.util.List;

public class MyAskHouseAdapter extends CommonAdapter<AskHouseBean> {
	/**
	 * The delete confirmation most recently shown. Its button callbacks dismiss through this
	 * field.
	 */
	private MaterialDialog mDialog;
	public MyAskHouseAdapter(RecyclerView recyclerView, int layoutId, List<AskHouseBean> datas) {
		super(recyclerView, layoutId, datas);
	}

	@Override
	public void convert(ViewHolder holder, final AskHouseBean item, final int position, boolean isScrolling) {
		final LinearLayout ll_edit = holder.getView(R.id.ll_edit);
		final LinearLayout ll_content = holder.getView(R.id.ll_content);
		TextView tv_cancel = holder.getView(R.id.tv_cancel);
		ImageView iv_more = holder.getView(R.id.iv_more);
		// The flag lives on the data item, not the view, so the edit state survives rebinding and
		// recycling. Several rows can be in edit mode at once, because opening one does not clear
		// the others.
		if(item.isEdit()){
			ll_edit.setVisibility(View.VISIBLE);
			ll_content.setVisibility(View.GONE);
		}else {
			ll_edit.setVisibility(View.GONE);
			ll_content.setVisibility(View.VISIBLE);
		}
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setEdit(false);
				// A full redraw re-runs convert, and convert applies the new flag to the panels.
				notifyDataSetChanged();
			}
		});
		iv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setEdit(true);
				notifyDataSetChanged();

			}
		});
		TextView tv_desc = holder.getView(R.id.tv_desc);
		TextView tv_title = holder.getView(R.id.tv_title);
		TextView tv_name = holder.getView(R.id.tv_name);
		TextView tv_time = holder.getView(R.id.tv_time);
		TextView tv_price = holder.getView(R.id.tv_price);
		// Joins bedrooms and areas with a slash; for example, 3 and 120 give 3/120.
		tv_desc.setText(item.getDemandBuySec_Bedroom()+"/"+item.getDemandBuySec_Areas());
		tv_title.setText(item.getDemandBuySec_Note());
		tv_name.setText(item.getDemandBuySec_NickName());
		tv_price.setText(item.getDemandBuySec_Budget());
		// An add-time that fails to parse clears the time text.
		try {
			tv_time.setText(DateUtil.getTimeInterval(item.getDemandBuySec_AddTime()));
		} catch (Exception e) {
			tv_time.setText("");
		}
		TextView tv_refresh = holder.getView(R.id.tv_refresh);
		TextView tv_modify = holder.getView(R.id.tv_modify);
		TextView tv_delete = holder.getView(R.id.tv_delete);
		tv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// If no listener is set, refresh and confirmed delete do nothing.
				if(listener!=null){
					listener.refreshHouse(position);
				}
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time is the one handed to delHouse.
				initDeldialog(position);
			}
		});
		tv_modify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AskBuyHouseActivity.class);
				intent.putExtra("demandBuySec_Id", item.getDemandBuySec_Id());
				mContext.startActivity(intent);
			}
		});
	}

	private void initDeldialog(final int position) {
		mDialog = new MaterialDialog.Builder(mContext)
				.title("温馨提示")
				.content("是否删除该信息？")
				.positiveText("确定")
				.negativeText("取消")
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						// The listener is called only after the dialog is dismissed. Cancel just
						// closes it.
						super.onPositive(dialog);
						mDialog.dismiss();
						if(listener!=null){
							listener.delHouse(position);
						}
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);
						mDialog.dismiss();

					}
				}).show();
	}
	private OnButtonClickListener listener;

	public void setOnButtonClickListener(OnButtonClickListener listener){
		this.listener = listener;
	}
	/**
	 * Both callbacks receive the adapter position of the row whose button was pressed.
	 */
	public interface OnButtonClickListener{
		void delHouse(int position);
		void refreshHouse(int position);
	}
}
