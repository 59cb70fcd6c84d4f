/*
 * Shows two swipeable tabs, second-hand houses and rentals, each backed by its own list fragment.
 * initTabs creates both fragments up front, attaches MyPagerAdapter to the ViewPager, styles the
 * tab strip and binds it to the pager. The adapter only hands out those prebuilt fragments, using
 * the titles array for the count and the labels.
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
import com.belvetor.houseapp.fragment.FrgamentSendHouseList;
import com.belvetor.houseapp.fragment.FrgamentSendRentHouseList;
import com.belvetor.zhj.mylibrary.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房/租房房源列表
 *
 */
public class SendHouseListActivity extends BaseActivity {
    private PagerSlidingTabStrip tabs;//标签
    private ViewPager pager;//标签页
    private MyPagerAdapter adapter;
    /**
     * Prebuilt tab fragments; their index must match the titles array because getCount uses titles
     * while getItem indexes this list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"二手房","租房"};

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_layout2;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("房源列表");
        initTabs();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void initTabs() {
        // The arguments 1 and 2 are passed to the fragments' factory methods as their list types.
        fragments.add(FrgamentSendHouseList.newInstance(1));//二手房
        fragments.add(FrgamentSendRentHouseList.newInstance(2));//租房
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild the inactive one.
        pager.setOffscreenPageLimit(1);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        //背景
        tabs.setTabBackground(R.drawable.tab_white_bg);
        tabs.setTabSelectedBackground(R.drawable.tab_blue_bg);
        //下划线
        tabs.setIndicatorColor(getResources().getColor(R.color.transparent));
        //选中字体颜色
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTypeface(null, Typeface.NORMAL);
        //字体大小
        int ts = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        tabs.setTextSize(ts);
        //设置分割线
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tabs.setDividerPadding(padding);
        tabs.setShouldExpand(true);
        //设置底部线
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabs.setIndicatorHeight(lineHeight);
        tabs.setDividerColorResource(android.R.color.transparent);

        // Must come after pager.setAdapter, because the strip reads the page count and titles from
        // the pager's adapter.
        tabs.setViewPager(pager);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.setCurrentItem(0);
    }

    /**
     * FragmentPagerAdapter asks getItem only when the fragment manager has no fragment for a
     * position yet, so the same prebuilt instances are returned each time.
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
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
