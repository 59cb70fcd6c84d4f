/*
 * Hosts three loan-calculator tabs in a ViewPager driven by a sliding tab strip. initTabs builds
 * each fragment once from the housing-fund and business interest rates held on the app object, and
 * the third fragment receives both rates. The adapter serves those instances by position and takes
 * its titles from the parallel titles array.
 */
package com.belvetor.houseapp.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.fragment.FragmentAccumulationFund;
import com.belvetor.houseapp.fragment.FragmentBusinessFund;
import com.belvetor.houseapp.fragment.FragmentGroupFund;
import com.belvetor.zhj.mylibrary.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 房贷计算器
 */
public class HouseLoanActivity extends BaseActivity {

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;

    /**
     * Filled once in initTabs; entry i must match titles[i], because the adapter takes its count
     * from titles and its pages from this list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"公积金贷款", "商业贷款", "组合贷款"};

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
        tv_title.setText("购房计算器");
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
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTabs() {
        fragments.add(FragmentAccumulationFund.newInstance(MainApp.theApp.System_HouseFoundRate));
        fragments.add(FragmentBusinessFund.newInstance(MainApp.theApp.System_BusinessRate));
        fragments.add(FragmentGroupFund.newInstance(MainApp.theApp.System_HouseFoundRate, MainApp.theApp.System_BusinessRate));
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps one neighbor on each side of the current page alive.
        pager.setOffscreenPageLimit(1);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        tabs.setIndicatorColor(getResources().getColor(R.color.blue_txt));
        tabs.setSelectedTextColorResource(R.color.blue_txt);
        tabs.setTypeface(null, Typeface.NORMAL);
        // Dip values are converted to pixels for the current screen; for example, 15dp becomes
        // 30px at density 2.0 after truncation to int.
        int ts = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        tabs.setTextSize(ts);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tabs.setDividerPadding(padding);
        tabs.setShouldExpand(true);
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabs.setIndicatorHeight(lineHeight);
        tabs.setDividerColorResource(android.R.color.transparent);

        // The strip is linked after the adapter is set so it can read the page titles; the
        // listener added next has empty callbacks.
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
     * adapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position comes from the pager and ranges over 0 to 2 here.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating a new one.
            return fragments.get(position);
        }

    }

}
