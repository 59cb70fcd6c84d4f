package com.belvetor.houseapp.okvolleyhttp;

/*
 * 网络请求回调
 */
public interface HttpRequestCallback<T> {
	/*
	 *	请求结果回调接口
	 */
	public void onResult(T result);
}
