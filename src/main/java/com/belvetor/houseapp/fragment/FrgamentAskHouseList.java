/*
 * Shows a paged list of buy requests loaded from a server endpoint. initView puts an
 * AskHouseAdapter over houseList and wraps it so a loading footer can be shown. The first load,
 * load-more, refresh and error retry all copy the inherited pageIndex into the shared param and
 * call getData. getData posts param as JSON, then uses the inherited isRefresh and isLoadMore
 * flags to decide whether to clear or extend houseList. The reply's code chooses between showing
 * rows, the empty view, an end-of-list footer or a toast.
 */
package com.belvetor.houseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.AskHouseAdapter;
import com.belvetor.houseapp.base.BaseListFragment;
import com.belvetor.houseapp.bean.AskHouseBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AllDemandSecJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SpaceVerticalItemDecoration;
import com.belvetor.zhj.mylibrary.headfootrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.headfootrecycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FrgamentAskHouseList extends BaseListFragment{
	/**
	 * The adapter holds this same list; getData changes it in place and then notifies the adapter.
	 */
	private ArrayList<AskHouseBean> houseList = new ArrayList<>();
	private AskHouseAdapter adapter;
	/**
	 * Reused across requests; only its page index is changed here.
	 */
	private AllDemandSecJson param = new AllDemandSecJson();
	
	public FrgamentAskHouseList() {
	}
	
	@Override
	protected void onBeforeSetContentLayout() {
		
	}

	public static FrgamentAskHouseList newInstance(){
		return new FrgamentAskHouseList();
    }
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView(View view) {
		adapter = new AskHouseAdapter(mRecyclerView, R.layout.list_item_ask_house,houseList);
		mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Adds a gap of 16 between rows; the decoration class defines the unit.
        SpaceVerticalItemDecoration space = new SpaceVerticalItemDecoration(16);
        mRecyclerView.addItemDecoration(space);
	}

	@Override
	protected void initData() {
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onLoadMore() {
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
		// Retrying after an error restarts at page 1 as a refresh, so the reply replaces whatever
		// was listed before.
		pageIndex = 1;
		isLoadMore = false;
		isRefresh = true;
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	private void getData(AllDemandSecJson param) {
		// The request carries one form field, "param", whose value is param serialized to JSON.
		String[] key = {"param"};
		String[] value = {FastJsonTools.toJson(param)};
		HttpRequest.getInstance(getActivity(),false).postForString("https://app.example/Id_Index.asmx/GetDemandBuySecList", key, value,
			new HttpRequestCallback<String>() {

				@Override
				public void onResult(String result) {
					// A load-more reply clears both flags and keeps the list, so new rows are
					// added below the old ones.
					if (isLoadMore) {
						isLoadMore = false;
						isRefresh = false;
					}
					if (isRefresh) {
						// The list is cleared before the result is checked, so a failed refresh
						// also drops the old rows; refreshComplete stops the pull-to-refresh
						// indicator.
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
							// Missing "code" or "desc" keys throw inside the try block and lead to
							// the error view.
							int code = json.getInt("code");
							String desc = json.getString("desc");
							if (code == 0) {
								RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
								setMyContentView();
								// "content" holds a JSON string that is parsed again to reach the
								// listBuy array.
								String listBuy = new JSONObject(json.getString("content")).getString("listBuy");
								List<AskHouseBean> tempList = FastJsonTools.getArrayJson(listBuy, AskHouseBean.class);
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
