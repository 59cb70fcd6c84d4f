/*
 * Shows a paged list of rental listings and lets the user filter it by status and change, share,
 * edit or open each listing. The launching intent's "from" extra picks the title and decides
 * whether the query is sent with user id 0 or with the logged-in user's id. Every list load goes
 * through getData with one shared RecHousingJson whose page index and status are updated in place.
 * The base class's pageIndex, isRefresh and isLoadMore tell the response handler whether to
 * replace hmList or append to it. Row actions post an UpdateRentHouseJson through upDateHouse,
 * which can drop the row locally once the server accepts the change.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.HouseRentManageAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.HouseRentManageBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.RecHousingJson;
import com.belvetor.houseapp.jsonparams.UpdateRentHouseJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyRentHouseManageActivity extends BaseListActivity {
	/**
	 * Backing list handed to the adapter by reference; every change to it is followed by
	 * notifyDataSetChanged so the rows redraw.
	 */
	private List<HouseRentManageBean> hmList = new ArrayList<>();
	private HouseRentManageAdapter adapter;
	/**
	 * Reused for every load; its status stays at whatever the popup last set, so paging and
	 * pull-to-refresh keep the current filter.
	 */
	private RecHousingJson param = new RecHousingJson();
	private TextView tv_insale, tv_issale, tv_guidang, tv_del;
	private View selectView;
	private PopupWindow popView;
	/**
	 * 0 when the extra is absent.
	 */
	private int from;

	@Override
	protected void onBeforeSetContentLayout() {
		// Read before the content layout is set so that initView and initData can both branch on
		// it.
		from = getIntent().getIntExtra("from", 0);
	}

	@Override
	protected void initView() {
		setMyContentView();
		if (from == 0) {
			tv_title.setText("公司出租房源管理");
		} else {
			tv_title.setText("我的出租房源");
		}
		tv_right.setText("在租房源");
		adapter = new HouseRentManageAdapter(mRecyclerView,
				R.layout.list_item_house_manage, hmList);
		mRecyclerView.setAdapter(adapter);
		DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
		mRecyclerView.addItemDecoration(line);
		// The popup must exist before the first tv_right click, which only shows it.
		initPopView();

		adapter.setOnButtonClickListener(new HouseRentManageAdapter.OnButtonClickListener() {
			@Override
			public void delHouse(int position) {
				// Sends status 4, the same value the tv_del filter queries, and passes the
				// position so the row is removed once the server answers with code 0.
				UpdateRentHouseJson param = new UpdateRentHouseJson();
				param.setRentHouse_Id(hmList.get(position).getRentHouse_Id());
				param.setRentHouse_Status(4);
				upDateHouse(param, position);
			}

			@Override
			public void refreshHouse(int position) {
				UpdateRentHouseJson param = new UpdateRentHouseJson();
				param.setRentHouse_Id(hmList.get(position).getRentHouse_Id());
				// Status 1 is sent back unchanged and status 3 is sent as 1; the position is -1 so
				// the row stays in the list.
				if (hmList.get(position).getRentHouse_Status() == 1) {
					param.setRentHouse_Status(hmList.get(position).getRentHouse_Status());
				} else if (hmList.get(position).getRentHouse_Status() == 3) {
					param.setRentHouse_Status(1);
				}
				upDateHouse(param, -1);
			}

			@Override
			public void gdHouse(int position) {
				// Status 3 matches the tv_guidang filter; the row leaves the current list on
				// success.
				UpdateRentHouseJson param = new UpdateRentHouseJson();
				param.setRentHouse_Id(hmList.get(position).getRentHouse_Id());
				param.setRentHouse_Status(3);
				upDateHouse(param, position);
			}

			@Override
			public void saledHouse(int position) {
				UpdateRentHouseJson param = new UpdateRentHouseJson();
				param.setRentHouse_Id(hmList.get(position).getRentHouse_Id());
				// Status 2 matches the tv_issale filter.
				param.setRentHouse_Status(2);
				upDateHouse(param, position);
			}

			@Override
			public void shareHouse(int position) {
				HouseRentManageBean bean = hmList.get(position);
				// Falls back to a fixed logo when the icon is empty and to a fixed name when the
				// agent name is empty. The title casts area and price to int, so an area of 89.6
				// shows as 89, while the description appends the values as they are.
				showShare("http://www.rentlisting.example/app/house/info.html?id=" +
								bean.getRentHouse_Id() + "&type=2",
						TextUtils.isEmpty(bean.getRentHouse_Icon()) ? "http://cdn.rentlisting." +
								"example/logo_bind.png" : bean.getRentHouse_Icon(),
						(TextUtils.isEmpty(bean.getRentHouse_Agent_Name()) ? "暖居" :
								bean.getRentHouse_Agent_Name()) + "-" + bean.getSecBuildDetail_Name()
								+ "   " + (int)(bean.getRentHouse_SpecificArea())
								+ "平  " + (int)(bean.getRentHouse_RentPrice()) + "元/月",
						bean.getSecBuildDetail_Name() + "  " + bean.getRentHouse_Fangxing() + "  " +
								bean.getRentHouse_SpecificArea() + "平米  " +
								bean.getRentHouse_RentPrice() + "元/月  点击查看详情");
			}

			@Override
			public void editHouse(int position) {
				// The editor receives only the listing id.
				Intent intent = new Intent(CompanyRentHouseManageActivity.this, PublishRentHouseActivity.class);
				intent.putExtra("houseId", hmList.get(position).getRentHouse_Id());
				startActivity(intent);
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object data, int position) {
				Intent intent = new Intent(CompanyRentHouseManageActivity.this, RentHouseDetailActivity.class);
				intent.putExtra("houseId", hmList.get(position).getRentHouse_Id());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		// from 0 sends user id 0; any other value limits the query to the logged-in user.
		if (from == 0) {
			param.setUserId(0);
		} else {
			param.setUserId(MainApp.theApp.userId);
		}
		// The agent id falls back to 0 when no user is logged in.
		param.setAgentId(MainApp.theApp.mLoginUtil.getUser() != null ? MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id() : 0);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	private void initPopView() {
		selectView = LayoutInflater.from(this).inflate(R.layout.pop_select_rent_view, null);
		tv_insale = (TextView) selectView.findViewById(R.id.tv_insale);
		tv_issale = (TextView) selectView.findViewById(R.id.tv_issale);
		tv_guidang = (TextView) selectView.findViewById(R.id.tv_guidang);
		tv_del = (TextView) selectView.findViewById(R.id.tv_del);
		tv_insale.setOnClickListener(this);
		tv_issale.setOnClickListener(this);
		tv_guidang.setOnClickListener(this);
		tv_del.setOnClickListener(this);
		// Width is fixed at 140 dp, converted to pixels; height wraps the four items.
		popView = new PopupWindow(selectView, (int) ViewUtil.dip2px(this, 140), ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set alongside outside touch so a touch outside the popup can
		// close it; not focusable, so the activity keeps key input.
		popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popView.setFocusable(false);
		popView.setOutsideTouchable(true);
	}

	@Override
	protected void onLoadMore() {
		// pageIndex is kept by the base class and copied into the shared query before each
		// request.
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onRefresh() {
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onErrorPagerClick() {
		// A retry from the error page reloads page 1 as a refresh so the list is rebuilt from
		// scratch.
		isLoadMore = false;
		isRefresh = true;
		pageIndex = 1;
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_right:
				popView.showAsDropDown(v, 0, 0);
				break;
			// Each filter item closes the popup, relabels tv_right, shows the loading view and
			// reloads page 1 as a refresh with a new status: 3 here, 1 for tv_insale, 2 for
			// tv_issale and 4 for tv_del.
			case R.id.tv_guidang:
				popView.dismiss();
				tv_right.setText("归档房源");
				setLoadingView();
				isLoadMore = false;
				isRefresh = true;
				pageIndex = 1;
				param.setStatus(3);
				param.setPageIndex(pageIndex);
				getData(param);
				break;
			case R.id.tv_insale:
				popView.dismiss();
				setLoadingView();
				tv_right.setText("在租房源");
				isLoadMore = false;
				isRefresh = true;
				pageIndex = 1;
				param.setStatus(1);
				param.setPageIndex(pageIndex);
				getData(param);
				break;
			case R.id.tv_issale:
				tv_right.setText("已租房源");
				popView.dismiss();
				setLoadingView();
				isLoadMore = false;
				isRefresh = true;
				pageIndex = 1;
				param.setStatus(2);
				param.setPageIndex(pageIndex);
				getData(param);
				break;
			case R.id.tv_del:
				tv_right.setText("删除房源");
				popView.dismiss();
				setLoadingView();
				isLoadMore = false;
				isRefresh = true;
				pageIndex = 1;
				param.setStatus(4);
				param.setPageIndex(pageIndex);
				getData(param);
				break;
			case R.id.iv_left:
				finish();
				break;
		}
	}

	/**
	 * 获取房源列表
	 *
	 * @param param
	 */
	private void getData(RecHousingJson param) {
		// The query travels as a single form field named param that holds its JSON.
		String[] key = new String[]{"param"};
		String[] value = new String[]{FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this, false).postForString("https://app.rentlisting.example/Id_Login.asmx/GetUserRentHouseList_1_4", key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				// A load-more response clears both flags, so the refresh branch below is skipped
				// and the new page is appended to the rows already shown.
				if (isLoadMore) {
					isLoadMore = false;
					isRefresh = false;
				}
				// A refresh response empties the list before the new page is added and ends the
				// pull-to-refresh animation, even when the request failed.
				if (isRefresh) {
					hmList.clear();
					adapter.notifyDataSetChanged();
					isLoadMore = false;
					isRefresh = false;
					mPtrFrame.refreshComplete();
				}
				if (result == null) {
					setErrorView();
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						// Code 0 appends content.listRent, which is itself a JSON string and is
						// parsed a second time; -3 shows the empty view, -4 marks the footer as
						// the end, and any other code shows desc.
						if (code == 0) {
							RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
							setMyContentView();
							String listRent = new JSONObject(json.getString("content")).getString("listRent");
							List<HouseRentManageBean> tempList = FastJsonTools.getArrayJson(listRent, HouseRentManageBean.class);
							if (tempList != null) {
								hmList.addAll(tempList);
							}
							adapter.notifyDataSetChanged();
						} else if (code == -3) {
							setEmptyView();
						} else if (code == -4) {
							RecyclerViewStateUtils.setFooterViewState(CompanyRentHouseManageActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
						} else {
							Toast.makeText(CompanyRentHouseManageActivity.this, desc, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// Malformed JSON or a missing key ends up here and shows the error view.
						e.printStackTrace();
						setErrorView();
					}
				}
			}
		});
	}

	/**
	 * 修改房源状态
	 *
	 * @param param
	 * @param position
	 */
	private void upDateHouse(UpdateRentHouseJson param, final int position) {
		String[] key = new String[]{"param"};
		String[] value = new String[]{FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this, false).postForString("https://app.rentlisting.example/Id_Login.asmx/UpdateRentHouse", key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				if (result == null) {
					// A null result only shows a toast, not the error view, so the current list
					// stays visible.
					Toast.makeText(CompanyRentHouseManageActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if (code == 0) {
							// The row is removed only for a non-negative position; desc is shown
							// whatever the code.
							if (position >= 0) {
								hmList.remove(position);
								adapter.notifyDataSetChanged();
							}
						}
						Toast.makeText(CompanyRentHouseManageActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						setErrorView();
					}
				}
			}
		});
	}

	private void showShare(final String url, final String img, final String title, final String content) {
		OnekeyShare oks = new OnekeyShare();
		// Hides the WechatFavorite target from the share menu.
		oks.addHiddenPlatform("WechatFavorite");
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setImageUrl(img);
		oks.setUrl(url);
		oks.setComment(getString(R.string.ssdk_oks_share));
		oks.setSite(getString(R.string.app_name));
		oks.setVenueName("暖居");
		oks.setVenueDescription("真实房源，专业服务");
		oks.disableSSOWhenAuthorize();
		// The callback runs once per chosen target; only WechatMoments gets changed values, and
		// the others keep what is set above.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// 朋友圈只显示标题，用正文作为标题
				if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle(content);
					paramsToShare.setImageUrl(img);
					paramsToShare.setTitleUrl(url);
					paramsToShare.setUrl(url);
				}
			}
		});
		oks.show(this);
	}
}
