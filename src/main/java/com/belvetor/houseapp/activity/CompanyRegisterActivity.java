/*
 * Collects a company's registration details and a business-licence photo, then posts them to the
 * server as one JSON parameter. Tapping the picture opens a chooser dialog. Picking camera or
 * gallery first rebuilds the GalleryFinal configuration, and the result callback then downscales
 * the chosen photo, shows it and stores it in param as Base64Coder-encoded JPEG bytes. The confirm
 * button checks four text fields and the stored licence, copies every field into that same param
 * object and calls register. A server code of 0 shows a dialog whose button closes the screen; any
 * other outcome shows a toast.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AddCompanyInfoJson;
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

public class CompanyRegisterActivity extends BaseActivity{

	private ImageView iv_pic;
	private EditText et_name,et_phone,et_company,et_simple_company,et_count,et_address;
	private AppCompatButton bt_ok;
	private TextView tv_call;
	private MaterialDialog camDialog;
	private MaterialDialog successDialog;
    /**
     * Passed to GalleryFinal as the pre-selected set each time initConfig rebuilds the
     * configuration.
     */
    private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
    /**
     * Positions 0 and 1 here are the which values the chooser callback switches on.
     */
    String[] items = new String[] { "相机", "相册" };
    /**
     * Stays null until initConfig runs, which happens only when the user picks an entry in the
     * chooser.
     */
    FunctionConfig functionConfig = null;
    FunctionConfig.Builder functionConfigBuilder = null;
    /**
     * One request object shared by the photo callback, which sets the licence, and onClick, which
     * sets the text fields. It lives as long as the activity, so a photo picked earlier survives
     * later failed submits.
     */
    private AddCompanyInfoJson param=new AddCompanyInfoJson();
	
	@Override
	protected void onBeforeSetContentLayout() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_company_register_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("公司注册");
		iv_pic=(ImageView)findViewById(R.id.iv_pic);
		iv_pic.setOnClickListener(this);
		// camDialog must exist before iv_pic can be tapped, so it is built here alongside the
		// click listener.
		initDialog();
		et_name=(EditText)findViewById(R.id.et_name);
		et_phone=(EditText)findViewById(R.id.et_phone);
		et_company=(EditText)findViewById(R.id.et_company);
		et_simple_company=(EditText)findViewById(R.id.et_simple_company);
		et_count=(EditText)findViewById(R.id.et_count);
		et_address=(EditText)findViewById(R.id.et_address);
		bt_ok=(AppCompatButton)findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(this);
		tv_call=(TextView)findViewById(R.id.tv_call);
		tv_call.setOnClickListener(this);
		// Built once and reused. Touching outside it does not close it, so its positive button,
		// which ends the activity, is the way out.
		successDialog=new MaterialDialog.Builder(this)
		.title("温馨提示")
		.content("资料已上传，即刻开始体验吧！")
		.positiveText("好")
		.canceledOnTouchOutside(false)
		.callback(new MaterialDialog.ButtonCallback() {
			
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				finish();
			}
		})
		.build();
	}

	@Override
	protected void initData() {
		

	}

	@Override
	protected void onErrorPagerClick() {
		

	}
	
	private void initDialog() {
		camDialog=new MaterialDialog.Builder(this)
		.title("请选择获取图片方式")
		.adapter(new ArrayAdapter<String>(
				this,
				android.R.layout.simple_list_item_1,items),
				new MaterialDialog.ListCallback() {
					
					@Override
					public void onSelection(MaterialDialog dialog, View itemView,
							int which, CharSequence text) {
						// Runs before each launch so that functionConfig is non-null and
						// GalleryFinal is initialised with this activity before openCamera or
						// openGallerySingle uses it.
						initConfig();
						// Any position other than 0 or 1 matches no case and leaves the dialog
						// open.
						switch (which) {
						case 0:
							 GalleryFinal.openCamera(AppConfig.REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
							camDialog.dismiss();
							break;
						case 1:
							 GalleryFinal.openGallerySingle(AppConfig.REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
							camDialog.dismiss();
							break;
						}
					}
				})
		.build();
	}

	private void initConfig() {
        ThemeConfig themeConfig = ThemeConfig.DEFAULT;
        functionConfigBuilder = new FunctionConfig.Builder();
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(
                false, true);
        // Limits the pick to one photo, matching the single-image gallery call and the callback's
        // use of only the first result.
        functionConfigBuilder.setMutiSelectMaxSize(1);

        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);

        // With crop enabled, the cropped image overwrites the source file, so the returned path
        // points to the cropped picture.
        functionConfigBuilder.setCropReplaceSource(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setSelected(imgList);

        functionConfig = functionConfigBuilder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader,
                themeConfig).setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false).setDebug(true).build();
        // GalleryFinal.init sets a global configuration, so the latest call decides how the next
        // camera or gallery launch behaves.
        GalleryFinal.init(coreConfig);
    }
	
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null or empty result list is ignored. Only the first photo is used.
            if (resultList != null&&resultList.size()>0) {
            try {
				// A null bitmap leaves both the preview and the stored licence unchanged. An
				// IOException is caught below with the same effect.
				Bitmap btm = BitmapUtils.revitionImageSize(resultList.get(0).getPhotoPath());
				if(btm!=null){
					iv_pic.setImageBitmap(btm);
					ByteArrayOutputStream stream=new ByteArrayOutputStream();
					// Compresses at JPEG quality 60 and stores the bytes as Base64Coder text
					// lines, so the licence travels inside the JSON body.
					btm.compress(Bitmap.CompressFormat.JPEG, 60, stream);
					byte[] b = stream.toByteArray();
					String file=Base64Coder.encodeLines(b);
					param.setAgent_BusiLicense(file);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
           // Shows the library's failure message as-is. The previously stored licence, if any, is
           // kept.
           Toast.makeText(CompanyRegisterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pic:
			camDialog.show();
			break;
		// Fields are checked in the order name, phone, company name, short name, then licence
		// photo. The first empty one shows a toast and returns without sending. Count and address
		// are optional.
		case R.id.bt_ok:
			String name=et_name.getText().toString();
			if(TextUtils.isEmpty(name)){
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			String phone=et_phone.getText().toString();
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
				return;
			}
			String compamyName=et_company.getText().toString();
			if(TextUtils.isEmpty(compamyName)){
				Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
				return;
			}
			String scompamyName=et_simple_company.getText().toString();
			if(TextUtils.isEmpty(scompamyName)){
				Toast.makeText(this, "请输入公司简称", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(param.getAgent_BusiLicense())){
				Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
				return;
			}
			String count=et_count.getText().toString();
			String address=et_address.getText().toString();
			// An empty count is sent as 0. Otherwise the text is parsed, so "12" becomes 12.
			param.setAgent_AddLimit(TextUtils.isEmpty(count)?0:Integer.parseInt(count));
			param.setAgent_Address(address);
			param.setUser_Mobile(phone);
			param.setAgent_Name(compamyName);
			param.setUser_NickName(name);
			param.setAgent_Brief(scompamyName);
			register();
			break;
		case R.id.tv_call:
			Uri uri;
            // When the configured customer number is empty, the fixed number below is used
            // instead. ACTION_DIAL opens the dialer with the number filled in but does not place
            // the call.
            if (TextUtils.isEmpty(MainApp.theApp.System_CustomerTel)) {
                uri = Uri.parse("tel:" + "000-00000000");
            } else {
                uri = Uri.parse("tel:" + MainApp.theApp.System_CustomerTel);
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
			break;
		// Handles the top bar's left view by closing the screen. No listener for it is registered
		// in this class.
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void register() {
		// The inherited progressDialog stays visible until onResult dismisses it, on both success
		// and failure.
		progressDialog.show();
		String[] key={"param"};
		// The whole param object is serialised to JSON by FastJsonTools and sent as a single form
		// field named "param".
		String[] value={FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this,false).postForString("https://app.houseapp.example/Id_Login.asmx/AddCompanyInfo", key, value,
				new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						progressDialog.dismiss();
                        // A null result is treated as a network failure.
                        if(result==null){
                            Toast.makeText(CompanyRegisterActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        }else {
	                        try {
		                        JSONObject json = new JSONObject(result);
		                        // Expects a JSON object with "code" and "desc". Non-JSON text or a
		                        // missing key throws, which is caught below and reported with the
		                        // same network message.
		                        int code = json.getInt("code");
		                        String desc = json.getString("desc");
		                        // Only code 0 counts as success. For example, a code of 1 shows
		                        // desc as a toast and keeps the form open for another try.
		                        if (code == 0) {
			                        successDialog.show();
		                        } else {
			                        Toast.makeText(CompanyRegisterActivity.this, desc, Toast.LENGTH_SHORT).show();
		                        }
	                        } catch (Exception e) {
		                        e.printStackTrace();
		                        Toast.makeText(CompanyRegisterActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
	                        }
                        }
					}
				});
	}
}
