/*
 * Shows a list of page views in a ViewPager, with a row of dots laid over its bottom edge. The
 * pager's adapter reads the pages straight from mListViews, so addView and removeAllViews change
 * that list, notify the adapter and then rebuild the dots. A page change rebuilds the dots too,
 * through the page-change listener. When a parent ScrollView is set, it is told not to intercept
 * touches during a drag, so horizontal swipes reach the pager.
 */
package com.belvetor.zhj.mylibrary.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A banner of pages: addView(View) adds a page to a ViewPager inside, removeAllViews() removes
 * them all. A row of dots at the bottom marks the page shown, and a click on a page reports its
 * index to the AbOnItemClickListener.
 */
public class AbSlidingPlayView extends FrameLayout {
    private ViewPager mViewPager;
    private LinearLayout mNavLayout;
    /**
     * The pages in order: the adapter's count and positions index into this list, and a click
     * reports the clicked page's index in it.
     */
    private final ArrayList<View> mListViews = new ArrayList<View>();
    private AbOnItemClickListener mOnItemClickListener;
    private ScrollView mParentScrollView;

    public interface AbOnItemClickListener {
        void onClick(int position);
    }

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The page views themselves serve as the adapter's keys, which is why isViewFromObject
        // compares by identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mListViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mListViews.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every shown
                // page, so removeAllViews really detaches the old pages instead of leaving them on
                // screen.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNav();
            }
        });
        // While a finger is on the banner the parent ScrollView leaves the swipe to the pager.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mParentScrollView != null) {
                    int action = event.getAction();
                    // Disallow stays true for DOWN and MOVE and turns false on UP or CANCEL, so
                    // the ScrollView gets its scrolling back once the finger lifts.
                    mParentScrollView.requestDisallowInterceptTouchEvent(
                            action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                }
                // Returning false leaves the event to the pager's own touch handling.
                return false;
            }
        });
        // super.addView is needed because addView(View) is overridden to add pages; index -1
        // appends, so the dot row added next draws above the pager.
        super.addView(mViewPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNavLayout = new LinearLayout(context);
        mNavLayout.setOrientation(LinearLayout.HORIZONTAL);
        mNavLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(8);
        mNavLayout.setPadding(pad, pad, pad, pad);
        super.addView(mNavLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(int value) {
        // Converts dp to pixels by truncation; at density 2.0, dp(7) is 14 and dp(3) is 6.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds view as the last page.
     */
    @Override
    public void addView(final View view) {
        mListViews.add(view);
        // The index is looked up at click time, so it matches the page's current place in the
        // list; this replaces any click listener the page already had.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(mListViews.indexOf(view));
                }
            }
        });
        mViewPager.getAdapter().notifyDataSetChanged();
        updateNav();
    }

    /**
     * Removes every page.
     */
    @Override
    public void removeAllViews() {
        mListViews.clear();
        mViewPager.getAdapter().notifyDataSetChanged();
        updateNav();
    }

    /**
     * One dot per page; the current page's dot is white, the others grey.
     */
    private void updateNav() {
        mNavLayout.removeAllViews();
        // The dots are rebuilt from scratch on each call, and the loop draws none when there are
        // no pages.
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mListViews.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : 0x88888888);
            dot.setBackgroundDrawable(shape);
            // Each dot is 7dp square with 3dp margins on both sides, so neighbouring dots sit 6dp
            // apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = lp.rightMargin = dp(3);
            mNavLayout.addView(dot, lp);
        }
    }

    /**
     * Where the dots sit along the bottom, e.g. Gravity.CENTER_HORIZONTAL.
     */
    public void setNavHorizontalGravity(int horizontalGravity) {
        // Replaces the CENTER_HORIZONTAL gravity set in the constructor.
        mNavLayout.setGravity(horizontalGravity);
    }

    /**
     * Until this is set, the touch listener does nothing.
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        mParentScrollView = parentScrollView;
    }

    public void setOnItemClickListener(AbOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
