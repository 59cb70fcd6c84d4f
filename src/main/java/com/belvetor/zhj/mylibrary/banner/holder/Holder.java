/*
 * Interface to create an item view and to update it with the data for a position.
 */
package com.belvetor.zhj.mylibrary.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);

}
