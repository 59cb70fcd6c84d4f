/*
 * Shows a paged, filterable list of second-hand houses and sends each tapped item's id to
 * SaleHouseDetailActivity. Every trigger (search key, the three drop-down tabs, the "more" panel,
 * the order sheet, pull-to-refresh, retry on the empty layout and scrolling to the end) edits one
 * shared SecHousingJson, sets the isRefresh/isLoadMore flags and calls getData. The getData reply
 * clears houseList on a refresh or appends to it on a load-more, then sets the footer and
 * empty-layout state from the reply code. GetSecHouseTypeList fills the area tab and the "特色"
 * options once, at start-up, from the server.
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
import com.belvetor.houseapp.adapter.HouseListAdapter;
import com.belvetor.houseapp.adapter.ListDropDownAdapter;
import com.belvetor.houseapp.adapter.MoreOneAdapter;
import com.belvetor.houseapp.adapter.MoreTwoAdapter;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.AreaData;
import com.belvetor.houseapp.bean.HouseBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.SecHouseTypeJson;
import com.belvetor.houseapp.jsonparams.SecHousingJson;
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
 * 二手房列表
 */
public class SaleHouseListActivity extends BaseActivity {
    private DropDownMenu mDropDownMenu;
    private ImageView iv_order, iv_left;
    private EditText et_search;
    private FrameLayout fl;
    private View contentView;


