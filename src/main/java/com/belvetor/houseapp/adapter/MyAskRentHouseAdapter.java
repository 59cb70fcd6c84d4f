/*
 * Binds the user's own rent-request posts. A row shows either its content or its edit panel,
 * depending on the item's edit flag. The more icon sets that flag and cancel clears it, each
 * followed by a full redraw. From the edit panel, refresh calls the listener directly, modify
 * opens AskRentHouseActivity with the post's id, and delete calls the listener only after a
 * confirmation dialog. Removing or refreshing the post is left to the OnButtonClickListener; this
 * adapter does not touch its list for either.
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
import com.belvetor.houseapp.activity.AskRentHouseActivity;
import com.belvetor.houseapp.bean.AskRentHouseBean;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.utils.DateUtil;

import java.util.List;

public class MyAskRentHouseAdapter extends CommonAdapter<AskRentHouseBean> {
	/**
	 * The delete confirmation most recently shown; its button callbacks dismiss through this
	 * field.
	 */
	private MaterialDialog mDialog;
	public MyAskRentHouseAdapter(RecyclerView recyclerView, int layoutId, List<AskRentHouseBean> datas) {
		super(recyclerView, layoutId, datas);
	}

	@Override
	public void convert(ViewHolder holder, final AskRentHouseBean item, final int position, boolean isScrolling) {
		final LinearLayout ll_edit = holder.getView(R.id.ll_edit);
		final LinearLayout ll_content = holder.getView(R.id.ll_content);
		TextView tv_cancel = holder.getView(R.id.tv_cancel);
		ImageView iv_more = holder.getView(R.id.iv_more);
		// The edit flag is stored on the item, so a recycled view shows the right panel. Nothing
		// resets other rows, so more than one row can stay in edit mode.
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
				// Redrawing every row makes convert apply the changed flag.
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
		// Bedroom count and rent type joined by a slash; null values appear as the text null.
		tv_desc.setText(item.getDemandRentSec_Bedroom()+"/"+item.getDemandRentSec_RentType());
		tv_title.setText(item.getDemandRentSec_Note());
		tv_name.setText(item.getDemandRentSec_NickName());
		tv_price.setText(item.getDemandRentSec_Budget());
		// An add-time that fails to parse clears the time text.
		try {
			tv_time.setText(DateUtil.getTimeInterval(item.getDemandRentSec_AddTime()));
		} catch (Exception e) {
			tv_time.setText("");
		}
		TextView tv_refresh = holder.getView(R.id.tv_refresh);
		TextView tv_modify = holder.getView(R.id.tv_modify);
		TextView tv_delete = holder.getView(R.id.tv_delete);
		tv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Refresh and confirmed delete are silently ignored while no listener is set.
				if(listener!=null){
					listener.refreshHouse(position);
				}
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete dialog reports the row position captured when this row was bound.
				initDeldialog(position);
			}
		});
		tv_modify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AskRentHouseActivity.class);
				intent.putExtra("demandRentSec_Id", item.getDemandRentSec_Id());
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
						// The dialog closes before delHouse runs. The negative button only closes
						// it.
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
	 * Each callback gets the adapter position of the row whose button was tapped.
	 */
	public interface OnButtonClickListener{
		void delHouse(int position);
		void refreshHouse(int position);
	}
}
