package obtenix;

/**
 * 下载结果回调：object 为 "finish" 或 "error"
 */
public interface DownloadCallback {
	public void OnBackResult(Object object);
}
