/*
 * Lets the agent replace their background image and upload it. initData shows the current icon
 * from the stored user. bt_change opens a two-choice dialog that configures the gallery library
 * and then opens the camera or the gallery. mOnHanlderResultCallback shows the picked image and
 * stores it in param as Base64 JPEG text, together with the agent id. The right top-bar button
 * posts param through modifyLogo; on success, getUserInfo reloads the profile, saves it and closes
 * the screen. param is shared between picking and submitting, so an upload sends whatever the last
 * successful pick stored.
 */
package com.belvetor.houseapp.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.belvetor.houseapp.jsonparams.AgentIconJson;
import com.belvetor.houseapp.jsonparams.UserInfoJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.photo.GlideImageLoader;
import com.belvetor.houseapp.photo.GlidePauseOnScrollListener;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChangeBackgroundActivity extends BaseActivity{
	private MaterialDialog camDialog;
	private ImageView iv_bg;
	private Button bt_change;

	/**
	 * Handed to the picker as its current selection each time the configuration is rebuilt.
	 */
	private List<PhotoInfo> imgList=new ArrayList<>();
	/**
	 * Order matters: index 0 opens the camera and index 1 the gallery in initDialog's callback.
	 */
	String[] items={"相机","相册"};
	
	@Override
	protected void onBeforeSetContentLayout() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_change_company_background_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("");
		// tv_right acts as the submit button and is handled in onClick.
		tv_right.setText("提交");
		
		iv_bg=(ImageView)findViewById(R.id.iv_bg);
		bt_change=(Button)findViewById(R.id.bt_change);
		
		bt_change.setOnClickListener(this);
		
		initDialog();
	}

	@Override
	protected void initData() {
		// Loads the stored agent icon into iv_bg, with default_large as the fallback image.
		PicassoImageLoader.setImageViewByUrl_df(this, MainApp.theApp.mLoginUtil.getUser().getAgent_Icon(), iv_bg,R.mipmap.default_large);
	}

	@Override
	protected void onErrorPagerClick() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_change:
			camDialog.show();
			break;
			
		case R.id.tv_right:
			// Sends param as it stands; its image fields are filled only by a successful pick.
			modifyLogo(param);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void initDialog(){
		camDialog=new MaterialDialog.Builder(this)
		.title("请选择获取图片方式")
		.adapter(new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, items),new MaterialDialog.ListCallback() {
					
					@Override
					public void onSelection(MaterialDialog dialog, View itemView, int which,
							CharSequence text) {
						// Rebuilds the config and re-initializes the gallery library before every
						// open, so the fresh functionConfig is the one passed to the calls below.
						initConfig();
						switch (which) {
						case 0:
							GalleryFinal.openCamera(AppConfig.REQUEST_CODE_CAMERA,functionConfig, mOnHanlderResultCallback);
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
	
	private void initConfig(){
		// 设置主题
		ThemeConfig themeConfig = ThemeConfig.DEFAULT;
		functionConfigBuilder = new FunctionConfig.Builder();
		// 配置功能
		ImageLoader imageLoader = new GlideImageLoader();
		PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(
				false, true);
		// Allows a single image, with the camera, preview, editing and cropping enabled.
		functionConfigBuilder.setMutiSelectMaxSize(1);
		functionConfigBuilder.setEnableCamera(true);
		functionConfigBuilder.setEnablePreview(true);
		functionConfigBuilder.setCropReplaceSource(true);
		functionConfigBuilder.setEnableEdit(true);
		functionConfigBuilder.setEnableCrop(true);
		functionConfigBuilder.setSelected(imgList);
		functionConfig = functionConfigBuilder.build();
		// 配置imageloader
		CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader,themeConfig)
				.setFunctionConfig(functionConfig)
				.setPauseOnScrollListener(pauseOnScrollListener)
				.setNoAnimcation(false).setDebug(true).build();
		GalleryFinal.init(coreConfig);
	}
	
	/**
	 * Assigned in initConfig and read by the open calls right after it.
	 */
	FunctionConfig functionConfig = null;
	FunctionConfig.Builder functionConfigBuilder = null;

	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		// 获取裁剪图片并处理
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (resultList != null && resultList.size() > 0) {
				try {
					// Only the first result is used; if the bitmap comes back null, neither the
					// display nor param is updated.
					Bitmap btm = BitmapUtils.revitionImageSize(resultList.get(0).getPhotoPath());

					if (btm != null) {
						iv_bg.setImageBitmap(btm);

						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Compresses at quality 60 out of 100, which keeps the encoded text that
						// travels in the JSON smaller.
						btm.compress(Bitmap.CompressFormat.JPEG, 60, stream);

						byte[] b = stream.toByteArray();
						// Base64 turns the JPEG bytes into text that can sit inside the JSON
						// request field.
						String file = Base64Coder.encodeLines(b);
						param.setAgentIcon(file);//图片的string;
						param.setAgentId(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(ChangeBackgroundActivity.this, errorMsg, Toast.LENGTH_SHORT)
					.show();
		}
	};
	
	AgentIconJson param = new AgentIconJson();

	// 修改公司logo
	private void modifyLogo(AgentIconJson param) {

		progressDialog.show();

		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this,false).postForString(
				"https://app.backend.example/Id_Login.asmx/setAgentIcon", key, value,
				new HttpRequestCallback<String>() {

					@Override
					public void onResult(String result) {

						// The spinner is closed first; a null result means no response and shows
						// the network toast.
						progressDialog.dismiss();

						if (result == null) {
							Toast.makeText(ChangeBackgroundActivity.this, "网络不稳定！",
									Toast.LENGTH_SHORT).show();
						} else {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// On success the profile is fetched again so the saved login
								// carries the new icon; the desc toast appears in both cases.
								if (code == 0) {
									// This local param shadows the AgentIconJson field of the same
									// name.
									UserInfoJson param = new UserInfoJson();
									param.setUserid(MainApp.theApp.userId);
									getUserInfo(param);
								}
								Toast.makeText(ChangeBackgroundActivity.this, desc,
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	private void getUserInfo(UserInfoJson param) {

		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this,false).postForString(
				"https://app.backend.example/Id_Login.asmx/GetUserInfo", key, value,
				new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								// The value is discarded, but a missing desc key still throws and
								// skips the rest.
								json.getString("desc");
								if (code == 0) {
									String userStr = json.getString("content");
									UserCommonInfo user = FastJsonTools.getJson(
											userStr, UserCommonInfo.class);
									// Saves the raw content string rather than the parsed object;
									// the screen closes only when parsing succeeds, and otherwise
									// stays open without a message.
									if (user != null) {
										MainApp.theApp.mLoginUtil.saveLogin(userStr);
										ChangeBackgroundActivity.this.finish();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
}
