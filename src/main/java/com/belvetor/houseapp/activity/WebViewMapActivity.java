/*
 * Opens the URL from the "url" extra in a WebView with JavaScript enabled, under a title meaning
 * navigation; the left top-bar icon closes it.
 */
package com.belvetor.houseapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;

/**
 * 网页地图导航（extra url）
 */
public class WebViewMapActivity extends BaseActivity {
	private WebView webview;

	@Override
	protected void onBeforeSetContentLayout() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_webview_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("导航");
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webview.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		webview.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onErrorPagerClick() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_left) {
			finish();
		}
	}
}
