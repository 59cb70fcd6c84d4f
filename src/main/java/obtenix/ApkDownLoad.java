/*
 * Runs one APK update download and, if it succeeds, installs the downloaded file. download checks
 * for external storage, remembers the file name and target folder, and hands the work to the
 * shared DownloadService on MainApp with the callback below. On "finish" the callback shows a
 * toast and calls installApk; on "error" it shows a toast and ends the process. installApk opens
 * the system installer only for a file that exists and is signed like the running app, then ends
 * the process. download must run first, since it sets the path fields that installApk reads.
 */
package obtenix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.zhj.mylibrary.utils.FileUtils;

import java.io.File;
import java.util.Arrays;

public class ApkDownLoad {
	private String FilePath;
	private String Url;
	private String Filename;
	private Context context;

	/**
	 * Only the strings "finish" and "error" trigger anything; any other result object is ignored.
	 */
	private DownloadCallback callback = new DownloadCallback() {
		@Override
		public void OnBackResult(Object object) {
			if ("finish".equals(object)) {
				Toast.makeText(context, "下载完成!", Toast.LENGTH_SHORT).show();
				installApk();
			} else if ("error".equals(object)) {
				Toast.makeText(context, "下载出错!", Toast.LENGTH_SHORT).show();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	};

	public ApkDownLoad(Context context) {
		this.context = context;
	}

	public void download(String Url, String filename,String name,boolean showProgressBar) {
		this.Url = Url;
		this.Filename = filename;
		if (!FileUtils.hasSDCard()) {
			Toast.makeText(context, "SD卡不存在无法更新", Toast.LENGTH_SHORT).show();
		} else {
			// The path is joined directly to the file name in installApk, so it must end with a
			// separator.
			FilePath = FileUtils.getFilePath();
			MainApp.theApp.downloadService.setName(name);
			MainApp.theApp.downloadService.start(context, this.Url, this.Filename, FilePath, callback,showProgressBar);
		}
	}

	private void installApk() {
		File apkfile = new File(this.FilePath + this.Filename);
		// A missing file or one with different signing certificates returns silently, with no
		// install and no message.
		if (!apkfile.exists() || !hasOwnSignature(apkfile)) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Needed because the context may not be an Activity, and starting an activity from such a
		// context requires a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns false when the archive can't be parsed, has no signatures, or this package can't be
	 * found. Otherwise Arrays.equals needs equal length and matching signatures in the same order.
	 */
	private boolean hasOwnSignature(File apkfile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
