/*
 * Gives each item of a vertical RecyclerView a gap of space pixels below it, and only the first
 * item a gap above it as well, so the rows and both ends are evenly spaced.
 */
package com.belvetor.houseapp.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表条目间距（像素）：每条下方留 space，第一条上方也留。
 */
public class SpaceVerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceVerticalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter item 0 gets the top gap; a view being removed reports NO_POSITION and gets
        // only the bottom gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
