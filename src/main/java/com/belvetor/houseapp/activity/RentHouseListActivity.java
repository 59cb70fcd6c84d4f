/*
 * Shows a paged, filterable list of rental houses loaded from a web service, and opens a detail
 * screen for a tapped house. Every control (search box, four drop-down tabs, the sort sheet,
 * pull-to-refresh, the retry layout) writes its choice into the one shared `param` request object,
 * resets `pageIndex` to 1, sets `isRefresh` and calls `getData`. `getData` reads those flags in
 * its callback to decide whether to clear `houseList` before appending the new page. Scrolling to
 * the end instead raises `pageIndex` with `isLoadMore` set, so results are appended. A second
 * request, `GetSecHouseTypeList`, fills the area tab and the marks column of the More panel after
 * start-up.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.ListDropDownAdapter;
import com.belvetor.houseapp.adapter.MoreOneAdapter;
import com.belvetor.houseapp.adapter.MoreTwoAdapter;
import com.belvetor.houseapp.adapter.RentHouseListAdapter;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.AreaData;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.RentHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.RentHouseListJson;
import com.belvetor.houseapp.jsonparams.SecHouseTypeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.DropDownMenu;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;
import com.belvetor.zhj.mylibrary.views.EmptyLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 租房列表
 */
public class RentHouseListActivity extends BaseActivity {
    /**
     * Container the sort `SweetSheet` is attached to in `initSweetSheet`. That method is called
     * from `initView` after this field is set, so the order of those two steps matters.
     */
    private FrameLayout fl;
    private ImageView iv_order, iv_left;
    private SweetSheet mSweetSheet;
    private DropDownMenu mDropDownMenu;
    private EditText et_search;

    /**
     * Search keyword. It starts as the "key" intent extra, is replaced by the search box text on
     * Enter, and is copied into `param` before new-page requests.
     */
    private String key;

    /**
     * Inflated list layout, handed to the drop-down menu as its content area; it holds the empty
     * layout, the pull-to-refresh frame and the recycler view.
     */
    private View contentView;
    private ListDropDownAdapter areaAdapter;
    private ListDropDownAdapter priceAdapter;
    private ListDropDownAdapter fxAdapter;
    /**
     * Filled in `initView` in the order area, rent, room count, More, which is the same order as
     * `headers`, so each header lines up with the popup at the same index.
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] headers = {"区域", "租金", "户型", "特色"};
    /**
     * Display labels for the rent tab; `priceNumArray` holds the matching "min-max" range at the
     * same index, seven entries each.
     */
    private String[] priceArray = {"不限", "500元以下/月", "500-1000元/月", "1000-1500元/月", "1500-2000元/月", "2000-3000元/月", "3000元以上/月"};
    private String[] priceNumArray = {"0-0", "0-500", "500-1000", "1000-1500", "1500-2000", "2000-3000", "3000-100000000"};
    /**
     * The index chosen here is sent as it stands through `setFangxing`, so 0 is unlimited and 1 to
     * 4 are the room counts shown.
     */
    private String[] fxArray = {"不限", "1室", "2室", "3室", "4室以上"};
    /**
     * Kept parallel to `adList`: both are rebuilt in one loop, so index i of the area menu maps to
     * `adList.get(i)`.
     */
    private List<String> citysList = new ArrayList<>();
    private List<AreaData> adList = new ArrayList<>();

    //More
    private MoreOneAdapter oneAdapter;
    private MoreTwoAdapter twoAreaAdapter;
    private MoreTwoAdapter twoHasimgAdapter;
    private MoreTwoAdapter twoHouseTypeAdapter;
    private MoreTwoAdapter twoSpecialAdapter;
    /**
     * Left column of the More panel; its index order (area, marks, picture, source) is what
     * `moreCurSelect` values 0 to 3 refer to.
     */
    private List<String> oneList = new ArrayList<>();
    /**
     * Marks from the server, shown in the More panel; each entry carries its own select flag, so
     * several can be picked at once.
     */
    private List<MarksData> mdList = new ArrayList<>();
    private List<MarksData> mareaList = new ArrayList<>();
    private List<MarksData> mhasimgList = new ArrayList<>();
    private List<MarksData> mhouseTypeList = new ArrayList<>();
    /**
     * Which left-column entry of the More panel is active, deciding which adapter `list_two` shows
     * and how a tap on it is handled.
     */
    private int moreCurSelect;

