/*
 * Binds new-development rows. Each row shows a cover image loaded through PicassoImageLoader, a
 * minimum price after a currency sign, a title, and the opening and handover times. The last two
 * share one description field.
 */
package com.belvetor.houseapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.NewHouseBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;

import java.util.List;

public class NewHouseAdapter extends CommonAdapter<NewHouseBean> {


	public NewHouseAdapter(RecyclerView recyclerView, int layoutId, List<NewHouseBean> datas) {
		super(recyclerView, layoutId, datas);
	}

	@Override
	public void convert(ViewHolder holder,NewHouseBean item, int position, boolean isScrolling) {
		ImageView iv = holder.getView(R.id.iv);
		TextView tv_price = holder.getView(R.id.tv_price);
		TextView tv_title = holder.getView(R.id.tv_title);
		TextView tv_desc = holder.getView(R.id.tv_desc);
		// R.mipmap.default_large is passed as the default image for the loader.
		PicassoImageLoader.setImageViewByUrl_df(mContext, item.getNewHouses_Icon(), iv, R.mipmap.default_large);
		// String concatenation shows a null minimum price as the text null after the sign.
		tv_price.setText("￥"+item.getNewHouses_MinPrice());
		tv_title.setText(item.getNewHouses_Title());
		try {
			// Keeps the first 10 characters of each time string. A null or shorter value throws
			// here, and that clears the description.
			tv_desc.setText("开盘:"+item.getNewHouses_OpenSellTime().substring(0,10)+"\n"+"交房:"+item.getNewHouses_CompleteTime().substring(0,10));
		} catch (Exception e) {
			// If either time fails, the whole description clears, including the time that was
			// valid.
			tv_desc.setText("");
		}

	}
}
