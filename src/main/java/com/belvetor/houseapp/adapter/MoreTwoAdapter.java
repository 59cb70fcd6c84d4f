/*
 * Draws a list of marks with a select icon and a text colour. It has two modes, switched by
 * setCurPosition. In single mode only the row at curPosition is shown as selected. Otherwise each
 * mark's own isSelect flag decides.
 */
package com.belvetor.houseapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.abslistview.CommonAdapter;

import java.util.List;

public class MoreTwoAdapter extends CommonAdapter<MarksData> {
	private int curPosition = 0;
	/**
	 * Defaults to false, so until setCurPosition is called the rows follow each mark's isSelect
	 * flag.
	 */
	private boolean single;

	public MoreTwoAdapter(Context context, int layoutId, List<MarksData> datas) {
		super(context, layoutId, datas);
	}

	/**
	 * One call sets both the mode and the position. In the multi mode the position is stored but
	 * not used.
	 */
	public void setCurPosition(int curPosition, boolean single) {
		this.curPosition = curPosition;
		this.single = single;
		notifyDataSetChanged();
	}

	@Override
	public void convert(final ViewHolder holder, MarksData marksData, final int position) {
		ImageView iv_select = holder.getView(R.id.iv_select);
		TextView tv_title = holder.getView(R.id.tv_title);
		tv_title.setText(marksData.getMarks_Name());
		// In the multi mode the caller toggles isSelect on the marks themselves, and curPosition
		// is ignored.
		if (!single) {
			if (marksData.isSelect()) {
				iv_select.setImageResource(R.mipmap.icon_blue_select);
				tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
			} else {
				iv_select.setImageResource(R.mipmap.icon_blue_unselect);
				tv_title.setTextColor(mContext.getResources().getColor(R.color.black_txt));
			}
		} else {
			if (curPosition == position) {
				iv_select.setImageResource(R.mipmap.icon_blue_select);
				tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
			} else {
				iv_select.setImageResource(R.mipmap.icon_blue_unselect);
				tv_title.setTextColor(mContext.getResources().getColor(R.color.black_txt));
			}
		}
	}
}
