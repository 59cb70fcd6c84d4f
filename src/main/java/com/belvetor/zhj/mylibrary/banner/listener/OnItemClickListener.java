/*
 * Callback receiving the position of a clicked item.
 */
package com.belvetor.zhj.mylibrary.banner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
