// Part of the stand-in for the GalleryFinal photo picker: a transparent screen that starts the platform's
// camera (ACTION_IMAGE_CAPTURE, written to a file in the app's cache through a FileProvider) or gallery
// (ACTION_GET_CONTENT, image/*, several when multiple), copies each picked image to a file in the app's
// cache, and hands the files back through GalleryFinal. Cancel and failure go to onHanlderFailure.
// Cropping and editing are not offered: the platform has no crop screen that can be asked for simply.
package cn.finalteam.galleryfinal;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {

	static final String EXTRA_MODE = "mode";
	/** FileProvider 的 authority：包名 + 此后缀（清单中声明） */
	static final String AUTHORITY_SUFFIX = ".galleryfinal.fileprovider";

	private static final String TAG = "GalleryFinal";
	private static final int REQUEST_PICK = 1;
	private static final int REQUEST_CAMERA = 2;
	private static final int REQUEST_PERMISSION = 3;
	private static final String STATE_CAMERA_FILE = "cameraFile";

	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoreConfig config = GalleryFinal.getCoreConfig();
		if (config != null && config.getPauseOnScrollListener() != null) {
			config.getPauseOnScrollListener().setActivity(this);
		}
		if (savedInstanceState != null) {
			String path = savedInstanceState.getString(STATE_CAMERA_FILE);
			cameraFile = path != null ? new File(path) : null;
			return;
		}
		int mode = getIntent().getIntExtra(EXTRA_MODE, GalleryFinal.MODE_SINGLE);
		if (mode != GalleryFinal.MODE_CAMERA) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			if (mode == GalleryFinal.MODE_MUTI) {
				intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			}
			launch(intent, REQUEST_PICK);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
		} else {
			startCamera();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CoreConfig config = GalleryFinal.getCoreConfig();
		if (config != null && config.getPauseOnScrollListener() != null
				&& config.getPauseOnScrollListener().getActivity() == this) {
			config.getPauseOnScrollListener().setActivity(null);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startCamera();
		} else {
			fail("没有相机权限");
		}
	}

	private void startCamera() {
		cameraFile = new File(photoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + AUTHORITY_SUFFIX, cameraFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// 通过 ClipData 让写权限在各版本上都传给相机
		intent.setClipData(ClipData.newRawUri("", uri));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		launch(intent, REQUEST_CAMERA);
	}

	private void launch(Intent intent, int requestCode) {
		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			fail(requestCode == REQUEST_CAMERA ? "没有可用的相机" : "没有可用的相册");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<PhotoInfo> resultList = new ArrayList<>();
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
				resultList.add(photoInfo(cameraFile));
			} else if (cameraFile != null) {
				cameraFile.delete();
			}
		} else if (resultCode == RESULT_OK && data != null) {
			List<Uri> uris = new ArrayList<>();
			ClipData clip = data.getClipData();
			if (clip != null) {
				for (int i = 0; i < clip.getItemCount(); i++) {
					uris.add(clip.getItemAt(i).getUri());
				}
			} else if (data.getData() != null) {
				uris.add(data.getData());
			}
			int maxSize = GalleryFinal.getMaxSize();
			// GalleryFinal's own grid stops the user at the maximum while they choose. In this
			// stub the platform picker lets them choose any number, and images past getMaxSize are
			// dropped here without notice.
			for (int i = 0; i < uris.size() && resultList.size() < maxSize; i++) {
				File file = copy(uris.get(i), i);
				if (file != null) {
					resultList.add(photoInfo(file));
				}
			}
		}
		if (resultCode != RESULT_OK) {
			fail("已取消");
		} else if (resultList.isEmpty()) {
			fail("获取图片失败");
		} else {
			GalleryFinal.deliverSuccess(resultList);
			finish();
		}
	}

	private void fail(String errorMsg) {
		GalleryFinal.deliverFailure(errorMsg);
		finish();
	}

	private File photoDir() {
		File base = getExternalCacheDir();
		File dir = new File(base != null ? base : getCacheDir(), "galleryfinal");
		dir.mkdirs();
		return dir;
	}

	private File copy(Uri uri, int index) {
		if (uri == null) {
			return null;
		}
		// Result paths point at these cache copies, not at the images' own gallery files as
		// GalleryFinal returns.
		File file = new File(photoDir(), "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return file;
		} catch (IOException | SecurityException e) {
			CoreConfig config = GalleryFinal.getCoreConfig();
			if (config != null && config.isDebug()) {
				Log.e(TAG, "copy " + uri, e);
			}
			file.delete();
			return null;
		} finally {
			close(in);
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static PhotoInfo photoInfo(File file) {
		PhotoInfo info = new PhotoInfo();
		info.setPhotoPath(file.getAbsolutePath());
		return info;
	}
}
