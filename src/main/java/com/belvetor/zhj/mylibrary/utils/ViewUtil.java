/*
 * Reads the context's display metrics. dip2px and px2dip are exact inverses that return unrounded
 * floats, e.g. 10 dp at density 2 is 20.0 px.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.content.Context;

public class ViewUtil {

    /**
     * The screen's width in pixels.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dip2px(Context context, float dipValue) {
        return dipValue * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
