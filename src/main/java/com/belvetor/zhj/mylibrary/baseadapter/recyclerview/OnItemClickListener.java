package com.belvetor.zhj.mylibrary.baseadapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    /**
     * parent is the RecyclerView and o the row's data item. position is the row's position in the
     * RecyclerView, so a header above the rows counts (see CommonAdapter.setHasTop).
     */
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