    /**
     * Index into `mareaList`; it defaults to 0, the unlimited entry, so pressing OK without
     * choosing sends the range 0 to 0.
     */
    private int areaSelect;

    private int hasimgSelect;

    private int houseTypeSelect;

    protected EmptyLayout mthisEmptyLayout;
    private RentHouseListAdapter houseAdapter;
    /**
     * Backing list of `houseAdapter`. A refresh clears it before new results arrive; load-more
     * results are appended.
     */
    private List<RentHouseBean> houseList = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    protected PtrClassicFrameLayout mPtrFrame;
    /**
     * Read and reset by the `getData` callback: `isRefresh` clears the list when the response
     * arrives, `isLoadMore` keeps existing rows.
     */
    protected boolean isRefresh, isLoadMore;
    private int orderType = 0;

    /**
     * Page number sent with each request. It is 1 after any filter or refresh, raised on scroll,
     * and lowered again if a later page fails.
     */
    protected int pageIndex = 1;


    //加载更多
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载或已到底时不再请求
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                return;
            }
            // 设置footer为Loading状态
            RecyclerViewStateUtils.setFooterViewState(RentHouseListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);

            // Marks this request as an append so the callback keeps the rows already loaded.
            isRefresh = false;
            isLoadMore = true;
            // The page index is raised before the request. getData steps it back when the server
            // answers that page with an unexpected code, so the next scroll asks for it again.
            pageIndex++;
            param.setPageIndex(pageIndex);
            getData(param);
        }
    };
    /**
     * Shared request object. Each control sets only its own fields, so earlier choices persist.
     * For example, after choosing the 500-1000 rent band, a later area choice still sends that
     * price range.
     */
    private RentHouseListJson param = new RentHouseListJson();

    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the layout is set, so `initView` can place it into the search box.
        key = getIntent().getStringExtra("key");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_house_list_layout;
    }

    @Override
    protected void initView() {
        fl = (FrameLayout) findViewById(R.id.fl);
        iv_order = (ImageView) findViewById(R.id.iv_order);
        iv_order.setOnClickListener(this);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setText(key);
        // Enter or search in the box restarts the list from page 1 with the trimmed text as the
        // keyword; returning true consumes the key so it is not handled further.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 按下和抬起都会回调，用tag只处理其中一次
                    if (v.getTag() == null) {
                        v.setTag(1);
                        setLoadingView();
                        key = et_search.getText().toString().trim();
                        isRefresh = true;
                        isLoadMore = false;
                        // A new keyword starts a new result set, so paging restarts at 1.
                        pageIndex = 1;
                        param.setPageIndex(pageIndex);
                        param.setKeyword(key);
                        getData(param);
                    } else {
                        v.setTag(null);
                    }
                    return true;
                }
                return false;
            }
        });

        initSweetSheet();
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropdownmenu);
        contentView = LayoutInflater.from(this).inflate(R.layout.house_list_layout, null);

        mthisEmptyLayout = (EmptyLayout) contentView.findViewById(R.id.empty_layout);
        // Tapping the empty or error layout retries from page 1 with the current keyword and
        // filters.
        mthisEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setLoadingView();
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                param.setKeyword(key);
                getData(param);

            }
        });
        initRefreshView(contentView);
        setupRecyclerView(contentView);

        // Area tab. Its rows come from `citysList`, which stays empty until the marks/area request
        // answers.
        ListView areaView = new ListView(this);
        areaView.setDividerHeight(0);
        areaAdapter = new ListDropDownAdapter(this, citysList);
        areaView.setAdapter(areaAdapter);

        popupViews.add(areaView);

        areaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setLoadingView();
                areaAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(citysList.get(position));
                mDropDownMenu.closeMenu();
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                // Uses the same position in `adList`; index 0 is the inserted unlimited entry with
                // id 0.
                param.setArea_Id(adList.get(position).getArea_Id());
                getData(param);
            }
        });
        ListView priceView = new ListView(this);
        priceView.setDividerHeight(0);
        priceAdapter = new ListDropDownAdapter(this, Arrays.asList(priceArray));
        priceView.setAdapter(priceAdapter);

        popupViews.add(priceView);

        priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setLoadingView();
                priceAdapter.setCheckItem(position);
                // Choosing "unlimited" puts the tab's own title back rather than showing the
                // unlimited label.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : priceArray[position]);
                mDropDownMenu.closeMenu();
                String price = priceNumArray[position];
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                // The range string is split on "-", e.g. "500-1000" gives min 500 and max 1000;
                // the unlimited entry "0-0" sends 0 and 0.
                param.setMinPrice(Integer.parseInt(price.split("-")[0]));
                param.setMaxPrice(Integer.parseInt(price.split("-")[1]));
                getData(param);
            }
        });

        ListView fxView = new ListView(this);
        fxView.setDividerHeight(0);
        fxAdapter = new ListDropDownAdapter(this, Arrays.asList(fxArray));
        fxView.setAdapter(fxAdapter);

        popupViews.add(fxView);

        fxView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setLoadingView();
                fxAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : fxArray[position]);
                mDropDownMenu.closeMenu();

                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                param.setFangxing(position);
                getData(param);
            }
        });


        // More panel: `list_one` picks a category, `list_two` shows that category's options, and
        // OK applies all of them at once.
        View specialView = LayoutInflater.from(this).inflate(R.layout.select_more_layout, null);
        final ListView list_one = (ListView) specialView.findViewById(R.id.list_one);
        final ListView list_two = (ListView) specialView.findViewById(R.id.list_two);
        TextView tv_ok = (TextView) specialView.findViewById(R.id.tv_ok);
        // Applies every More option together and restarts from page 1. Unlike the other tabs, it
        // does not change the tab text.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingView();
                mDropDownMenu.closeMenu();
                isRefresh = true;
                isLoadMore = false;

                StringBuilder sb = new StringBuilder();
                // Joins the ids of selected marks with commas and drops the last comma, e.g. ids 3
                // and 7 give "3,7". With none selected an empty string is sent.
                for (MarksData data : mdList) {
                    if (data.isSelect()) {
                        sb.append(data.getMarks_Id()).append(",");
                    }
                }
                if (sb.length() > 0) {
                    param.setMarks(sb.substring(0, sb.length() - 1));
                } else {
                    param.setMarks("");
                }
                MarksData areaData = mareaList.get(areaSelect);
                String areaStr = areaData.getValue();
                // Same "min-max" split as the rent range, e.g. "80-120" gives 80 and 120.
                param.setMinArea(Integer.parseInt(areaStr.split("-")[0]));
                param.setMaxArea(Integer.parseInt(areaStr.split("-")[1]));
                MarksData imgData = mhasimgList.get(hasimgSelect);
                // Sends "", "Y" or "N" from the picture list built in `initData`.
                param.setbIsHavePic(imgData.getValue());
                MarksData typeData = mhouseTypeList.get(houseTypeSelect);
                // The source list stores "0", "1" or "2" as text, so it is parsed to an int here.
                param.setOriginType(Integer.parseInt(typeData.getValue()));
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                getData(param);
            }
        });
        oneAdapter = new MoreOneAdapter(this, R.layout.list_item_more_txt, oneList);
        twoAreaAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mareaList);
        twoSpecialAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mdList);
        twoHasimgAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mhasimgList);
        twoHouseTypeAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mhouseTypeList);
        list_one.setAdapter(oneAdapter);
        list_two.setAdapter(twoAreaAdapter);
        // Swaps the right-hand list to the adapter of the tapped category and refreshes it so its
        // current selection is drawn.
        list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                moreCurSelect = position;
                oneAdapter.setCurPosition(moreCurSelect);
                if (moreCurSelect == 0) {
                    list_two.setAdapter(twoAreaAdapter);
                    twoAreaAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 1) {
                    list_two.setAdapter(twoSpecialAdapter);
                    twoSpecialAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 2) {
                    list_two.setAdapter(twoHasimgAdapter);
                    twoHasimgAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 3) {
                    list_two.setAdapter(twoHouseTypeAdapter);
                    twoHouseTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Area, picture and source are single choices stored by index. Marks (case 1) toggle the
        // tapped entry's own flag instead, so several can be on at once.
        list_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (moreCurSelect == 0) {
                    areaSelect = position;
                    twoAreaAdapter.setCurPosition(areaSelect, true);
                    twoAreaAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 1) {
                    // Clears the adapter's single-selection marker, since marks show their state
                    // through each entry's select flag.
                    twoSpecialAdapter.setCurPosition(-1, false);
                    mdList.get(position).setSelect(!mdList.get(position).isSelect());
                    twoSpecialAdapter.notifyDataSetChanged();

                } else if (moreCurSelect == 2) {
                    hasimgSelect = position;
                    twoHasimgAdapter.setCurPosition(hasimgSelect, true);
                    twoHasimgAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 3) {
                    houseTypeSelect = position;
                    twoHouseTypeAdapter.setCurPosition(houseTypeSelect, true);
                    twoHouseTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        popupViews.add(specialView);

        // Builds the four tabs from `headers` and the popups added above in the same order, with
        // `contentView` as the list area below them.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    @Override
    protected void initData() {
        // Order must match the `moreCurSelect` branches in `initView`: 0 area, 1 marks, 2 picture,
        // 3 source.
        oneList.add("面积");
        oneList.add("特色");
        oneList.add("有图");
        oneList.add("房源来源");

        // Picture filter options. Index 0 sends an empty value, and the other two send Y and N.
        MarksData md0 = new MarksData();
        md0.setMarks_Name("不限");
        md0.setValue("");
        mhasimgList.add(md0);
        MarksData md = new MarksData();
        md.setMarks_Name("有图");
        md.setValue("Y");
        mhasimgList.add(md);
        MarksData md2 = new MarksData();
        md2.setMarks_Name("无图");
        md2.setValue("N");
        mhasimgList.add(md2);

        MarksData mh0 = new MarksData();
        mh0.setMarks_Name("全部");
        mh0.setValue("0");
        mhouseTypeList.add(mh0);
        MarksData mh1 = new MarksData();
        mh1.setMarks_Name("个人房源");
        mh1.setValue("1");
        mhouseTypeList.add(mh1);
        MarksData mh2 = new MarksData();
        mh2.setMarks_Name("中介房源");
        mh2.setValue("2");
        mhouseTypeList.add(mh2);

        // Area ranges in square metres as "min-max" strings split on OK; the first entry "0-0" is
        // the unlimited choice.
        MarksData ma = new MarksData();
        ma.setMarks_Name("不限");
        ma.setValue("0-0");
        mareaList.add(ma);
        MarksData ma0 = new MarksData();
        ma0.setMarks_Name("0-80平米");
        ma0.setValue("0-80");
        mareaList.add(ma0);
        MarksData ma1 = new MarksData();
        ma1.setMarks_Name("80-120平米");
        ma1.setValue("80-120");
        mareaList.add(ma1);
        MarksData ma2 = new MarksData();
        ma2.setMarks_Name("120-160平米");
        ma2.setValue("120-160");
        mareaList.add(ma2);
        MarksData ma3 = new MarksData();
        ma3.setMarks_Name("160-200平米");
        ma3.setValue("160-200");
        mareaList.add(ma3);
        MarksData ma4 = new MarksData();
        ma4.setMarks_Name("200-300平米");
        ma4.setValue("200-300");
        mareaList.add(ma4);
        MarksData ma5 = new MarksData();
        ma5.setMarks_Name("300-500平米");
        ma5.setValue("300-500");
        mareaList.add(ma5);
        MarksData ma6 = new MarksData();
        ma6.setMarks_Name("500平米以上");
        ma6.setValue("500-10000000");
        mareaList.add(ma6);

        // The area adapter was built in `initView` over this list, so it must be told the list was
        // just filled.
        twoAreaAdapter.notifyDataSetChanged();
        // Fetches the area and marks options. The answer arrives later and fills `adList`,
        // `citysList` and `mdList`.
        SecHouseTypeJson paramType = new SecHouseTypeJson();
        paramType.setMarks_Class(2);
        GetSecHouseTypeList(paramType);

        param.setKeyword(key);
        param.setOrderType(orderType);
        // First load. `isRefresh` is not set, so the callback appends to the still-empty list.
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retry from the base error page: resets to page 1 with the current keyword and filters.
        isLoadMore = false;
        isRefresh = true;
        pageIndex = 1;
        param.setPageIndex(pageIndex);
        param.setKeyword(key);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        // The sort icon opens the order sheet; the back icon closes this screen.
        switch (v.getId()) {
            case R.id.iv_order:
                mSweetSheet.show();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void initRefreshView(View view) {
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh reloads page 1 with the current `param` filters and keyword unchanged;
        // the callback ends the refresh animation.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                param.setPageIndex(pageIndex);
                getData(param);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // The header fills the width and is as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dip2px(this, 15), 0, DensityUtils.dip2px(this, 10));
        header.setPtrFrameLayout(mPtrFrame);
        // The refresh indicator stays at least 500 ms and takes 1000 ms to close.
        mPtrFrame.setLoadingMinTime(500);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // With this off, the refresh starts when the finger is released rather than as soon as the
        // pull passes the threshold.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void setupRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(line);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        houseAdapter = new RentHouseListAdapter(mRecyclerView, R.layout.list_item_sale_rent_house, houseList);
        // The wrapper adds a footer row around `houseAdapter`, which `RecyclerViewStateUtils`
        // switches between normal, loading and end states.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(houseAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        houseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(RentHouseListActivity.this, RentHouseDetailActivity.class);
                // The click position is used as an index into `houseList` to pick the house id
                // passed to the detail screen.
                intent.putExtra("houseId", houseList.get(position).getRentHouse_Id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    /**
     * These four overrides route the base class's empty, error, content and loading states to the
     * empty layout inside `contentView`.
     */
    @Override
    public void setEmptyView() {
        mthisEmptyLayout.setErrorType(3);
    }

    @Override
    public void setErrorView() {
        mthisEmptyLayout.setErrorType(1);
    }

    @Override
    public void setMyContentView() {
        mthisEmptyLayout.dismiss();
    }


    @Override
    public void setLoadingView() {
        mthisEmptyLayout.setErrorType(2);
    }


    /**
     * 获取房型筛选等标签
     */
    private void GetSecHouseTypeList(SecHouseTypeJson param) {
        // The request object is sent as JSON in one form field named "param".
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.rentals.example/Id_Index.asmx/GetSecHouseTypeList", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {
                            // On code 0 the option lists are read from `content.secHouseType`,
                            // each as a JSON array string.
                            JSONObject lists = json.getJSONObject("content").getJSONObject("secHouseType");
                            String listArea = lists.getString("listArea");
                            String listMarks = lists.getString("listMarks");

                            List<AreaData> tempLista = FastJsonTools.getArrayJson(listArea, AreaData.class);
                            List<MarksData> tempListm = FastJsonTools.getArrayJson(listMarks, MarksData.class);

                            if (tempLista != null) {
                                adList.clear();
                                citysList.clear();
                                // An unlimited area with id 0 is put first, so menu index 0 clears
                                // the area filter and the server's areas follow from index 1.
                                AreaData ad = new AreaData();
                                ad.setArea_Id(0);
                                ad.setArea_Name("不限");
                                adList.add(ad);
                                adList.addAll(tempLista);
                                for (AreaData data : adList) {
                                    citysList.add(data.getArea_Name());
                                }
                                areaAdapter.notifyDataSetChanged();
                            }

                            if (tempListm != null) {
                                // Replaces the marks without notifying their adapter. The list is
                                // redrawn when the user opens the marks column, which calls
                                // `notifyDataSetChanged`.
                                mdList.clear();
                                mdList.addAll(tempListm);
                            }
                        } else {
                            // Any non-zero code shows the server's description; a null result is
                            // ignored.
                            Toast.makeText(RentHouseListActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged; the filter lists keep whatever they
                        // held.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 获取列表数据
     */
    private void getData(RentHouseListJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.rentals.example/Id_Index.asmx/GetRentHouseList_1_4", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // A load-more response only clears the flags, so the rows already shown stay.
                if (isLoadMore) {
                    isLoadMore = false;
                    isRefresh = false;
                }
                // A refresh response empties the list before the new rows are added and ends the
                // pull-to-refresh animation. This happens even when the request failed, so a
                // failed refresh shows no old rows.
                if (isRefresh) {
                    houseList.clear();
                    houseAdapter.notifyDataSetChanged();
                    isLoadMore = false;
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
                if (result == null) {
                    // A null result shows the error state.
                    setErrorView();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {
                            // On success the footer returns to normal so further scrolling can
                            // load the next page; the new rows are appended to whatever the flags
                            // above left in the list.
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            setMyContentView();
                            JSONObject content = new JSONObject(json.getString("content"));
                            String listRent = content.getString("listRent");
                            List<RentHouseBean> tempList = FastJsonTools.getArrayJson(listRent, RentHouseBean.class);
                            if (tempList != null) {
                                houseList.addAll(tempList);
                            }
                            houseAdapter.notifyDataSetChanged();
                        } else if (code == -3) {
                            // The server's code -3 switches to the empty layout.
                            setEmptyView();
                        } else if (code == -4) {
                            // Code -4 marks the footer as the end of the list, and
                            // `onLoadNextPage` then stops requesting further pages.
                            RecyclerViewStateUtils.setFooterViewState(RentHouseListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                        } else {
                            if (pageIndex > 1) { // 加载更多失败：退回页码，底部恢复可加载
                                pageIndex--;
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            }
                            // Shown for every other code, whether or not the page number was
                            // stepped back.
                            Toast.makeText(RentHouseListActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed response is treated like a failed request.
                        setErrorView();
                    }
                }
            }
        });
    }


    /**
     * 排序
     */
    private void initSweetSheet() {
        // The sort sheet is built from a menu resource and attached to `fl`, with a 300 dp list
        // and a dimmed background.
        mSweetSheet = new SweetSheet(fl);
        mSweetSheet.setMenuList(R.menu.menu_order);
        RecyclerViewDelegate delegate = new RecyclerViewDelegate(true);
        delegate.setContentHeight((int) ViewUtil.dip2px(this, 300));
        mSweetSheet.setDelegate(delegate);
        DimEffect dimEffect = new DimEffect(8);
        mSweetSheet.setBackgroundEffect(dimEffect);
        mSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity1) {
                // The tapped menu position becomes the sort order sent to the server; the list
                // restarts from page 1, and returning true reports the tap as handled.
                orderType = position;
                isLoadMore = false;
                isRefresh = true;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                param.setOrderType(orderType);
                getData(param);
                return true;
            }
        });
    }
}