    @Override
    protected void onBeforeSetContentLayout() {
        // The "key" extra seeds both the search box text and the keyword of the first request sent
        // from initData; it may be absent.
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
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // the tag swallows the second key event of the same press
                    if (v.getTag() == null) {
                        v.setTag(1);
                        // A new search restarts from page 1 and keeps the current order type; the
                        // other filter fields already stored in param stay in force.
                        setLoadingView();
                        key = et_search.getText().toString().trim();
                        isRefresh = true;
                        isLoadMore = false;
                        pageIndex = 1;
                        param.setPageIndex(pageIndex);
                        param.setKeyword(key);
                        param.setOrderType(orderType);
                        getData(param);
                    } else {
                        v.setTag(null);
                    }
                    return true;
                }
                return false;
            }
        });
        // Must come after fl is looked up above, because the sheet is built on that FrameLayout.
        initSweetSheet();

        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropdownmenu);
        // The list area is inflated on its own and handed to the drop-down menu as its content
        // view at the end of this method, so the empty layout, refresh frame and recycler view are
        // looked up inside it, not in the activity layout.
        contentView = LayoutInflater.from(this).inflate(R.layout.house_list_layout, null);

        mthisEmptyLayout = (EmptyLayout) contentView.findViewById(R.id.empty_layout);
        // Tapping the empty or error layout retries page 1 with the current keyword and order
        // type.
        mthisEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingView();
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                param.setKeyword(key);
                param.setOrderType(orderType);
                getData(param);
            }
        });
        initRefreshView(contentView);
        setupRecyclerView(contentView);

        // popupViews is filled in the same order as headers: area, total price, room count, then
        // the "more" panel.
        ListView areaView = new ListView(this);
        areaView.setDividerHeight(0);
        // citysList stays empty until the GetSecHouseTypeList reply fills it; the adapter holds
        // the same list object, so the later notifyDataSetChanged shows the names.
        areaAdapter = new ListDropDownAdapter(this, citysList);
        areaView.setAdapter(areaAdapter);


        popupViews.add(areaView);
        areaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                setLoadingView();
                areaAdapter.setCheckItem(position);
                // Unlike the price and room tabs, this tab shows the picked name even for position
                // 0, the "不限" entry that the reply handler inserts.
                mDropDownMenu.setTabText(citysList.get(position));
                mDropDownMenu.closeMenu();
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                // adList and citysList are built in parallel by the reply handler, so the list
                // position picks the matching area; position 0 sends Area_Id 0.
                param.setArea_Id(adList.get(position).getArea_Id());
                param.setOrderType(orderType);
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
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                setLoadingView();
                priceAdapter.setCheckItem(position);
                // Position 0 puts the header text back on the tab; any other position shows the
                // chosen price label.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : priceArray[position]);
                mDropDownMenu.closeMenu();
                String price = priceNumArray[position];
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                // priceNumArray is index-aligned with priceArray. For example, position 2 gives
                // "50-80", so min is 50 and max is 80; position 0 gives "0-0", so both are 0.
                param.setMinPrice(Integer.parseInt(price.split("-")[0]));
                param.setMaxPrice(Integer.parseInt(price.split("-")[1]));
                param.setOrderType(orderType);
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
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                setLoadingView();
                fxAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : fxArray[position]);
                mDropDownMenu.closeMenu();
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                // The room filter is the list position itself: 0 for "不限", 1 to 4 for the listed
                // room counts.
                param.setFangxing(position);
                param.setOrderType(orderType);
                getData(param);
            }
        });

        // The "more" panel has two lists: list_one picks a category, and list_two shows that
        // category's options. The selections are only written into param when tv_ok is tapped.
        View specialView = LayoutInflater.from(this).inflate(R.layout.select_more_layout, null);
        ListView list_one = (ListView) specialView.findViewById(R.id.list_one);
        final ListView list_two = (ListView) specialView.findViewById(R.id.list_two);
        TextView tv_ok = (TextView) specialView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLoadingView();
                mDropDownMenu.closeMenu();
                isRefresh = true;
                isLoadMore = false;
                // Selected mark ids are joined with commas and the trailing comma is dropped. For
                // example, ids 3 and 7 selected give "3,7"; with none selected the marks filter is
                // set to an empty string.
                StringBuilder sb = new StringBuilder();
                for (MarksData data : mdList) {
                    if (data.isSelect()) {
                        sb.append(data.getMarks_Id()).append(",");
                    }
                }
                if (sb.length() > 0)
                    param.setMarks(sb.substring(0, sb.length() - 1));
                else
                    param.setMarks("");
                // areaSelect, hasimgSelect and houseTypeSelect start at 0, so untouched categories
                // send the first entry of each list built in initData: area "0-0", picture flag ""
                // and origin type 0.
                MarksData areaData = mareaList.get(areaSelect);
                String areaStr = areaData.getValue();
                param.setMinArea(Integer.parseInt(areaStr.split("-")[0]));
                param.setMaxArea(Integer.parseInt(areaStr.split("-")[1]));
                MarksData imgData = mhasimgList.get(hasimgSelect);
                param.setbIsHavePic(imgData.getValue());
                MarksData typeData = mhouseTypeList.get(houseTypeSelect);
                // The house type values "0", "1" and "2" are parsed into the int origin type.
                param.setOriginType(Integer.parseInt(typeData.getValue()));
                pageIndex = 1;
                param.setPageIndex(pageIndex);
                param.setOrderType(orderType);
                getData(param);
            }
        });

        // Each category has its own MoreTwoAdapter over its own list, so a selection is kept when
        // the user switches categories and back.
        oneAdapter = new MoreOneAdapter(this, R.layout.list_item_more_txt, oneList);
        twoAreaAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mareaList);
        twoSpecialAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mdList);
        twoHasimgAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mhasimgList);
        twoHouseTypeAdapter = new MoreTwoAdapter(this, R.layout.list_item_more, mhouseTypeList);

        list_one.setAdapter(oneAdapter);
        list_two.setAdapter(twoAreaAdapter);
        // The clicked category index decides which adapter list_two shows. Index 0 is area, 1 is
        // marks, 2 is has-picture and 3 is house source, matching the order of oneList.
        list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                moreCurSelect = i;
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

        list_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Area, picture and house type are single-choice, with the chosen index kept in a
                // field. Marks are multi-choice, so a click toggles the isSelect flag on the
                // MarksData item itself, and tv_ok reads those flags.
                if (moreCurSelect == 0) {
                    areaSelect = i;
                    twoAreaAdapter.setCurPosition(areaSelect, true);
                    twoAreaAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 1) {
                    twoSpecialAdapter.setCurPosition(-1, false);
                    mdList.get(i).setSelect(!mdList.get(i).isSelect());
                    twoSpecialAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 2) {
                    hasimgSelect = i;
                    twoHasimgAdapter.setCurPosition(hasimgSelect, true);
                    twoHasimgAdapter.notifyDataSetChanged();
                } else if (moreCurSelect == 3) {
                    houseTypeSelect = i;
                    twoHouseTypeAdapter.setCurPosition(houseTypeSelect, true);
                    twoHouseTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        popupViews.add(specialView);


        // The four headers pair with the four popup views added above, and contentView becomes the
        // body shown under the tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

    }


    /**
     * Must run after initView, because it notifies twoAreaAdapter and posts through param and the
     * adapters created there.
     */
    @Override
    protected void initData() {
        oneList.add("面积");
        oneList.add("特色");
        oneList.add("有图");
        oneList.add("房源来源");

        // The has-picture options carry "", "Y" or "N" as the value passed to setbIsHavePic.
        MarksData md0 = new MarksData();
        md0.setMarks_Name("不限");
        md0.setValue("");
        mhasimgList.add(md0);
        MarksData md01 = new MarksData();
        md01.setMarks_Name("有图");
        md01.setValue("Y");
        mhasimgList.add(md01);
        MarksData md02 = new MarksData();
        md02.setMarks_Name("无图");
        md02.setValue("N");
        mhasimgList.add(md02);

        MarksData md03 = new MarksData();
        md03.setMarks_Name("全部");
        md03.setValue("0");
        mhouseTypeList.add(md03);
        MarksData md04 = new MarksData();
        md04.setMarks_Name("个人房源");
        md04.setValue("1");
        mhouseTypeList.add(md04);
        MarksData md05 = new MarksData();
        md05.setMarks_Name("中介房源");
        md05.setValue("2");
        mhouseTypeList.add(md05);


        // Area values are "min-max" strings split on "-" when tv_ok is tapped; "0-0" stands for
        // unrestricted, and the last entry uses a large upper bound.
        MarksData md1 = new MarksData();
        md1.setMarks_Name("不限");
        md1.setValue("0-0");
        mareaList.add(md1);
        MarksData md11 = new MarksData();
        md11.setMarks_Name("0-80平米");
        md11.setValue("0-80");
        mareaList.add(md11);
        MarksData md12 = new MarksData();
        md12.setMarks_Name("80-120平米");
        md12.setValue("80-120");
        mareaList.add(md12);
        MarksData md13 = new MarksData();
        md13.setMarks_Name("120-160平米");
        md13.setValue("120-160");
        mareaList.add(md13);
        MarksData md14 = new MarksData();
        md14.setMarks_Name("160-200平米");
        md14.setValue("160-200");
        mareaList.add(md14);
        MarksData md15 = new MarksData();
        md15.setMarks_Name("200-300平米");
        md15.setValue("200-300");
        mareaList.add(md15);
        MarksData md16 = new MarksData();
        md16.setMarks_Name("300-500平米");
        md16.setValue("300-500");
        mareaList.add(md16);
        MarksData md17 = new MarksData();
        md17.setMarks_Name("500平米以上");
        md17.setValue("500-10000000");
        mareaList.add(md17);

        twoAreaAdapter.notifyDataSetChanged();
        // Asks for the area list and mark options with Marks_Class 1; the reply fills the area tab
        // and the marks category.
        SecHouseTypeJson paramType = new SecHouseTypeJson();
        paramType.setMarks_Class(1);
        GetSecHouseTypeList(paramType);
        // The first page load keeps pageIndex at its initial 1 and leaves isRefresh false, so
        // nothing is cleared from the still-empty list.
        param.setKeyword(key);
        param.setOrderType(orderType);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View view) {
        // iv_order opens the sort sheet, and iv_left closes the screen.
        switch (view.getId()) {
            case R.id.iv_order:
                mSweetSheet.show();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }


    protected PtrClassicFrameLayout mPtrFrame;
    /**
     * Set in initView from contentView, then switched by the four state methods at the end of this
     * class.
     */
    protected EmptyLayout mthisEmptyLayout;

    /**
     * Written by each trigger before getData and read in the reply callback, which decides from
     * them whether to clear the list; the callback resets both.
     */
    protected boolean isRefresh;
    protected boolean isLoadMore;


    private void initRefreshView(View view) {
        // header
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh only resets the page, so the keyword, order type and filters
                // already in param are kept.
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                param.setPageIndex(pageIndex);
                getData(param);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is only allowed when the content can be pulled down, as the library's
                // default check decides.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // end header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);

        PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(lp);
        header.setPadding(0, DensityUtils.dip2px(SaleHouseListActivity.this, 15), 0, DensityUtils.dip2px(this, 10));
        header.setPtrFrameLayout(mPtrFrame);

        // Keeps the header shown for at least 500 ms during a refresh and uses 1000 ms to close
        // it; refreshComplete is called from the getData reply.
        mPtrFrame.setLoadingMinTime(500);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }


    //1.加载筛选二手房数据
    private HouseListAdapter houseAdapter;
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    protected RecyclerView mRecyclerView;
    private List<HouseBean> houseList = new ArrayList<>();
    /**
     * The 1-based page sent with every request. It is advanced before a load-more request and
     * stepped back on a failed one.
     */
    protected int pageIndex = 1;
    /**
     * The sort order sent with every request; it is set from the clicked position in the order
     * sheet.
     */
    private int orderType = 0;
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // Skips the request while a page is already loading or after the server has marked the
            // end, which stops duplicate or past-end loads.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                return;
            }

            // Puts the footer into its loading state before the request goes out, which also
            // blocks further triggers until the reply resets it.
            RecyclerViewStateUtils.setFooterViewState(SaleHouseListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);
            isRefresh = false;
            isLoadMore = true;
            // pageIndex is advanced before the reply arrives. The callback steps it back when
            // the server answers that page with an unexpected code.
            pageIndex++;
            param.setPageIndex(pageIndex);
            getData(param);
        }
    };

    private void setupRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        // The adapter shares houseList, so the reply handler changes the list in place and then
        // notifies.
        houseAdapter = new HouseListAdapter(mRecyclerView, R.layout.list_item_sale_rent_house, houseList);
        // The house adapter is wrapped so the loading footer can be attached below the items.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(houseAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        houseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(SaleHouseListActivity.this, SaleHouseDetailActivity.class);
                // The id of the tapped house is passed to the detail screen under the "houseId"
                // extra.
                intent.putExtra("houseId", houseList.get(position).getSecHousing_Id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    //组装视图
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter areaAdapter;
    private ListDropDownAdapter priceAdapter;
    private ListDropDownAdapter fxAdapter;
    /**
     * These are the four tab titles; headers[1] and headers[2] are reused as the tab text when
     * "不限" is picked.
     */
    private String headers[] = {"区域", "总价", "户型", "更多"};
    private List<String> citysList = new ArrayList<>();
    private String priceArray[] = {"不限", "50万/套以下", "50-80万/套", "80-120万/套", "120-160万/套",
            "160-200万/套", "200-250万/套", "250-350万/套", "350-500万/套", "500万/套以上"};
    private String priceNumArray[] = {"0-0", "0-50", "50-80", "80-120", "120-160",
            "160-200", "200-250", "250-350", "350-500", "500-100000000"};
    private String fxArray[] = {"不限", "1室", "2室", "3室", "4室以上"};
    /**
     * Holds the area records behind citysList, with the same positions; index 0 is the inserted
     * "不限" entry with id 0.
     */
    private List<AreaData> adList = new ArrayList<>();

    private MoreOneAdapter oneAdapter;
    private MoreTwoAdapter twoAreaAdapter;
    private MoreTwoAdapter twoSpecialAdapter;
    private MoreTwoAdapter twoHasimgAdapter;
    private MoreTwoAdapter twoHouseTypeAdapter;
    private List<String> oneList = new ArrayList<>();
    private List<MarksData> mdList = new ArrayList<>();
    private List<MarksData> mareaList = new ArrayList<>();
    private List<MarksData> mhasimgList = new ArrayList<>();
    private List<MarksData> mhouseTypeList = new ArrayList<>();
    /**
     * The single request object shared by all triggers. Each trigger sets only its own fields, so
     * earlier selections stay in every later request until they are changed again.
     */
    private SecHousingJson param = new SecHousingJson();

    //筛选条件
    private int areaSelect;
    private int moreCurSelect;
    private int hasimgSelect;
    private int houseTypeSelect;
    private String key;


    //获取区域和特色筛选项
    private void GetSecHouseTypeList(SecHouseTypeJson param) {

        // This local array named key hides the search keyword field inside this method.
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.houseapp.example/Id_Index.asmx/GetSecHouseTypeList", key, value,
                new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // A null reply is ignored, so the area tab stays empty and the marks list
                        // keeps its previous items.
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    JSONObject lists = json.getJSONObject("content").getJSONObject("secHouseType");
                                    String listArea = lists.getString("listArea");
                                    List<AreaData> tempLista = FastJsonTools.getArrayJson(listArea, AreaData.class);
                                    List<MarksData> tempListm = FastJsonTools.getArrayJson(lists.getString("listMarks"), MarksData.class);
                                    // The area list is rebuilt with a synthetic "不限" entry (id 0)
                                    // first, then the server areas, and the names are copied into
                                    // citysList in the same order.
                                    if (tempLista != null) {
                                        adList.clear();
                                        citysList.clear();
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
                                    // mdList is replaced by the new objects, so any previous marks
                                    // selections are lost.
                                    if (tempListm != null) {
                                        mdList.clear();
                                        mdList.addAll(tempListm);
                                    }
                                } else {
                                    Toast.makeText(SaleHouseListActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });

    }


    private void getData(SecHousingJson param) {
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.houseapp.example/Id_Index.asmx/GetSecHousingList_1_4", key, value,
                new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // A load-more reply only resets the flags, so the new page is appended. A
                        // refresh reply clears the list first and ends the pull-to-refresh
                        // animation, whatever the reply holds.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            houseList.clear();
                            houseAdapter.notifyDataSetChanged();
                            isLoadMore = false;
                            isRefresh = false;
                            //下拉
                            mPtrFrame.refreshComplete();
                        }
                        // A null result shows the error state. On a refresh the list has already
                        // been cleared by this point.
                        if (result == null) {
                            setErrorView();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                // Code 0 returns the footer to normal, hides the empty layout and
                                // appends the parsed houses; a null parse result appends nothing.
                                if (code == 0) {
                                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                                    setMyContentView();
                                    // content arrives as a JSON string, so it is parsed a second
                                    // time before listSec is read.
                                    String listSec = new JSONObject(json.getString("content")).getString("listSec");
                                    List<HouseBean> tempList = FastJsonTools.getArrayJson(listSec, HouseBean.class);
                                    if (tempList != null) {
                                        houseList.addAll(tempList);
                                    }
                                    houseAdapter.notifyDataSetChanged();
                                } else if (code == -3) {
                                    setEmptyView();
                                } else if (code == -4) {
                                    // Code -4 sets the footer to its end state, which the scroll
                                    // listener checks so no further pages are requested.
                                    RecyclerViewStateUtils.setFooterViewState(SaleHouseListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                                } else {
                                    // For example, if loading page 3 fails, pageIndex goes back to
                                    // 2, so the next scroll asks for page 3 again.
                                    if (pageIndex > 1) { // 加载更多失败：退回页码，底部恢复可加载
                                        pageIndex--;
                                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                                    }
                                    Toast.makeText(SaleHouseListActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setErrorView();

                            }
                        }

                    }
                });

    }


    private SweetSheet mSweetSheet;

    //初始化SweetSheet控件数据
    private void initSweetSheet() {
        // The order sheet is attached to fl, and its items come from R.menu.menu_order.
        mSweetSheet = new SweetSheet(fl);
        //从菜单中设置数据源
        mSweetSheet.setMenuList(R.menu.menu_order);
        //根据设置不同的 Delegate 来显示不同的风格。
        mSweetSheet.setDelegate(new RecyclerViewDelegate(true)
                .setContentHeight((int) ViewUtil.dip2px(this, 300)));
        //背景变暗效果
        mSweetSheet.setBackgroundEffect(new DimEffect(8));
        // 设置菜单项点击监听
        mSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // The clicked menu position becomes the order type, and the list reloads from page
                // 1 with the other filters kept.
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
}
