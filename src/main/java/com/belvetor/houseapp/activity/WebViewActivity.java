/*
 * Shows either an about page or the latest platform message in a WebView, chosen by the "from"
 * extra read before the layout is set. A value of 1 builds a small HTML page from the app name and
 * installed version. Any other value posts a request and renders the returned message's brief, add
 * time and detail as HTML. Both paths render through showHtml.
 */
package com.belvetor.houseapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.LatestMessageData;
import com.belvetor.houseapp.common.API;
import com.belvetor.houseapp.jsonparams.LatestMessageJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;

import org.json.JSONObject;

/**
 * from=1 关于我们；不带 from 为平台消息
 */
public class WebViewActivity extends BaseActivity {
	private WebView webview;
	private int from;

	@Override
	protected void onBeforeSetContentLayout() {
		// Defaults to 0 when the extra is absent, which selects the platform message.
		from = getIntent().getIntExtra("from", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_webview_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		webview = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void initData() {
		if (from == 1) {
			tv_title.setText("关于我们");
			// If the package lookup throws, version stays empty and the page still renders, just
			// without a number.
			String version = "";
			try {
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			showHtml("<h3>" + getString(R.string.app_name) + "</h3><p>版本 " + version + "</p>");
		} else {
			tv_title.setText("平台消息");
			getMessage();
		}
	}

	private void showHtml(String html) {
		// Loads the markup as text/html in utf-8 with no base URL, so the Chinese text in the
		// generated HTML displays.
		webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/**
	 * 获取平台最新消息
	 */
	private void getMessage() {
		LatestMessageJson param = new LatestMessageJson();
		param.setLastShowTime("");
		String[] key = {"param"};
		String[] value = {FastJsonTools.toJson(param)};
		// Shown before the request and dismissed first thing in the callback, so it closes on
		// every result path, a null result included.
		progressDialog.show();
		HttpRequest.getInstance(this, false).postForString(API.GETLATESTMESSAGEDETAIL, key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				if (result == null) {
					Toast.makeText(WebViewActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					// Code 0 renders the message, -3 shows a no-message page, and any other code
					// toasts the server's desc text.
					if (code == 0) {
						LatestMessageData msg = FastJsonTools.getJson(json.getString("content"), LatestMessageData.class);
						showHtml("<h3>" + msg.getLatestMessage_Brief() + "</h3><p>" + msg.getLatestMessage_AddTime()
								+ "</p>" + msg.getLatestMessage_Detail());
					} else if (code == -3) {
						showHtml("<p>暂无消息</p>");
					} else {
						Toast.makeText(WebViewActivity.this, json.getString("desc"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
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
