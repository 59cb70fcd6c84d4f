/*
 * Sends form-encoded POST requests through one shared OkHttpClient and hands the body, or null, to
 * a callback on the main thread. getInstance creates the single instance on first use.
 * postForString builds the form, passes the URL through serverUrl and enqueues the call so it runs
 * off the caller's thread. Both outcome paths end in post, which runs the callback on the main
 * looper.
 */
package com.belvetor.houseapp.okvolleyhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 网络请求(OkHttp)：表单 POST，在后台线程执行，结果回到主线程
 */
public class HttpRequest {
	/**
	 * 系统属性：设置后(如 "http://127.0.0.1:8080")请求保留原 URL 的路径和参数，改发到该服务器
	 */
	public static final String SERVER_PROPERTY = "houseapp.server";

	private static HttpRequest instance;

	private final OkHttpClient client = new OkHttpClient();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private HttpRequest() {
	}

	/**
	 * @param context      调用处的 Context(本类不保存)
	 * @param showProgress 调用处都传 false，各自管理 progressDialog；本类从不显示对话框
	 */
	public static synchronized HttpRequest getInstance(Context context, boolean showProgress) {
		// Neither argument is used: the first call creates the instance and later calls return it,
		// and synchronized keeps two threads from each creating one.
		if (instance == null) {
			instance = new HttpRequest();
		}
		return instance;
	}

	/**
	 * 以 application/x-www-form-urlencoded 提交 keys[i]=values[i]。
	 * 回调在主线程：成功(2xx)为返回的字符串，网络错误或非 2xx 为 null。
	 */
	public void postForString(String url, String[] keys, String[] values,
			final HttpRequestCallback<String> callback) {
		FormBody.Builder form = new FormBody.Builder();
		// keys and values pair up by index, so values must be at least as long as keys; a shorter
		// array throws ArrayIndexOutOfBoundsException before anything is sent.
		for (int i = 0; i < keys.length; i++) {
			form.add(keys[i], values[i]);
		}
		Request request = new Request.Builder().url(serverUrl(url)).post(form.build()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				post(callback, null);
			}

			@Override
			public void onResponse(Call call, Response response) {
				String result = null;
				try {
					if (response.isSuccessful()) {
						result = response.body().string();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					response.close();
				}
				post(callback, result);
			}
		});
	}

	private void post(final HttpRequestCallback<String> callback, final String result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}

	/**
	 * 设置了 houseapp.server 时换成该服务器的 scheme/host/port，路径和参数不变
	 */
	private static HttpUrl serverUrl(String url) {
		HttpUrl httpUrl = HttpUrl.get(url);
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return httpUrl;
		}
		HttpUrl base = HttpUrl.get(server);
		// Only the scheme, host and port come from the server value, so a request for path /list
		// with query p=2 keeps both and only changes where it is sent.
		return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
	}
}
