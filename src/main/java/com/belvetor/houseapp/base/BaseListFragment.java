/*
 * Fragment version of the list scaffolding, built on BaseFragment's single inflated view.
 * onCreateView runs onBeforeSetContentLayout only while mRootView is still null, so it runs once
 * per fragment instance, just before the first inflate. setAppContentView then binds the empty
 * layout, refresh frame and RecyclerView before BaseFragment calls initView and initData. The four
 * state methods at the end drive EmptyLayout, and tapping the empty layout goes back to loading
 * and calls onErrorPagerClick. The refresh header is styled by BaseListActivity.initPtrHeader.
 */
package com.belvetor.houseapp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.zhj.mylibrary.headfootrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.views.EmptyLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 分页列表 Fragment：下拉刷新 + 上拉加载更多 + 缺省页 + 可选的底部栏 ll_bottom。
 * Works like BaseListActivity: pulling down calls onRefresh with pageIndex 1 and isRefresh set;
 * reaching the list end calls onLoadMore with pageIndex raised by one and isLoadMore set.
 */
public abstract class BaseListFragment extends BaseFragment {

    /**
     * Switched by the methods below: setErrorType(1) for error, 2 for loading, 3 for empty, and
     * dismiss to reveal the list.
     */
    protected EmptyLayout mEmptyLayout;
    protected PtrClassicFrameLayout mPtrFrame;
    protected RecyclerView mRecyclerView;
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * 底部容器，默认隐藏
     */
    protected LinearLayout ll_bottom;
    /**
     * Same rules as in BaseListActivity: starts at 1, set back to 1 on pull-down, raised by one
     * before each onLoadMore.
     */
    protected int pageIndex = 1;
    protected boolean isRefresh, isLoadMore;

    //加载更多
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载或已到底时不再请求
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // Loading or TheEnd in the footer means no new request; the footer is set to Loading
            // before pageIndex rises, so a repeat scroll event is ignored until the page returns.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);
            isRefresh = false;
            isLoadMore = true;
            pageIndex++;
            onLoadMore();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView assigns mRootView, so this holds only on the first call, and the hook
        // runs before the layout is inflated.
        if (mRootView == null) {
            onBeforeSetContentLayout();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_fragment_layout;
    }

    /**
     * The views are found before initView, so every hook can use them. The list starts in the
     * loading state.
     */
    @Override
    protected void setAppContentView(View view) {
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view switches to loading first, so the user sees progress while the subclass
                // reloads in onErrorPagerClick.
                setLoadingView();
                onErrorPagerClick();
            }
        });
        // The list starts in the loading state, before initView and initData run in
        // super.setAppContentView.
        setLoadingView();
        initRefreshView(view);
        setupRecyclerView(view);
        super.setAppContentView(view);
    }

    private void initRefreshView(View view) {
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset first so onRefresh asks for page 1 even after several load-mores.
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Uses the same header, timings and release-to-refresh behaviour as the list activities,
        // with the host activity as context.
        BaseListActivity.initPtrHeader(getActivity(), mPtrFrame);
    }

    private void setupRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    protected abstract void onBeforeSetContentLayout();

    /**
     * 加载下一页，pageIndex 已加一
     */
    protected abstract void onLoadMore();

    /**
     * 下拉刷新，pageIndex 已置为 1
     */
    protected abstract void onRefresh();

    /**
     * 为空的缺省页
     */
    public void setEmptyView() {
        // Error type 3 matches setEmptyView, 1 setErrorView and 2 setLoadingView; setMyContentView
        // hides the layout instead of setting a type.
        mEmptyLayout.setErrorType(3);
    }

    /**
     * 错误的缺省页
     */
    public void setErrorView() {
        mEmptyLayout.setErrorType(1);
    }

    /**
     * 显示正常的缺省页
     */
    public void setMyContentView() {
        mEmptyLayout.dismiss();
    }

    /**
     * 显示正在加载
     */
    public void setLoadingView() {
        mEmptyLayout.setErrorType(2);
    }
}
