/*
 * Shows the logged-in user's avatar, name and masked phone number, and lets the user change each
 * one. Tapping the avatar row opens a two-choice dialog. The choice rebuilds the GalleryFinal
 * setup and opens either the camera or a single-image gallery with cropping. The shared result
 * callback shrinks the picked image, shows it, encodes it as JPEG and then Base64, and posts it to
 * the avatar service. The name and phone rows start other activities for a result, and
 * onActivityResult copies the returned text into the matching label. After a successful upload,
 * the user JSON from the server is handed to the login util.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.UserCommonInfo;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.houseapp.jsonparams.UserAvatarJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.photo.GlideImageLoader;
import com.belvetor.houseapp.photo.GlidePauseOnScrollListener;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountManageActivity extends BaseActivity {
	private RelativeLayout rl_photo;
	private RelativeLayout rl_name;
	private RelativeLayout rl_phone;
	private CircleImageView photo;
	private TextView tv_name;
	private TextView tv_phone;
	private MaterialDialog camDialog;
	private String username, img;
	
	@Override
	protected void onBeforeSetContentLayout() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ac_account_manage_layout;
	}
	
	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("账户管理");
		rl_photo = (RelativeLayout) findViewById(R.id.rl_photo);
		photo = (CircleImageView) findViewById(R.id.photo);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rl_name = (RelativeLayout) findViewById(R.id.rl_name);
		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		
		rl_photo.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_phone.setOnClickListener(this);
		
		initDialog();
	}
	
	@Override
	protected void initData() {
		// All three values come from the user object held by the login util. The avatar URL is
		// loaded with the default photo icon passed as its fallback image.
		PicassoImageLoader.setImageViewByUrl_df(this, MainApp.theApp.mLoginUtil.getUser().getUser_Avatar(), photo, R.mipmap.icon_default_photo);
		tv_name.setText(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
		// The stored number is passed to replacePhoneStr with a four-asterisk mask string before
		// it is shown.
		tv_phone.setText(StrUtil.replacePhoneStr(MainApp.theApp.mLoginUtil.getUser().getUser_Phone(), "****"));
	}
	
	@Override
	protected void onErrorPagerClick() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_photo:
			// camDialog is built once in initView, so it exists before any click can reach this
			// branch.
			camDialog.show();
			break;
		case R.id.rl_name:
			Intent intent = new Intent(this, ModifyNameActivity.class);
			// Each request code is matched in onActivityResult, which fills the label from the
			// returned Intent.
			startActivityForResult(intent, AppConfig.MODIFY_NAME);
			break;
		case R.id.rl_phone:
			Intent intent1 = new Intent(this, ModifyPhoneActivity.class);
			startActivityForResult(intent1, AppConfig.MODIFY_PHONE);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The index order matters: item 0 opens the camera and item 1 opens the gallery, matching the
	 * switch in onSelection.
	 */
	String[] items = {"相机", "相册"};
	FunctionConfig functionConfig = null;
	FunctionConfig.Builder functionConfigBuilder = null;
	/**
	 * Passed to the builder as the preselected list. Nothing in this class adds to it, so the
	 * picker always starts with no selection.
	 */
	private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
	private void initDialog() {
		camDialog = new MaterialDialog.Builder(this)
		      .title("请选择获取图片方式")
		      .adapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
		            items), new MaterialDialog.ListCallback() {
		         @Override
		         public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
					// Runs before every open. It rebuilds functionConfig and reinitialises
					// GalleryFinal, so functionConfig is not null when it is passed below.
					initConfig();
					switch (which) {
						case 0:
							// Camera and gallery use different request codes but share one
							// callback. That callback ignores the code and treats both results the
							// same way.
							GalleryFinal.openCamera(AppConfig.REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
							camDialog.dismiss();
							break;
						case 1:
							GalleryFinal.openGallerySingle(AppConfig.REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
							camDialog.dismiss();
							break;
						default:
							break;
					}
				}
		      }).build();
	}
	
	private void initConfig() {
		ThemeConfig themeConfig = ThemeConfig.DEFAULT;
		functionConfigBuilder = new FunctionConfig.Builder();
		ImageLoader imageLoader = new GlideImageLoader();
		PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

		// Limits the pick to one image, allows a camera shortcut and preview, and turns on
		// cropping with setCropReplaceSource(true).
		functionConfigBuilder.setMutiSelectMaxSize(1);
		functionConfigBuilder.setEnableCamera(true);
		functionConfigBuilder.setEnablePreview(true);
		functionConfigBuilder.setCropReplaceSource(true);
		functionConfigBuilder.setEnableCrop(true);
		functionConfigBuilder.setSelected(imgList);

		functionConfig = functionConfigBuilder.build();

		CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
			  .setFunctionConfig(functionConfig)
			  .setPauseOnScrollListener(pauseOnScrollListener)
			  .setNoAnimcation(false)
			  .setDebug(true)
			  .build();
		// The global core config is replaced here, just before the open call in onSelection uses
		// it.
		GalleryFinal.init(coreConfig);
	}

	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			// Only the first photo is used. A null or empty list ends silently, without a toast or
			// an upload.
			if(resultList!=null &&resultList.size()>0) {
				try {
					// revitionImageSize can throw IOException, handled below. A null bitmap stops
					// before the preview is changed or anything is sent.
					Bitmap btm = BitmapUtils.revitionImageSize(resultList.get(0).getPhotoPath());
					if(btm == null) return;
					photo.setImageBitmap(btm);
					// 字节数组输出流
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// 将bitmap存放到字节数组输出流中
					btm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
					// 转换成字节数组
					byte[] mByte = baos.toByteArray();
					String picture = Base64Coder.encodeLines(mByte);
					UserAvatarJson param = new UserAvatarJson();
					param.setUserId(MainApp.theApp.userId);
					param.setAvatar(picture);
					modifyAvatar(param);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			// The library's error message is shown as it is.
			Toast.makeText(AccountManageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. The label is updated whenever the child returns an Intent
		// with the "username" or "phone" extra, and a null Intent leaves it unchanged.
		if (requestCode == AppConfig.MODIFY_NAME) {
			if (data != null) {
				tv_name.setText(data.getStringExtra("username"));
			}
		} else if (requestCode == AppConfig.MODIFY_PHONE) {
			if (data != null) {
				tv_phone.setText(data.getStringExtra("phone"));
			}
		}
	}
	
	private void modifyAvatar(UserAvatarJson param) {
		// The dialog is dismissed first in onResult, so it closes on every path, including network
		// failure.
		progressDialog.show();
		String[] key = { "param" };
		// The server takes one form field named "param" that holds the whole request as JSON.
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/setUserAvatar", key, value, new HttpRequestCallback<String>() {
			
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				// A null result stands for a failed request; an error answer from the server still
				// arrives as text.
				if (result == null) {
					Toast.makeText(AccountManageActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String desc = json.getString("desc");
					// Code 0 means success. "content" holds the updated user as a JSON string, and
					// it is saved only if it parses into a non-null UserCommonInfo. The server's
					// desc is shown for both success and failure.
					if (code == 0) {
						String userStr = json.getString("content");
						UserCommonInfo user = FastJsonTools.getJson(userStr, UserCommonInfo.class);
						if (user != null) {
							MainApp.theApp.mLoginUtil.saveLogin(userStr);
						}
					}
					Toast.makeText(AccountManageActivity.this, desc, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(AccountManageActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
}
