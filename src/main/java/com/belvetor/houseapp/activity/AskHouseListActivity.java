/*
 * Shows a screen with two swipeable tabs, one per entry of titles, each backed by a fragment built
 * in advance and held in the fragments list. initView sets the top bar title and calls initTabs.
 * initTabs fills fragments, attaches MyPagerAdapter to the ViewPager, styles the
 * PagerSlidingTabStrip and then binds it to the pager. The adapter reads titles and fragments at
 * the same index, so both must keep the same length and order. The back arrow (iv_left) closes the
 * activity through onClick.
 */
package com.belvetor.houseapp.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.fragment.FrgamentAskHouseList;
import com.belvetor.houseapp.fragment.FrgamentAskRentHouseList;
import com.belvetor.zhj.mylibrary.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class AskHouseListActivity extends BaseActivity{
	
	@Override
	protected void onBeforeSetContentLayout() {
	
	}
	
	/**
	 * Filled once in initTabs; index 0 pairs with titles[0] and index 1 with titles[1].
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	
	@Override
	protected int getLayoutId() {
		return R.layout.tab_layout2;
	}
	private MyPagerAdapter adapter;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    
    /**
     * Drives both the tab labels and getCount, so a title added without a matching fragment would
     * make getItem throw an index-out-of-range error.
     */
    private String titles[]={"二手房","租房"};
	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("求购信息");
		initTabs();
	}

	@Override
	protected void initData() {
		 
	}
	
	/**
	 * Hands out fragments from the activity's own list rather than creating them in getItem; the
	 * FragmentManager keeps each one after its first request.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			// The count comes from titles, not from fragments, which is why the two lists must
			// match in size.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
	
	@Override
	protected void onErrorPagerClick() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void initTabs() {
		fragments.add(FrgamentAskHouseList.newInstance());
		fragments.add(FrgamentAskRentHouseList.newInstance());
		
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		// With only two pages, a limit of 1 keeps both fragments alive whichever page is shown.
		pager.setOffscreenPageLimit(1);
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		tabs.setTabBackground(R.drawable.tab_white_bg);
		tabs.setTabSelectedBackground(R.drawable.tab_blue_bg);
		tabs.setIndicatorColor(getResources().getColor(R.color.transparent));
		tabs.setSelectedTextColorResource(R.color.white);
		tabs.setTypeface(null, Typeface.NORMAL);
		// Converts 15 dp to pixels for the screen density; at density 2.0 this gives 30 px, and
		// the cast drops any fraction.
		int ts=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				15, getResources().getDisplayMetrics());
		tabs.setTextSize(ts);
		int padd=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8,getResources().getDisplayMetrics());
		tabs.setDividerPadding(padd);
		
		tabs.setShouldExpand(true);
		int line=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				2,getResources().getDisplayMetrics());
		// The indicator is 2 dp tall, but it was colored transparent above, so the selected tab
		// shows only through the background swap.
		tabs.setIndicatorHeight(line);	
		tabs.setDividerColorResource(android.R.color.transparent);
		
		// Must come after pager.setAdapter, because the strip reads its titles and count from the
		// pager's adapter.
		tabs.setViewPager(pager);
		// Pager events are routed through the strip; all three callbacks here do nothing.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		pager.setCurrentItem(0);
	}
}
