/*
 * Lists the logged-in user's rent houses page by page, lets the user pick one row, and returns
 * that row to the calling activity as a SendHouseBean result. initData fills the shared param
 * object and asks for the first page. onLoadMore, onRefresh and onErrorPagerClick resend the same
 * object with the base class's pageIndex. In onResult, getData uses the isRefresh and isLoadMore
 * flags to decide whether to clear houseList before appending. The select index links item clicks
 * to the confirm button.
 */
package com.belvetor.houseapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.SendRentHouseAdapter;
import com.belvetor.houseapp.base.BaseListFragment;
import com.belvetor.houseapp.bean.HouseRentManageBean;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.RecHousingJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;
import com.belvetor.zhj.mylibrary.headfootrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FrgamentSendRentHouseList extends BaseListFragment {

	private static final String TYPE = "type";

	private Button bt_sure;

	private SendRentHouseAdapter adapter;

	/**
	 * This is the same list object handed to the adapter in initView; getData clears or extends it
	 * and then notifies the adapter, so any change here needs a notify call before the rows
	 * update.
	 */
	private ArrayList<HouseRentManageBean> houseList = new ArrayList<HouseRentManageBean>();

	/**
	 * Built once and reused for every request; initData sets the user and agent ids, and later
	 * calls only update pageIndex.
	 */
	private RecHousingJson param = new RecHousingJson();

	private int type;

	@Override
	protected void onBeforeSetContentLayout() {
	}

	public static FrgamentSendRentHouseList newInstance(int type) {
		FrgamentSendRentHouseList fragment = new FrgamentSendRentHouseList();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null when the fragment was not built by newInstance, so this line
		// depends on that factory.
		this.type = this.getArguments().getInt(TYPE);
	}

	@Override
	protected void initView(View view) {
		adapter = new SendRentHouseAdapter(mRecyclerView, R.layout.list_item_send_sale_rent_house, houseList);
		// The RecyclerView gets the wrapper, not the raw adapter, so that RecyclerViewStateUtils
		// can place a loading footer under the rows.
		mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		DividerItemDecoration line = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
		mRecyclerView.addItemDecoration(line);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
				return false;
			}

			@Override
			public void onItemClick(ViewGroup parent, View view, Object o, int position) {
				// The position goes both to the adapter, for drawing, and to select, for the
				// confirm button; a full notify redraws the previously chosen row as well as the
				// new one.
				adapter.setCurPosition(position);
				select = position;
				adapter.notifyDataSetChanged();
			}
		});
		bt_sure = (Button) LayoutInflater.from(getActivity())
				.inflate(R.layout.bottom_button_layout, null);
		ll_bottom.setVisibility(View.VISIBLE);
		ll_bottom.addView(bt_sure);
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty list, or one that shrank after a refresh, the button does nothing.
				if (select >= houseList.size()) {
					return;
				}
				// select starts at 0, so pressing the button without tapping a row sends the first
				// house.
				Intent intent = new Intent();
				SendHouseBean bean = new SendHouseBean();
				bean.setHouseId(houseList.get(select).getRentHouse_Id());
				bean.setImg(houseList.get(select).getRentHouse_Icon());
				bean.setTitle(houseList.get(select).getSecBuildDetail_Name());
				bean.setFx(houseList.get(select).getRentHouse_Fangxing());
				bean.setArea(houseList.get(select).getRentHouse_SpecificArea());
				bean.setDesc(houseList.get(select).getRentHouse_Describe());
				bean.setPrice(houseList.get(select).getRentHouse_RentPrice());
				bean.setType(2);
				intent.putExtra("house", bean);
				// The bean goes back under the "house" extra with RESULT_OK and the hosting
				// activity closes, so the caller only receives it if it started this activity for
				// a result.
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
	}

	@Override
	protected void initData() {
		param.setUserId(MainApp.theApp.userId);
		// With no logged-in user the agent id falls back to 0 instead of dereferencing null.
		param.setAgentId(MainApp.theApp.mLoginUtil.getUser() == null ? 0 : MainApp
				.theApp.mLoginUtil.getUser().getUser_Agent_Id());
		param.setPageIndex(pageIndex);
		getData(param);
	}



	@Override
	protected void onLoadMore() {
		// Sends pageIndex exactly as the base class left it; this method does not change the page
		// number.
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
		// Retrying from the error page forces refresh mode and page 1, so onResult clears
		// houseList before adding the fresh first page.
		isLoadMore = false;
		isRefresh = true;
		pageIndex = 1;
		param.setPageIndex(pageIndex);
		getData(param);
	}

	private int select;

	@Override
	public void onClick(View v) {

	}

	private void getData(RecHousingJson param) {
		// The whole param object is sent as one form field named "param" whose value is its JSON
		// text.
		String[] key = {"param"};
		String[] value = {FastJsonTools.toJson(param)};
		HttpRequest.getInstance(getActivity(), false).postForString("https://app.rental.example/Id_Login.asmx/GetUserRentHouseList_1_4", key, value,
				new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						// A load-more response clears both flags, so the refresh block below is
						// skipped and new rows are appended. A refresh response instead empties
						// houseList and ends the pull-to-refresh first. For example, a refresh
						// with 25 rows shown and 10 returned leaves 10 rows.
						if (isLoadMore) {
							isLoadMore = false;
							isRefresh = false;
						}
						if (isRefresh) {
							houseList.clear();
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
								if (code == 0) {
									RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
									setMyContentView();
									// content is itself a JSON string, parsed a second time to
									// reach listRent; a null parse result adds nothing, but the
									// adapter is still notified.
									String listRent = new JSONObject(json.getString("content")).getString("listRent");
									List<HouseRentManageBean> tempList = FastJsonTools.getArrayJson(listRent, HouseRentManageBean.class);
									if (tempList != null) {
										houseList.addAll(tempList);
									}
									adapter.notifyDataSetChanged();
								} else if (code == -3) {
									setEmptyView();
								} else if (code == -4) {
									RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
								} else {
									Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								setErrorView();
							}
						}
					}
				});
	}

}
