/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout, and keeps three
 * things in step with the ViewPager through PageListener. The indicator line is drawn in onDraw
 * from currentPosition and currentPositionOffset. The strip's scroll keeps the current tab
 * centred. The selected tab's style follows selectedPosition. Pager callbacks are passed on to the
 * listener from setOnPageChangeListener. notifyDataSetChanged reads the pager's adapter, so
 * setViewPager must come first and the adapter must already be set. The style setters store a
 * value and reapply it to every tab.
 */
package com.belvetor.zhj.mylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs bound to a ViewPager: one tab per page titled with the pager adapter's
 * getPageTitle, a click selects the page, and a line under the tabs follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds only tabs; updateTabStyles casts every child to TextView.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * The strip registers its own listener on the pager, so a caller's listener set here gets each
     * event after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * With currentPositionOffset, this follows the pager's drag, e.g. 2 and 0.25 a quarter of the
     * way from page 2 to page 3; selectedPosition changes only in onPageSelected.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor = 0xFF666666;
    private int indicatorHeight;
    private int dividerPadding;
    private boolean shouldExpand;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.BOLD;
    private int tabBackgroundResId;
    private int tabSelectedBackgroundResId;
    private int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets expanded tabs share the whole width.
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default, and onDraw is where the indicator and
        // dividers are painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        // Stored in pixels and applied with COMPLEX_UNIT_PX in updateTabStyles.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dp(1));
        dividerPaint.setColor(0x1A000000);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Throws if the pager has no adapter yet.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // With shouldExpand every tab has width 0 and weight 1, so tabs split the width
            // equally. Otherwise each tab is as wide as its text plus 24 dp of padding on each
            // side.
            tabsContainer.addView(tab, i, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Resetting to the pager's current item with no offset puts the indicator under that tab
        // until the next scroll event.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            // The selected background applies only when one is set; otherwise the selected tab
            // gets the normal background. With neither set, the tab's background is left alone.
            int background = selected && tabSelectedBackgroundResId != 0 ? tabSelectedBackgroundResId : tabBackgroundResId;
            if (background != 0) {
                tab.setBackgroundResource(background);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
        }
        // Invalidates the strip so the indicator and dividers redraw as well.
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab, shifted right by offset pixels: a tab at left 400 with width 200 in
            // a 600 px strip, offset 0, gives scrollX 400 - 200 = 200.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing is drawn in the layout editor or before any tab exists.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between pages the line slides towards the next tab.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Each edge moves linearly toward the next tab's edge: a left of 0, a next left of 200
            // and an offset of 0.25 give 50.
            lineLeft += currentPositionOffset * (nextTab.getLeft() - lineLeft);
            lineRight += currentPositionOffset * (nextTab.getRight() - lineRight);
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        // A divider goes at the right edge of every tab but the last, inset by dividerPadding at
        // top and bottom.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The scroll follows the drag by the same fraction of the tab's width, so the
                // strip slides smoothly with the pager.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling stops, the strip snaps exactly to the current tab.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Text colour and background switch at selection, while the indicator keeps following
            // the scroll offsets.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        // Takes a color resource id, resolved here to a color.
        dividerPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Tab layout params are built only in notifyDataSetChanged, so a change needs a rebuild,
        // which is possible only once a pager is attached.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        // Takes a color resource id, resolved here to a color.
        this.selectedTabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * With 0, tab backgrounds are left unchanged.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    public void setTabSelectedBackground(int resId) {
        this.tabSelectedBackgroundResId = resId;
        updateTabStyles();
    }
}
