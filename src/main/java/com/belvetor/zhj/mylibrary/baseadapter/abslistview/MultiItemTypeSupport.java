/*
 * Supplies a layout id and view type for each position and item, plus the view type count.
 */
package com.belvetor.zhj.mylibrary.baseadapter.abslistview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);


}
