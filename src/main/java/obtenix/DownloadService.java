/*
 * Downloads a URL into a file on a new background thread and reports "finish" or "error" to a
 * DownloadCallback on the main thread, through a Handler bound to the main Looper. When asked, a
 * NotificationHelper shows the percentage while the loop copies 8 KB chunks, then switches to a
 * finished view, or is dismissed on failure. The label from setName is read when start runs, so it
 * must be set before that call. Any exception, including a non-200 status, makes the result
 * "error".
 */
package obtenix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台线程下载文件，可在通知栏显示进度，结束时回调 "finish" 或 "error"（在主线程）。
 */
public class DownloadService {
	private final Context context;
	/**
	 * Bound to the main Looper, so the callback always runs on the UI thread, whatever thread did
	 * the download.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Read once in start, so a later setName does not relabel a download already running.
	 */
	private String name = "";

	public DownloadService(Context context) {
		this.context = context;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void start(Context context, final String url, final String filename, final String path,
			final DownloadCallback callback, boolean showProgressBar) {
		// Built and shown on the caller's thread before the worker starts; it is null when no
		// progress bar is wanted, and every later use checks for null.
		final NotificationHelper notification = showProgressBar ? new NotificationHelper(this.context) : null;
		if (notification != null) {
			notification.setName(name);
			notification.showNotification();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = "finish";
				// The two strings are joined directly, so path needs its trailing separator:
				// "dir/" + "a.apk" gives "dir/a.apk", while "dir" would give "dira.apk".
				File file = new File(path + filename);
				try {
					file.getParentFile().mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// A status such as 404 becomes an IOException, so it takes the same catch path
					// and reports "error".
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new java.io.IOException("HTTP " + conn.getResponseCode());
					}
					// This is -1 when the server sends no length; progress then stays at 0 for the
					// whole download.
					int total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int len, done = 0, shown = -1;
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
						done += len;
						// The long multiply keeps done * 100 from overflowing int past about 21
						// MB; for example, 4096 bytes of 8192 gives 50.
						int progress = total > 0 ? (int) (done * 100L / total) : 0;
						// Updates only when the whole percent changes, so the notification gets at
						// most about 101 updates instead of one per chunk.
						if (notification != null && progress != shown) {
							shown = progress;
							notification.updateProgress(progress);
						}
					}
					out.close();
					in.close();
					conn.disconnect();
					if (notification != null) {
						notification.setFinishNotificationView(file.getPath());
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = "error";
					if (notification != null) {
						notification.dismissNotification();
					}
				}
				// Copied into a final local so the posted Runnable can capture it.
				final String back = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.OnBackResult(back);
					}
				});
			}
		}).start();
	}
}
