/*
 * Wraps another RecyclerView adapter and adds fixed header views before its rows and footer views
 * after them. Positions run through the headers, then the inner rows, then the footers.
 * getItemViewType gives each header and footer a view type of its own in a reserved negative
 * range, and onCreateViewHolder maps that type back to the stored view. Inner rows are delegated
 * with the header count subtracted from their position, and the observer registered on the inner
 * adapter forwards its change events shifted the same way.
 */
package com.belvetor.zhj.mylibrary.headfootrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps an adapter and shows header views above its rows and footer views below them. The inner
 * adapter keeps its own positions; this adapter's positions count the headers first.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types are MIN_VALUE plus the header's index and footer types are MIN_VALUE / 2 plus
     * the footer's index, so the inner adapter's own types must stay outside these ranges for its
     * rows to reach its onCreateViewHolder.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE / 2;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private ArrayList<View> mHeaderViews = new ArrayList<View>();
    private ArrayList<View> mFooterViews = new ArrayList<View>();

    /**
     * Forwards the inner adapter's changes, moved down by the header count.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full change in the inner adapter becomes a full refresh of the whole list, headers
            // and footers included.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are not mapped one by one; the whole list is refreshed instead.
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Forwarding starts from construction, since the observer is registered here.
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // A full refresh, because the new header shifts every inner row and footer one position
        // down.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        // A full refresh, because a new footer adds a position after all the others.
        notifyDataSetChanged();
    }

    /**
     * The first footer, or null when there is none.
     */
    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 10 inner rows and 1 footer give a count of 12.
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        int inner = mInnerAdapter.getItemCount();
        if (position < headers) {
            // With 1 header and 10 inner rows, position 0 gets type MIN_VALUE, positions 1 to 10
            // map to inner rows 0 to 9, and position 11 gets the footer type MIN_VALUE / 2.
            return TYPE_HEADER_VIEW + position;
        } else if (position < headers + inner) {
            return mInnerAdapter.getItemViewType(position - headers);
        }
        return TYPE_FOOTER_VIEW + position - headers - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Each header or footer type is its base value plus the view's index, so subtracting the
        // base gives that view's index in its list.
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + mHeaderViews.size()) {
            view = mHeaderViews.get(viewType - TYPE_HEADER_VIEW);
        } else if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + mFooterViews.size()) {
            view = mFooterViews.get(viewType - TYPE_FOOTER_VIEW);
        }
        // Types outside both ranges belong to the inner adapter.
        if (view == null) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        // Views inflated without a parent have no layout params: let them fill the row's width.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = mHeaderViews.size();
        // Headers and footers are fixed views that need no binding, so only inner rows are
        // forwarded, with the header count subtracted.
        if (position >= headers && position < headers + mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headers);
        }
    }
}
