// Stand-in for the GalleryFinal photo picker (cn.finalteam.galleryfinal.GalleryFinal): init once with a
// CoreConfig, then open the camera or the gallery (one image or several) under a request code; the
// result comes back to the callback as PhotoInfo with the path of a local copy of each image.
// The picking itself is done by the platform's own screens, started from PhotoPickActivity.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

	static final int MODE_CAMERA = 0;
	static final int MODE_SINGLE = 1;
	static final int MODE_MUTI = 2;

	private static CoreConfig coreConfig;
	private static FunctionConfig functionConfig;
	private static int requestCode;
	private static OnHanlderResultCallback callback;

	public static void init(CoreConfig config) {
		coreConfig = config;
	}

	public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
		open(MODE_CAMERA, requestCode, config, callback);
	}

	public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
		open(MODE_SINGLE, requestCode, config, callback);
	}

	public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
		open(MODE_MUTI, requestCode, config, callback);
	}

	private static void open(int mode, int code, FunctionConfig config, OnHanlderResultCallback cb) {
		if (coreConfig == null) {
			if (cb != null) {
				cb.onHanlderFailure(code, "GalleryFinal 未初始化");
			}
			return;
		}
		functionConfig = config != null ? config : coreConfig.getFunctionConfig();
		requestCode = code;
		callback = cb;
		Context context = coreConfig.getContext();
		Intent intent = new Intent(context, PhotoPickActivity.class);
		intent.putExtra(PhotoPickActivity.EXTRA_MODE, mode);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		if (coreConfig.isNoAnimcation() && context instanceof Activity) {
			((Activity) context).overridePendingTransition(0, 0);
		}
	}

	/** 多选时最多返回的张数 */
	static int getMaxSize() {
		return functionConfig != null ? functionConfig.getMaxSize() : Integer.MAX_VALUE;
	}

	static CoreConfig getCoreConfig() {
		return coreConfig;
	}

	static void deliverSuccess(List<PhotoInfo> resultList) {
		OnHanlderResultCallback cb = callback;
		callback = null;
		if (cb != null) {
			cb.onHanlderSuccess(requestCode, resultList);
		}
	}

	static void deliverFailure(String errorMsg) {
		OnHanlderResultCallback cb = callback;
		callback = null;
		if (cb != null) {
			cb.onHanlderFailure(requestCode, errorMsg);
		}
	}

	public interface OnHanlderResultCallback {
		void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

		void onHanlderFailure(int requestCode, String errorMsg);
	}
}
