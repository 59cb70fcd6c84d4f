/*
 * Converts dp to whole pixels by display density; 2.5 dp at density 1.5 gives 4.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dpVal in whole pixels, rounded.
     */
    public static int dip2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
