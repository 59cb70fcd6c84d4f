/*
 * Adds a fixed gap of space pixels below every row of a RecyclerView, the last one included, and
 * leaves the other sides untouched.
 */
package com.belvetor.zhj.mylibrary.headfootrecycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels under every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Unlike SpaceVerticalItemDecoration, no gap is added above the first row.
        outRect.bottom = space;
    }
}
