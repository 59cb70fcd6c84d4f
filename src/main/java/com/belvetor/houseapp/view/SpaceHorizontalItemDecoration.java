/*
 * Gives each item of a horizontal RecyclerView a gap of space pixels on its right, and only the
 * first item a gap on its left as well, so the columns and both ends are evenly spaced.
 */
package com.belvetor.houseapp.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表条目间距（像素）：每条右边留 space，第一条左边也留。
 */
public class SpaceHorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceHorizontalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives the adapter index, so only item 0 gets the leading gap; a
        // view being removed reports NO_POSITION and gets none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
        outRect.right = space;
    }
}
