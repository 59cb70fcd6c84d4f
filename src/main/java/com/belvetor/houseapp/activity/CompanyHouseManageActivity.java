/*
 * Shows a paged, pull-to-refresh list of second-hand house listings from the server, filtered by a
 * status picked from a popup menu, and lets each row change its listing's status, share it, edit
 * it or open its detail. The "from" extra, read before the layout is set, picks the title and
 * whether the query carries user id 0 or the logged-in user's id. Every load goes through getData
 * with the one shared param, whose page index and status are changed before each call. The
 * inherited isLoadMore and isRefresh flags tell the response callback whether to clear hmList
 * before appending rows. Row actions post through upDateHouse, which drops the row from hmList on
 * success when given a position of 0 or more.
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
import com.belvetor.houseapp.adapter.HouseManageAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.HouseManageBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.RecHousingJson;
import com.belvetor.houseapp.jsonparams.UpdateSecHousingJson;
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

public class CompanyHouseManageActivity extends BaseListActivity {
	/**
	 * Reused for every list request: page index and status are overwritten in place. Status keeps
	 * RecHousingJson's initial value until a popup item sets it.
	 */
	private RecHousingJson param = new RecHousingJson();
	/**
	 * Backs the adapter, so each position handed to the adapter callbacks indexes straight into
	 * this list.
	 */
	private List<HouseManageBean> hmList = new ArrayList<HouseManageBean>();
	private HouseManageAdapter adapter;
	private View selectView;
	private PopupWindow popView;
	private TextView tv_insale, tv_issale, tv_guidang, tv_del, tv_shenhe;
	/**
	 * 0 when the extra is absent, which is how CompanyManageActivity opens this screen.
	 */
	private int from;

	@Override
	protected void onBeforeSetContentLayout() {
		from = getIntent().getIntExtra("from", 0);
	}

	@Override
	protected void initView() {
		if (from == 0) {
			tv_title.setText("公司二手房源管理");
		} else if (from == 1) {
			tv_title.setText("我的二手房源");
		}
		// The right top-bar text both opens the filter popup (case tv_right in onClick) and shows
		// which filter is active.
		tv_right.setText("在售房源");
		adapter = new HouseManageAdapter(mRecyclerView, R.layout.list_item_house_manage, hmList);
		mRecyclerView.setAdapter(adapter);

		DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
		mRecyclerView.addItemDecoration(line);

		initPopView();

		adapter.setOnButtonClickListener(new HouseManageAdapter.OnButtonClickListener() {
			@Override
			public void delHouse(int position) {
				UpdateSecHousingJson updateparam = new UpdateSecHousingJson();
				updateparam.setSecHousing_Id(hmList.get(position).getSecHousing_Id());
				// Status 4 is the code the "deleted" filter queries, so the row leaves the current
				// view once the server accepts it.
				updateparam.setSecHousing_Status(4);
				upDateHouse(updateparam, position);
			}

			@Override
			public void refreshHouse(int position) {
				UpdateSecHousingJson updateparam = new UpdateSecHousingJson();
				updateparam.setSecHousing_Id(hmList.get(position).getSecHousing_Id());
				// Status 1 resends the same status with position -1, so upDateHouse keeps the row.
				// Status 3 (archived) is moved to 1 and the row is removed. Any other status sends
				// no request.
				if (hmList.get(position).getSecHousing_Status() == 1) {
					// 在售房源只刷新，不从列表中移除
					updateparam.setSecHousing_Status(hmList.get(position).getSecHousing_Status());
					upDateHouse(updateparam, -1);
				} else if (hmList.get(position).getSecHousing_Status() == 3) {
					updateparam.setSecHousing_Status(1);
					upDateHouse(updateparam, position);
				}
			}

			@Override
			public void gdHouse(int position) {
				UpdateSecHousingJson updateparam = new UpdateSecHousingJson();
				updateparam.setSecHousing_Id(hmList.get(position).getSecHousing_Id());
				// Status 3 matches the archive filter, and status 2 in saledHouse matches the sold
				// filter, so the row is removed from the current list.
				updateparam.setSecHousing_Status(3);
				upDateHouse(updateparam, position);
			}

			@Override
			public void saledHouse(int position) {
				UpdateSecHousingJson updateparam = new UpdateSecHousingJson();
				updateparam.setSecHousing_Id(hmList.get(position).getSecHousing_Id());
				updateparam.setSecHousing_Status(2);
				upDateHouse(updateparam, position);
			}

			@Override
			public void shareHouse(int position) {
				HouseManageBean bean = hmList.get(position);
				// The title truncates area and price to int, for example 89.6 gives "89平", while
				// the body text keeps the full double values. A missing icon falls back to the
				// fixed logo URL, and a missing agent name falls back to the app name.
				showShare("http://www.houses.example/app/house/info.html?id=" + bean.getSecHousing_Id() + "&type=1",
						TextUtils.isEmpty(bean.getSecHousing_Icon()) ? "http://cdn.houses.example/logo_bind.png" : bean.getSecHousing_Icon(),
						(TextUtils.isEmpty(bean.getSecHousing_Agent_Name()) ? "乐房宝" : bean.getSecHousing_Agent_Name()) + "-" + bean.getSecBuildDetail_Name() + "   " + (int) bean.getSecHousing_SpecificArea()
								+ "平  " + (int) bean.getSecHousing_TotalPrice() + "万", bean.getSecBuildDetail_Name() + "  " + bean.getSecHousing_Fangxing() + "  " + bean.getSecHousing_SpecificArea() + "平米  "
								+ bean.getSecHousing_TotalPrice() + "万  点击查看详情");
			}

			@Override
			public void editHouse(int position) {
				Intent intent = new Intent(CompanyHouseManageActivity.this, PublishSaleHouseActivity.class);
				intent.putExtra("houseId", hmList.get(position).getSecHousing_Id());
				startActivity(intent);
			}
		});

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object o, int position) {
				Intent intent = new Intent(CompanyHouseManageActivity.this, SaleHouseDetailActivity.class);
				intent.putExtra("houseId", hmList.get(position).getSecHousing_Id());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
				return false;
			}
		});

	}

	@Override
	protected void initData() {
		if (from == 0) {
			// The company-wide view (from 0) sends user id 0, and any other value scopes the list
			// to the logged-in user. The agent id falls back to 0 when no user is logged in.
			param.setUserId(0);
		} else {
			param.setUserId(MainApp.theApp.userId);
		}
		param.setAgentId(MainApp.theApp.mLoginUtil.getUser() != null ? MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id() : 0);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	private void initPopView() {
		// Inflated once and reused, so each filter choice only dismisses and reopens the same
		// popup.
		selectView = LayoutInflater.from(this).inflate(R.layout.pop_select_view, null);
		tv_insale = (TextView) selectView.findViewById(R.id.tv_insale);
		tv_issale = (TextView) selectView.findViewById(R.id.tv_issale);
		tv_guidang = (TextView) selectView.findViewById(R.id.tv_guidang);
		tv_del = (TextView) selectView.findViewById(R.id.tv_del);

		tv_insale.setOnClickListener(this);
		tv_issale.setOnClickListener(this);
		tv_guidang.setOnClickListener(this);
		tv_del.setOnClickListener(this);
		tv_shenhe = (TextView) selectView.findViewById(R.id.tv_shenhe);
		// Forces the review item visible on this screen, so status 5 can be chosen here.
		tv_shenhe.setVisibility(View.VISIBLE);
		tv_shenhe.setOnClickListener(this);
		// The width is 180dp converted to pixels. The transparent background together with
		// outside-touchable lets a tap outside the popup dismiss it, and the popup is not
		// focusable.
		popView = new PopupWindow(selectView, (int) ViewUtil.dip2px(this, 180), ViewGroup.LayoutParams.WRAP_CONTENT);
		popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popView.setFocusable(false);
		popView.setOutsideTouchable(true);
	}

	@Override
	protected void onLoadMore() {
		// Only copies the inherited pageIndex into param; the base class owns its value for
		// paging.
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
		// Retrying from the error page restarts at page 1 and marks a refresh, so the callback
		// clears stale rows first.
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
		// Each filter case resets to page 1 with isRefresh set, so the callback clears the old
		// status's rows before adding new ones. Labels map to status 3 archived, 1 on sale, 2
		// sold, 4 deleted and 5 pending review.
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
			tv_right.setText("在售房源");
			isLoadMore = false;
			isRefresh = true;
			pageIndex = 1;
			param.setStatus(1);
			param.setPageIndex(pageIndex);
			getData(param);
			break;
		case R.id.tv_issale:
			tv_right.setText("已售房源");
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
		case R.id.tv_shenhe:
			tv_right.setText("待审核");
			popView.dismiss();
			setLoadingView();
			isLoadMore = false;
			isRefresh = true;
			pageIndex = 1;
			param.setStatus(5);
			param.setPageIndex(pageIndex);
			getData(param);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void getData(RecHousingJson param) {
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.houses.example/Id_Login.asmx/GetUserRecHousingList_1_4", key, value, new HttpRequestCallback<String>() {

			@Override
			public void onResult(String result) {
				// A load-more result clears both flags so the refresh block below is skipped and
				// rows are appended. A refresh clears the list before the result is parsed, so a
				// failed refresh also leaves the list empty.
				if (isLoadMore) {
					isLoadMore = false;
					isRefresh = false;
				}
				if (isRefresh) {
					hmList.clear();
					adapter.notifyDataSetChanged();
					isLoadMore = false;
					isRefresh = false;
					mPtrFrame.refreshComplete();
				}
				// A null result is treated as a failed request and shows the error page.
				if (result == null) {
					setErrorView();
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						// Code 0 is success. "content" is itself a JSON string that is parsed
						// again, and its "listSec" field is a JSON array string. A null parse
						// result adds nothing.
						if (code == 0) {
							RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
							setMyContentView();
							JSONObject content = new JSONObject(json.getString("content"));
							String listSec = content.getString("listSec");
							List<HouseManageBean> tempList = FastJsonTools.getArrayJson(listSec, HouseManageBean.class);
							if (tempList != null) {
								hmList.addAll(tempList);
							}
							adapter.notifyDataSetChanged();
						} else if (code == -3) {
							setEmptyView();
						} else if (code == -4) {
							RecyclerViewStateUtils.setFooterViewState(CompanyHouseManageActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
						} else {
							Toast.makeText(CompanyHouseManageActivity.this, desc, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						setErrorView();
					}
				}
			}
		});
	}

	/**
	 * position -1 means update only and keep the row. On success the row is removed and the view
	 * switches to content or empty based on what remains.
	 */
	private void upDateHouse(UpdateSecHousingJson param, final int position) {
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.houses.example/Id_Login.asmx/UpdateSecHousing", key, value, new HttpRequestCallback<String>() {

			@Override
			public void onResult(String result) {
				if (result == null) {
					// Shows a "network unstable" toast.
					Toast.makeText(CompanyHouseManageActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if (code == 0) {

							if (position >= 0) {
								hmList.remove(position);
								adapter.notifyDataSetChanged();
							}
							if (hmList.size() > 0) {
								setMyContentView();
							} else {
								setEmptyView();
							}
						}
						// The server's desc is shown for every parsed reply, whether or not it
						// reports success.
						Toast.makeText(CompanyHouseManageActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						setErrorView();
					}
				}
			}
		});
	}

	/**
	 * Parameters are final so the customize callback can reuse them when the share target is
	 * chosen. Platforms other than WeChat Moments keep the values set here.
	 */
	private void showShare(final String url, final String img, final String title, final String content) {
		OnekeyShare oks = new OnekeyShare();
		oks.addHiddenPlatform("WechatFavorite"); // 去掉微信收藏
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setImageUrl(img);
		oks.setUrl(url);
		oks.setComment(getString(R.string.ssdk_oks_share));
		oks.setSite(getString(R.string.app_name));
		oks.setVenueName("乐房宝");
		oks.setVenueDescription("真实房源，专业服务");
		oks.disableSSOWhenAuthorize();
		// 微信朋友圈以分享正文作为标题
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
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
