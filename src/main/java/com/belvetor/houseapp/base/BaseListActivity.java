/*
 * Builds the shared scaffolding for paged list screens before any subclass hook runs, and turns
 * two gestures into page requests. The refresh handler and the scroll listener both write
 * pageIndex, isRefresh and isLoadMore before calling the abstract hook, so a subclass can read
 * those fields to know which page it is loading and whether to replace or extend its list. The
 * footer state kept by RecyclerViewStateUtils stops load-more from firing while a page is loading
 * or after the end. initPtrHeader is package-visible and also styles BaseListFragment's header.
 */
package com.belvetor.houseapp.base;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.zhj.mylibrary.headfootrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 分页列表页：顶部栏 + 下拉刷新 + 上拉加载更多 + 缺省页。
 * Subclasses set their adapter on mRecyclerView in initView and load pageIndex in initData.
 * Pulling down calls onRefresh with pageIndex 1 and isRefresh set; reaching the list end calls
 * onLoadMore with pageIndex raised by one and isLoadMore set.
 */
public abstract class BaseListActivity extends BaseActivity {

    /**
     * 默认顶部栏（iv_left, tv_title, tv_right），在 ll_top 里
     */
    protected View topView;
    /**
     * 顶部容器，子类可往里加自己的顶部或搜索框
     */
    protected LinearLayout ll_top;
    protected PtrClassicFrameLayout mPtrFrame;
    protected RecyclerView mRecyclerView;
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Starts at 1. Two load-mores after the first page request pages 2 and 3; a pull-down then
     * sets it back to 1.
     */
    protected int pageIndex = 1;
    /**
     * After either gesture exactly one of the two is true; both stay false until the first
     * gesture, so the initial load sees neither set.
     */
    protected boolean isRefresh, isLoadMore;

    //加载更多
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载或已到底时不再请求
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // A scroll to the end while the footer shows Loading or TheEnd sends no request. The
            // footer is set to Loading below before pageIndex rises, so a second end-of-list event
            // arriving before the page returns is ignored.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(BaseListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);
            isRefresh = false;
            isLoadMore = true;
            pageIndex++;
            onLoadMore();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_layout;
    }

    /**
     * The views are found before initView, so every hook can use them. The screen starts in the
     * loading state.
     */
    @Override
    protected void setAppContentView() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        topView = findViewById(R.id.top_view);
        getTopbar();
        // initLoadView binds the empty layout before setLoadingView puts it into the loading
        // state, and super.setAppContentView comes last so initView and initData find every view
        // ready.
        initLoadView(R.id.empty_layout);
        setLoadingView();
        initRefreshView();
        setupRecyclerView();
        super.setAppContentView();
    }

    private void initRefreshView() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset first so onRefresh asks for page 1 even after several load-mores have
                // raised pageIndex.
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        initPtrHeader(this, mPtrFrame);
    }

    /**
     * 下拉刷新的头部(列表页和列表碎片共用)
     */
    static void initPtrHeader(Context context, PtrFrameLayout ptrFrame) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding of 15dp above and 10dp below, converted to pixels for this screen's density.
        header.setPadding(0, DensityUtils.dip2px(context, 15), 0, DensityUtils.dip2px(context, 10));
        header.setPtrFrameLayout(ptrFrame);
        // The spinner stays at least 500 ms and takes 1000 ms to close. With
        // setPullToRefresh(false) the refresh starts when the finger is released, not as soon as
        // the pull passes the threshold, and the header stays visible while it runs.
        ptrFrame.setLoadingMinTime(500);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void setupRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This listener is the only place that calls onLoadMore.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 加载下一页，pageIndex 已加一
     */
    protected abstract void onLoadMore();

    /**
     * 下拉刷新，pageIndex 已置为 1
     */
    protected abstract void onRefresh();
}
