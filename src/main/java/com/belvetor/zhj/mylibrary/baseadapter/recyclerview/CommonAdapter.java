/*
 * Adapts a List to a RecyclerView with a single row layout and calls the subclass's convert to
 * fill each bound row. The constructor adds a scroll listener to the given RecyclerView that keeps
 * isScrolling up to date, and every bind passes that flag on to convert. Click and long-click
 * listeners are attached once per created holder. They find the data item from the holder's
 * adapter position, shifted by one when setHasTop says a header sits above the rows.
 */
package com.belvetor.zhj.mylibrary.baseadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter for one row layout. Subclasses only fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;
    private boolean mHasTop;
    /**
     * Set by the scroll listener: true from the first drag or fling until the list comes to rest.
     */
    private boolean isScrolling;

    public CommonAdapter(RecyclerView v, int layoutId, List<T> datas) {
        mContext = v.getContext();
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;
        // The listener is added only to v, so the flag reflects only that list's scrolling.
        v.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    /**
     * position is the index in mDatas; isScrolling tells whether the list is moving.
     */
    public abstract void convert(ViewHolder holder, T item, int position, boolean isScrolling);

    /**
     * hasTop: one header row sits above the data rows in the RecyclerView (see
     * HeaderAndFooterRecyclerViewAdapter.addHeaderView). Click positions stay RecyclerView
     * positions, so the first data row reports 1; its data item is still mDatas.get(0).
     */
    public void setHasTop(boolean hasTop) {
        mHasTop = hasTop;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(mContext, itemView);
        // The listeners are attached once per inflated row and read the position at click time,
        // because a recycled holder shows different rows over its life.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while a row is being removed or before
                // layout, and such clicks are ignored.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // With hasTop, the first data row is RecyclerView position 1, so mDatas.get(1
                    // - 1) gives item 0 while 1 is passed as the position.
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position - (mHasTop ? 1 : 0)), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position - (mHasTop ? 1 : 0)), position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is already this adapter's own index, because a wrapping
        // HeaderAndFooterRecyclerViewAdapter subtracts its headers before calling here, so no
        // header shift is applied.
        convert(holder, mDatas.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }
}
