/*
 * Shows the agent address book as a paged list that can be searched by keyword, and opens the
 * chosen company's staff list. A search box added to ll_top sets the keyword, which is kept in key
 * and copied into the shared AgentBookJson before every load, so paging and refresh keep the same
 * search. getData posts the query and, using the base class's isRefresh and isLoadMore flags,
 * either replaces contactList or appends to it. tv_right opens the circle list and is hidden for
 * users whose class is 3.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.adapter.ContactCompanyAdapter;
import com.belvetor.houseapp.base.BaseListActivity;
import com.belvetor.houseapp.bean.ContactCompanyBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AgentBookJson;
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

public class ContactCompanyActivity extends BaseListActivity {
	/**
	 * One query object reused for every request; keyword and page index are overwritten before
	 * each call.
	 */
	private AgentBookJson param;

	private ContactCompanyAdapter adapter;
	private List<ContactCompanyBean> contactList;
	/**
	 * Last searched keyword; null until the first search runs.
	 */
	private String key;

	private View searchView;
	private EditText et_search;

	public ContactCompanyActivity() {
		contactList = new ArrayList<>();
		param = new AgentBookJson();
	}

	@Override
	protected void onBeforeSetContentLayout() {

	}

	@Override
	protected void initView() {
		tv_title.setText("通讯录");
		tv_right.setText("合作圈");
		if (MainApp.theApp.mLoginUtil.getUser().getUser_Class() == 3) {
			tv_right.setVisibility(View.GONE);
		} else {
			tv_right.setVisibility(View.VISIBLE);
		}
		adapter = new ContactCompanyAdapter(mRecyclerView, R.layout.list_contact_company_item, contactList);
		// The item adapter is wrapped in the header/footer adapter, and the wrapper is what the
		// RecyclerView receives. Item clicks and data changes still go through the inner adapter.
		mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		DividerItemDecoration line = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
		mRecyclerView.addItemDecoration(line);
		mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

		searchView = LayoutInflater.from(this).inflate(R.layout.search_layout, null);
		// The search bar spans the full width and wraps its height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ll_top.addView(searchView, lp);
		et_search = (EditText) searchView.findViewById(R.id.et_search);
		et_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// Search and Enter are both consumed by returning true; other keys pass through to
				// default handling.
				if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
					// 按下和抬起各触发一次，用 tag 只处理其中一次
					if (v.getTag() == null) {
						v.setTag(1);
						// The trimmed text replaces the stored keyword, and page 1 is loaded as a
						// refresh so the results replace the current rows.
						key = et_search.getText().toString().trim();
						param.setKeyword(key);
						pageIndex = 1;
						param.setPageIndex(pageIndex);
						isRefresh = true;
						isLoadMore = false;
						getData(param);
					} else {
						v.setTag(null);
					}
					flag = true;
				}
				return flag;
			}
		});

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object data, int position) {
				// Opens the staff list with from set to 1, the company's agent id, and its name as
				// the title.
				Intent intent = new Intent(ContactCompanyActivity.this, YeWuYuanListActivity.class);
				intent.putExtra("from", 1);
				intent.putExtra("agentId", contactList.get(position).getAgent_Id());
				intent.putExtra("title", contactList.get(position).getAgent_Name());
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
		// key is null on the first load, before any search.
		param.setKeyword(key);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onLoadMore() {
		param.setKeyword(key);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onRefresh() {
		param.setKeyword(key);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	protected void onErrorPagerClick() {
		// A retry reloads page 1 as a refresh with the stored keyword.
		isLoadMore = false;
		isRefresh = true;
		pageIndex = 1;
		param.setKeyword(key);
		param.setPageIndex(pageIndex);
		getData(param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_right:
				Intent intent = new Intent(this, CircleListActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_left:
				finish();
				break;
		}
	}

	/**
	 * 获取公司通讯录
	 *
	 * @param param
	 */
	private void getData(AgentBookJson param) {
		// The query travels as a single form field named param that holds its JSON.
		String[] key = new String[]{"param"};
		String[] value = new String[]{FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this, false).postForString("https://app.rentlisting.example/Id_Index.asmx/GetAgentBookList", key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				// A load-more response clears both flags, so the next branch is skipped and new
				// rows are appended.
				if (isLoadMore) {
					isLoadMore = false;
					isRefresh = false;
				}
				// A refresh empties the list and ends the pull-to-refresh animation before the
				// result is checked.
				if (isRefresh) {
					contactList.clear();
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
						// Code 0 appends content.listAgentBook, parsed from the nested content
						// string; -3 shows the empty view, -4 marks the footer as the end, and any
						// other code shows desc.
						if (code == 0) {
							RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
							setMyContentView();
							String listAgentBook = new JSONObject(json.getString("content")).getString("listAgentBook");
							List<ContactCompanyBean> tempList = FastJsonTools.getArrayJson(listAgentBook, ContactCompanyBean.class);
							if (tempList != null) {
								contactList.addAll(tempList);
							}
							adapter.notifyDataSetChanged();
						} else if (code == -3) {
							setEmptyView();
						} else if (code == -4) {
							RecyclerViewStateUtils.setFooterViewState(ContactCompanyActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
						} else {
							Toast.makeText(ContactCompanyActivity.this, desc, Toast.LENGTH_SHORT).show();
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
}
