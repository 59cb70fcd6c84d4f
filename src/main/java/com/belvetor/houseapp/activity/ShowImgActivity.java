/*
 * Full-screen image pager: reads image URLs from the "imgs" extra, builds one ImageView per page
 * loaded through GlideImageLoader, and opens at the "position" extra. A tap on any image finishes
 * the activity.
 */
package com.belvetor.houseapp.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.imageload.GlideImageLoader;

import java.util.ArrayList;

/**
 * 全屏查看图片（extra imgs 图片地址, position 起始位置）
 */
public class ShowImgActivity extends BaseActivity {
	private ViewPager pager;
	private ArrayList<String> imgs;

	@Override
	protected void onBeforeSetContentLayout() {
		// Read in onBeforeSetContentLayout so the list exists before initView builds the adapter;
		// a missing extra becomes an empty list, which gives zero pages.
		imgs = getIntent().getStringArrayListExtra("imgs");
		if (imgs == null) {
			imgs = new ArrayList<>();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_show_img_layout;
	}

	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imgs.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page gets a new ImageView, which is also returned as the page key; that is
				// why isViewFromObject compares the view to the key directly and destroyItem
				// removes the same object.
				ImageView iv = new ImageView(ShowImgActivity.this);
				iv.setOnClickListener(ShowImgActivity.this);
				GlideImageLoader.setImageViewByUrl_Fit(ShowImgActivity.this, imgs.get(position), iv);
				container.addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	protected void initData() {
		// Runs after initView has set the adapter; ViewPager clamps the position into the range of
		// existing pages.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	protected void onErrorPagerClick() {
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
