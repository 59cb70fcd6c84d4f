/*
 * Holds a list of plain strings in which exactly one row, the one at curPosition, is drawn with a
 * white background and blue text. Every other row uses the normal text and background colours. The
 * caller moves the highlight with setCurPosition, which redraws the whole list.
 */
package com.belvetor.houseapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.abslistview.CommonAdapter;

import java.util.List;

public class MoreOneAdapter extends CommonAdapter<String> {
	/**
	 * Starts at 0, so the first row is highlighted before any selection. A value outside the
	 * list's range highlights no row.
	 */
	private int curPosition = 0;

	public MoreOneAdapter(Context context, int layoutId, List<String> datas) {
		super(context, layoutId, datas);
	}

	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
		notifyDataSetChanged();
	}

	@Override
	public void convert(final ViewHolder holder, String item, final int position) {
		TextView tv_title = holder.getView(R.id.tv_title);
		tv_title.setText(item);
		if (curPosition == position) {
			tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
		} else {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.black_txt));
			tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.ac_bg));
		}
	}
}
