/*
 * Adds nothing to ScrollView beyond the two standard constructors, which let it be created in code
 * or inflated from XML layouts.
 */
package com.belvetor.houseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 详情页的外层 ScrollView，轮播图（setParentScrollView）在横向滑动时借它拦截触摸。
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
