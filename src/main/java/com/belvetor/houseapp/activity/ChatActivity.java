/*
 * Hosts ChatFragment in fl_content and hands the activity's intent extras to the fragment as its
 * arguments.
 */
package com.belvetor.houseapp.activity;

import android.view.View;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.fragment.ChatFragment;

/**
 * 聊天页面，承载 ChatFragment（extra userId 聊天对象, house 要发送的房源）
 */
public class ChatActivity extends BaseActivity {

	@Override
	protected void onBeforeSetContentLayout() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_chat_layout;
	}

	@Override
	protected void initView() {
		// When the activity is recreated the fragment manager has already restored the earlier
		// ChatFragment, and this check stops a second one being added on top.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
			ChatFragment chatFragment = new ChatFragment();
			chatFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, chatFragment).commit();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onErrorPagerClick() {
	}

	@Override
	public void onClick(View v) {
	}
}
