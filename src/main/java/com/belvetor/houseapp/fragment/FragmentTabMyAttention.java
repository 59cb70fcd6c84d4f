/*
 * Builds a two-tab page of followed listings, with buy listings in one tab and rent listings in
 * the other, swiped through a ViewPager and labelled by a PagerSlidingTabStrip. initView hides the
 * back icon, sets the title and, on KitKat and later, moves the root down by the status bar height
 * before calling initTabs. initTabs fills the fragments list and then joins adapter, pager and
 * strip. The adapter takes its page count from titles and its pages from fragments, so both must
 * stay the same length and in the same order.
 */
package com.belvetor.houseapp.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseFragment;
import com.belvetor.zhj.mylibrary.utils.StatusBarUtil;
import com.belvetor.zhj.mylibrary.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabMyAttention extends BaseFragment{
	
	private LinearLayout ll_root;
//顶部
	protected ImageView iv_left;
	protected TextView tv_right;
	protected TextView tv_title;
	
	//tabhost
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	
	private ViewPager pager;    
    private MyPagerAdapter adapter;    
    private PagerSlidingTabStrip tabs;    
    /**
     * Its length, 2, is the adapter's page count.
     */
    private String[] titles = new String[] {"买房","租房"};
	@Override
	protected int getLayoutId() {
		return R.layout.tab_layout;
	}

	@Override
	protected void initView(View view) {
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		iv_left.setVisibility(View.GONE);
		tv_title.setText("关注房源");
		ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Builds MATCH_PARENT by WRAP_CONTENT params with zero margins, so only the top margin
			// set next changes the layout.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			// Sets a top margin equal to the status bar height so the header sits below the status
			// bar instead of under it.
			lp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
			ll_root.setLayoutParams(lp);
        }
		
		initTabs(view);
	}
	
	/**
	 * tabhosts
	 * @param view
	 */
	private void initTabs(View view){
		fragments.add(FrgamentMyAttentionList.newInstance());
		fragments.add(FrgamentMyRentAttentionList.newInstance());

	    tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);    
	    pager  = (ViewPager) view.findViewById(R.id.pager);    
	    
	    // With a limit of 1 and only two pages, both tab fragments stay alive while either one is
	    // shown.
	    pager.setOffscreenPageLimit(1);
	    // The child fragment manager ties the nested list fragments to this fragment's lifecycle
	    // instead of the activity's.
	    adapter = new MyPagerAdapter(getChildFragmentManager());    
	    pager.setAdapter(adapter);    
	    tabs.setTabBackground(R.drawable.tab_white_bg);
	    tabs.setTabSelectedBackground(R.drawable.tab_blue_bg);
	    // The indicator is transparent, so selection shows only through the blue background swap
	    // and white text.
	    tabs.setIndicatorColor(getResources().getColor(R.color.transparent));
	    tabs.setSelectedTextColorResource(R.color.white);
	    tabs.setTypeface(null, Typeface.NORMAL);
	    // 15 dp becomes pixels for the current density; at a density of 2.0 that gives 30 px.
	    int ts = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());    
	    tabs.setTextSize(ts);
	    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());    
	    tabs.setDividerPadding(padding);
	    tabs.setShouldExpand(true);
	    int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
	    tabs.setIndicatorHeight(lineHeight);
	    tabs.setDividerColorResource(android.R.color.transparent);
	    // Must follow pager.setAdapter, because the strip reads its tab count and titles from the
	    // pager's adapter.
	    tabs.setViewPager(pager);    
	    tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	    // Opens on the buy tab.
	    pager.setCurrentItem(0);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onErrorPagerClick() {
		
	}

	@Override
	public void onClick(View v) {
	}
	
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
            return titles.length;    
        }    
    
        @Override    
        public Fragment getItem(int position) {    
            return fragments.get(position);    
        }    
    }  
}
