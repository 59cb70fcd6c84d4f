package com.belvetor.houseapp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 用于 ScrollView 里的 RecyclerView：高度包住全部条目。
 * The RecyclerView measures through the layout manager (auto-measure); inside a ScrollView its
 * height is unspecified, so every item is laid out and the list is as tall as all of them. The
 * list itself then does not scroll; the ScrollView does.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
