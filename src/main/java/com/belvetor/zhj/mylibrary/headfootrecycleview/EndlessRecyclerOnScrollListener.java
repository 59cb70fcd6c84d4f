/*
 * A scroll listener for paged lists: when scrolling comes to rest and a LinearLayoutManager is
 * showing the last item, it calls onLoadNextPage, which subclasses override to fetch more.
 */
package com.belvetor.zhj.mylibrary.headfootrecycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when scrolling stops with the list's last row in view.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this test as well; any
        // other layout manager never triggers a load.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The last item counts every adapter row, footers included; the child-count test skips
        // empty lists, where -1 would otherwise satisfy -1 >= 0 - 1.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * view is the RecyclerView.
     */
    public void onLoadNextPage(View view) {
    }
}
