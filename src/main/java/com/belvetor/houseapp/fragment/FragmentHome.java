/*
 * Shows the home screen: a pull-to-refresh list of sale listings loaded page by page, under a
 * header of shortcut tiles, plus a search box whose target list is picked from a popup. Every load
 * goes through getData, which serializes the shared param object and posts it. The refresh
 * handler, the error pager, the REFRESH_HOME event and initData all ask for page 1, while the
 * endless scroll listener asks for the next page. The isRefresh and isLoadMore flags tell the
 * response callback whether to clear houseList before appending. Clicks on the tiles, the popup
 * entries, the search selector and the scroll-to-top button are all routed through onClick by view
 * id.
 */
package com.belvetor.houseapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.AskHouseListActivity;
import com.belvetor.houseapp.activity.NewHouseActivity;
import com.belvetor.houseapp.activity.RentHouseListActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.activity.SaleHouseListActivity;
import com.belvetor.houseapp.adapter.HomeHouseOnepicAdapter;
import com.belvetor.houseapp.base.BaseFragment;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.bean.HomeHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.HomeSecHousingJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceVerticalItemDecoration;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.mylibrary.utils.StatusBarUtil;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragmentHome extends BaseFragment {

	private View top_search;
	private int select = 1;// 1二手房 2租房 3新房
	private TextView tv_select, tv_sale, tv_rent, tv_newhouse;
	private EditText et_search;

	/**
	 * Popup listing the three search types; it is built once in initPopView and reused each time
	 * tv_select is tapped.
	 */
	private PopupWindow popView;
	private View selectView, topView;
	private LinearLayout ll_ershou, ll_rent, ll_new, ll_askbuy;

	/**
	 * 置顶按钮
	 */
	private FloatingActionButton fab_top;

	/**
	 * Holds the most recently shown notice dialog; each tap on the new-house tile builds and shows
	 * a fresh one and overwrites this reference.
	 */
	private MaterialDialog mDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_layout;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Event type REFRESH_HOME reloads page 1 for the current userId. Registering in onCreate and
	 * unregistering in onDestroy ties delivery to the fragment's lifetime.
	 */
	public void onEventMainThread(EventBusBean event) {
		if (event != null && event.eventType == AppConfig.REFRESH_HOME) {
			isRefresh = true;
			isLoadMore = false;
			pageIndex = 1;
			param.setUser_Id(MainApp.theApp.userId);
			param.setPageIndex(pageIndex);
			getData(param);
		}
	}

	private void initDialog() {
		mDialog = new MaterialDialog.Builder(getActivity()).title("温馨提示")
				.content("该板块暂未开放，敬请期待！").positiveText("确定").show();
	}

	@Override
	protected void initView(View view) {
		fab_top = (FloatingActionButton) view.findViewById(R.id.fab_top);
		fab_top.setOnClickListener(this);
		// The tile header is inflated with no parent because setupRecyclerView later adds it to
		// the list as a header view, so it must exist before that call.
		topView = LayoutInflater.from(getActivity()).inflate(
				R.layout.top_home_layout, null);
		ll_ershou = (LinearLayout) topView.findViewById(R.id.ll_ershou);
		ll_rent = (LinearLayout) topView.findViewById(R.id.ll_rent);
		ll_new = (LinearLayout) topView.findViewById(R.id.ll_new);
		ll_askbuy = (LinearLayout) topView.findViewById(R.id.ll_askbuy);
		ll_ershou.setOnClickListener(this);
		ll_rent.setOnClickListener(this);
		ll_new.setOnClickListener(this);
		ll_askbuy.setOnClickListener(this);
		// Order matters here: setupRecyclerView needs topView, and initPopView must create popView
		// before a tap on tv_select can show it.
		initRefreshView(view);
		setupRecyclerView(view);
		initPopView();
		top_search = view.findViewById(R.id.top_search);
		// 沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			// On KitKat and later the search bar is pushed below the status bar: with a 24 px
			// status bar, topMargin is 24 + 8 = 32 px, where the 8 is raw pixels. Height and side
			// margins are 40 dp and 16 dp, converted to pixels.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							(int) ViewUtil.dip2px(getActivity(), 40)));
			lp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity()) + 8;
			lp.leftMargin = (int) ViewUtil.dip2px(getActivity(), 16);
			lp.rightMargin = (int) ViewUtil.dip2px(getActivity(), 16);
			top_search.setLayoutParams(lp);
		}

		tv_select = (TextView) view.findViewById(R.id.tv_select);
		et_search = (EditText) view.findViewById(R.id.et_search);
		tv_select.setOnClickListener(this);
		et_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the search or enter key, so the EditText does not also
				// act on it. Other keys return false and are handled normally.
				boolean isEnter = false;
				if (keyCode == KeyEvent.KEYCODE_SEARCH
						|| keyCode == KeyEvent.KEYCODE_ENTER) {
					isEnter = true;
					// 按下与抬起各触发一次，用tag保证只跳转一次
					if (v.getTag() == null) {
						v.setTag(1);
					} else {
						v.setTag(null);
						return isEnter;
					}
					// The trimmed text is passed as the "key" extra even when it is empty, so an
					// empty search still opens the chosen list.
					String key = et_search.getText().toString().trim();
					Intent intent = new Intent();
					intent.putExtra("key", key);
					// select is only ever set to 1, 2 or 3, so one target class is always chosen.
					if (select == 1)
						intent.setClass(getActivity(), SaleHouseListActivity.class);
					else if (select == 2)
						intent.setClass(getActivity(), RentHouseListActivity.class);
					else if (select == 3)
						intent.setClass(getActivity(), NewHouseActivity.class);
					startActivity(intent);
				}
				return isEnter;
			}
		});

	}

	private void initPopView() {
		selectView = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_home_select_view, null);
		tv_sale = (TextView) selectView.findViewById(R.id.tv_sale);
		tv_rent = (TextView) selectView.findViewById(R.id.tv_rent);
		tv_newhouse = (TextView) selectView.findViewById(R.id.tv_newhouse);
		tv_sale.setOnClickListener(this);
		tv_rent.setOnClickListener(this);
		tv_newhouse.setOnClickListener(this);

		// The popup is 120 dp wide and as tall as its content.
		popView = new PopupWindow(selectView,
				(int) ViewUtil.dip2px(getActivity(), 120),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable is set because, on older Android versions, dismissal on outside
		// touch depends on the popup having one.
		popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popView.setFocusable(false);
		popView.setOutsideTouchable(true);
	}


	@Override
	protected void initData() {
		// The first load sends page 1 with both flags false, so the callback appends to the
		// still-empty houseList without clearing it.
		param.setUser_Id(MainApp.theApp.userId);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onErrorPagerClick() {
		// Resets paging the same way a pull-to-refresh does, so the callback clears houseList and
		// reloads from page 1.
		isRefresh = true;
		isLoadMore = false;
		pageIndex = 1;
		param.setUser_Id(MainApp.theApp.userId);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The tv_sale, tv_rent and tv_newhouse cases only record the search type in select and
		// relabel tv_select; navigation happens later in the search key listener. fab_top scrolls
		// to position 0, which is the tile header.
		switch (v.getId()) {
			case R.id.fab_top:
				//置顶
				mRecyclerView.scrollToPosition(0);
				break;
			case R.id.ll_rent:
				intent = new Intent(getActivity(), RentHouseListActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_askbuy:
				intent = new Intent(getActivity(), AskHouseListActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_select:
				popView.showAsDropDown(v, 0, 0);
				break;
			case R.id.tv_sale:
				popView.dismiss();
				select = 1;
				tv_select.setText("二手房");
				break;
			case R.id.tv_rent:
				popView.dismiss();
				select = 2;
				tv_select.setText("租房");
				break;
			case R.id.tv_newhouse:
				popView.dismiss();
				select = 3;
				tv_select.setText("新房");
				break;
			case R.id.ll_ershou:
				intent = new Intent(getActivity(), SaleHouseListActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_new:
				initDialog();
				break;
		}
	}

	/**
	 * 数据适配器
	 */
	private HomeHouseOnepicAdapter adapter;
	/**
	 * 刷新控件最外层容器
	 */
	protected PtrClassicFrameLayout mPtrFrame;
	/**
	 * RecyclerView数据视图控件
	 */
	protected RecyclerView mRecyclerView;
	/**
	 * 头尾数据适配器
	 */
	protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
	/**
	 * 页索引
	 */
	protected int pageIndex = 1;

	// 保存在数据
	private ArrayList<HomeHouseBean> houseList = new ArrayList<>();

	/**
	 * 是否刷新操作
	 */
	protected boolean isRefresh;

	/**
	 * 是否加载更多操作
	 */
	protected boolean isLoadMore;

	/**
	 * 初始化刷新控件UI
	 */
	private void initRefreshView(View v) {
		// 获取控件
		mPtrFrame = (PtrClassicFrameLayout) v.findViewById(R.id.rotate_header_list_view_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Setting isRefresh makes the callback clear houseList and call refreshComplete,
				// which closes the header.
				pageIndex = 1;
				isRefresh = true;
				isLoadMore = false;
				param.setUser_Id(MainApp.theApp.userId);
				param.setPageIndex(pageIndex);
				getData(param);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Allows a pull only when the list is already scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		// Ptr 根据业务 写入Ptr UI 控件 以及定制
		MaterialHeader header = new MaterialHeader(getActivity());
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dip2px(getActivity(), 15), 0, DensityUtils.dip2px(getActivity(), 10));
		header.setPtrFrameLayout(mPtrFrame);
		// The refresh spinner stays up for at least 500 ms, and the header takes 1000 ms to close.
		mPtrFrame.setLoadingMinTime(500);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setHeaderView(header);
		mPtrFrame.addPtrUIHandler(header);
		// With pull-to-refresh off, the refresh starts when the user releases the header rather
		// than while still pulling. setKeepHeaderWhenRefresh keeps the header visible until
		// refreshComplete.
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	/**
	 * 初始化数据容器 recyclerview
	 */
	private void setupRecyclerView(View v) {
		mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
		// houseList is the same list that getData fills; getData calls
		// adapter.notifyDataSetChanged after appending to it.
		adapter = new HomeHouseOnepicAdapter(mRecyclerView, R.layout.list_home_house_item_onepic, houseList);
		adapter.setHasTop(true);//置顶
		//包装Adapter
		mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		// topView becomes the first row of the wrapped adapter, ahead of the listings.
		mHeaderAndFooterRecyclerViewAdapter.addHeaderView(topView);
		SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(12);
		mRecyclerView.addItemDecoration(space);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		// mOnScrollListener is a field initialized when the fragment is constructed, so it already
		// exists here.
		mRecyclerView.addOnScrollListener(mOnScrollListener);
		adapter.setOnButtonClickListener(new HomeHouseOnepicAdapter.OnButtonClickListener() {
			@Override
			public void delCol(boolean collect) {

			}

			@Override
			public void share(int index) {
				// index is used directly as a houseList position, with no header offset applied.
				HomeHouseBean home = houseList.get(index);
				String url = "http://www.houseapp.example/app/house/info.html?id=" + home.getSecHousing_Id() + "&type=1";
				String imgUrl = "http://cdn.houseapp.example/logo_bind.png";
				// Falls back to the fixed logo image when the listing has no scan images or the
				// list is null.
				if (home.getListScanImage() != null
						&& home.getListScanImage().size() > 0) {
					imgUrl = home.getListScanImage().get(0);
				}
				// By the ternary's grouping, an empty agent name gives just the fixed title text.
				// Otherwise the title is name-building-area-price, with area and price truncated
				// to int: an area of 89.6 becomes "89平".
				String title = TextUtils.isEmpty(home.getSecHousing_Agent_Name()) ? "小房人" : home.getSecHousing_Agent_Name()
						+ "-" + home.getSecBuildDetail_Name() + "   "
						+ (int) home.getSecHousing_SpecificArea() + "平  " + (int) home.getSecHousing_TotalPrice() + "万";
				// Here area and price are not cast, so an area of 89.6 prints as "89.6平", unlike
				// in the title.
				String descri = home.getSecBuildDetail_Name() + "  " + home.getSecHousing_Fangxing() + "   "
						+ home.getSecHousing_SpecificArea() + "平  " + home.getSecHousing_TotalPrice() + "万  点击查看详情";
				showShare(url, imgUrl, title, descri);
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object o, int position) {
				Intent intent = new Intent(getActivity(), SaleHouseDetailActivity.class);
				// The click position is treated as counting the header row, so position 1 opens
				// houseList.get(0).
				intent.putExtra("houseId", houseList.get(position - 1).getSecHousing_Id());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
				return false;
			}
		});
	}

	private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			// 设置正在加载
			LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
			// This guard stops a second request while one is in flight, and stops all further
			// paging once code -4 (or -3, no data) has set TheEnd.
			if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
				return;
			}
			// The footer is set to Loading before the request goes out, so the guard above rejects
			// further scroll triggers until the response resets it.
			RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);
			isRefresh = false;
			isLoadMore = true;
			// The page number moves forward before the response arrives; a null response moves it
			// back in the callback.
			pageIndex += 1;
			param.setUser_Id(MainApp.theApp.userId);
			param.setPageIndex(pageIndex);
			getData(param);
		}
	};

	/**
	 * One request object is shared by every load path; each path sets the user id and page number
	 * just before calling getData.
	 */
	private HomeSecHousingJson param = new HomeSecHousingJson();

	/**
	 * 获取网络数据
	 */
	private void getData(HomeSecHousingJson param) {
		String[] key = {"param"};
		// param is serialized to a string when this method is called, so later changes to param do
		// not affect a request already sent.
		String[] value = {FastJsonTools.toJson(param)};
		HttpRequest.getInstance(getActivity(), false).postForString(
				"https://app.houseapp.example/Id_Index.asmx/GetHomeSecHousingList_1_4",
				key, value, new HttpRequestCallback<String>() {
					@Override
					public void onResult(String t) {
						// A load-more response only resets its flags and then appends below. The
						// refresh branch is skipped because isRefresh was already set false in
						// onLoadNextPage.
						if (isLoadMore) {
							isLoadMore = false;
							isRefresh = false;
						}
						// A refresh response clears the old listings before the new page is
						// appended, and stops the refresh header even if the request failed.
						if (isRefresh) {
							houseList.clear();
							isLoadMore = false;
							isRefresh = false;
							mPtrFrame.refreshComplete();
						}
						// A null result is treated as a network failure. The list is left as it is;
						// a failed next page goes back to the page before, so the next scroll to
						// the bottom asks for it again.
						if (t == null) {
							if (pageIndex > 1) {
								pageIndex -= 1;
								RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
							}
							Toast.makeText(getActivity(), "网络不稳定!",
									Toast.LENGTH_SHORT).show();
						} else {
							try {
								JSONObject json = new JSONObject(t);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// Code 0 appends the page and puts the footer back to Normal so
								// the next page can load. Codes -3 and -4 set TheEnd, which blocks
								// further paging until a refresh. Any other code only shows the
								// server's desc text.
								if (code == 0) {
									RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
									String listSec = json.getJSONObject("content").getString("listSec");
									List<HomeHouseBean> tempList=FastJsonTools.getArrayJson(listSec,HomeHouseBean.class);
									// A null parse result adds nothing, but the adapter is still
									// notified.
									if(tempList!=null){
										houseList.addAll(tempList);
									}
									adapter.notifyDataSetChanged();
								} else if (code == -3) {
									//无数据
									RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
								} else if (code == -4) {
									//已到底部
									RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE,
											LoadingFooter.State.TheEnd, null);
								} else {
									Toast.makeText(getActivity(), desc,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								// A JSON error, such as a missing code, desc or content field, is
								// printed and otherwise ignored, with no toast and no footer
								// change.
								e.printStackTrace();
							}
						}
					}
				});
	}

	// 分享
	private void showShare(final String url, final String img, final String title, final String content) {
		// A new share configuration is built on every call from the listing's url, image, title
		// and description, then shown at the end.
		OnekeyShare oks = new OnekeyShare();
		oks.addHiddenPlatform("WechatFavorite"); //微信收藏分享
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(title);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(content);
		oks.setImageUrl(img);
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(url);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(getString(R.string.ssdk_oks_share));
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// venueName是分享社区名称，仅在Foursquare使用
		oks.setVenueName("小房人");
		// venueDescription是分享社区描述，仅在Foursquare使用
		oks.setVenueDescription("真实房源，专业服务");
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// The callback runs per platform at share time and can override the parameters set above
		// for that platform only.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// 仅在等于朋友圈的时候，设置分享内容为：文字+分享内容
				if ("WechatMoments".equals(platform.getName())) {
					// For the moments platform, the description text is used as the title.
					paramsToShare.setTitle(content);
					paramsToShare.setTitleUrl(url);
					paramsToShare.setUrl(url);
					paramsToShare.setImageUrl(img);
				}
			}
		});

		// 启动分享GUI
		oks.show(getActivity());
	}
}
