/*
 * Runs an agent sign-up screen: it collects a name, phone number, SMS verification code and up to
 * two photos, then posts them as one JSON form field and logs the returned user in. Tapping an
 * image opens a camera-or-album dialog, and the picked photo is shrunk, JPEG-encoded,
 * Base64-encoded and stored on the shared request object `param`. The `clickView` field carries
 * which image was tapped from the click handler to the gallery callback. Sending a code starts a
 * 60-second countdown that blocks resending through `flag`. A successful submit shows a dialog
 * that jumps to the main tabs and closes the login screens.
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
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.UserCommonInfo;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AddAgentAuditJson;
import com.belvetor.houseapp.jsonparams.VerificationCodeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.photo.GlideImageLoader;
import com.belvetor.houseapp.photo.GlidePauseOnScrollListener;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.ActivityManager;
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;
import com.belvetor.zhj.mylibrary.utils.CountDownTimer;
import com.belvetor.zhj.mylibrary.utils.StrUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 身份认证
public class AgentRegisterActivity extends BaseActivity {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_code;
    private AppCompatButton bt_ok;
    private TextView tv_send;
    private TextView tv_call;
    private ImageView iv_pic;
    private ImageView iv_pic2;
    private MaterialDialog camDialog;
    /**
     * Resend countdown, created once in initView and started only after the server accepts a code
     * request.
     */
    private MyCount myCount;
    /**
     * Passed to the gallery as the preselected list on every config build; nothing in this class
     * adds to it, so each pick starts empty.
     */
    private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
    /**
     * Image slot that will receive the next picked photo; it must be set before camDialog is
     * shown, because the result callback compares it against iv_pic and iv_pic2.
     */
    private ImageView clickView;
    /**
     * True while a code may be requested; the countdown sets it false on each tick and true again
     * when it finishes.
     */
    private boolean flag = true;
    /**
     * Order matters: index 0 opens the camera and index 1 the album in the dialog's onSelection
     * switch.
     */
    String[] items = {"相机", "相册"};
    FunctionConfig functionConfig = null;
    FunctionConfig.Builder functionConfigBuilder = null;
    /**
     * Refers to param, which is assigned after this field, but param is only read when a result
     * arrives, long after construction.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
            // A null or empty result leaves the image and param unchanged.
            if (resultList != null && resultList.size() > 0) {
                try {
                    // Only the first photo is used, matching the single-selection limit set in
                    // initConfig.
                    Bitmap btm = BitmapUtils.revitionImageSize(resultList.get(0).getPhotoPath());
                    if (btm != null) {
                        clickView.setImageBitmap(btm);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Quality 60 of 100 trades detail for a smaller Base64 payload in the
                        // request.
                        btm.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                        byte[] b = stream.toByteArray();
                        String file = Base64Coder.encodeLines(b);
                        // An identity check rather than equals, so the photo lands in the field
                        // tied to the tapped slot; with neither slot set, the image is shown but
                        // not stored.
                        if (clickView == iv_pic) {
                            param.setAgentAudit_ID_Pic(file);
                        } else if (clickView == iv_pic2) {
                            param.setAgentAudit_QCertificate(file);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the gallery's own error text unchanged.
            Toast.makeText(AgentRegisterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Request body built up across photo picks and the submit click, then serialized as a whole by
     * register.
     */
    private AddAgentAuditJson param = new AddAgentAuditJson();

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_agent_register_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("经纪人注册");
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        iv_pic2 = (ImageView) findViewById(R.id.iv_pic2);
        iv_pic2.setOnClickListener(this);
        initDialog();
        // 60000 ms total with 1000 ms ticks gives the 60-second resend lock.
        myCount = new MyCount(60000, 1000);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        bt_ok = (AppCompatButton) findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(this);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);

        // Built here but shown only from register's success path; outside taps do not cancel it,
        // so the user must press the button.
        successDialog = new MaterialDialog.Builder(this).title("温馨提示").content("资料已上传，即刻开始体验吧！").positiveText("好")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        Intent intent = new Intent(AgentRegisterActivity.this, MainTabActivity.class);
                        // CLEAR_TOP removes activities above an existing main-tab instance so the
                        // back stack does not return into the sign-up flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Closes the login and sign-up screens that led here, then this one, so
                        // Back cannot reach them after registration.
                        ActivityManager.getActivityManager().finishActivity(LoginActivity.class);
                        ActivityManager.getActivityManager().finishActivity(GoRegisterActivity.class);
                        finish();
                    }
                }).canceledOnTouchOutside(false).build();
    }

    @Override
    protected void initData() {

    }

    private MaterialDialog successDialog;

    @Override
    protected void onErrorPagerClick() {

    }

    /**
     * The dialog is built once and reused for both image slots; which slot is being filled is
     * decided by clickView, not by the dialog.
     */
    private void initDialog() {
        camDialog = new MaterialDialog.Builder(this).title("请选择获取图片方式")
                .adapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items),
                        new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The gallery config is global, so it is rebuilt right before each
                                // open call that depends on it.
                                initConfig();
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

    /**
     * Configures the gallery for one photo, with camera, preview and cropping, using the
     * Glide-backed loader.
     */
    private void initConfig() {
        ThemeConfig themeConfig = ThemeConfig.DEFAULT;

        functionConfigBuilder = new FunctionConfig.Builder();

        //设置图片加载引擎
        ImageLoader imageLoader = new GlideImageLoader();
        //滑动时暂停加载图片

        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        functionConfigBuilder.setMutiSelectMaxSize(1);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);
        // The crop result overwrites the source file, so the callback's photo path points at the
        // cropped image.
        functionConfigBuilder.setCropReplaceSource(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setSelected(imgList);
        functionConfig = functionConfigBuilder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig).setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false).setDebug(true).build();
        // Installs the config globally; later openCamera/openGallerySingle calls read it.
        GalleryFinal.init(coreConfig);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Ignored while the countdown runs; the phone must be non-empty and pass the
                // mobile-number check before a request is sent.
                if (flag) {
                    String phone = et_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StrUtil.isMobileNo(phone)) {
                        Toast.makeText(this, "输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    VerificationCodeJson param = new VerificationCodeJson();
                    param.setMobile(phone);
                    // The request type is sent as 1; its meaning is defined by the server.
                    param.setGetType(1);
                    getVerificationCode(param);
                }

                break;
            case R.id.iv_pic:
                clickView = iv_pic;
                camDialog.show();
                break;
            case R.id.iv_pic2:
                clickView = iv_pic2;
                camDialog.show();
                break;
            // Validates in order name, phone, code, then the ID photo; the first missing item
            // shows a toast and stops submission.
            case R.id.bt_ok:
                String name = et_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the ID photo is required; the second photo may be left out.
                if (TextUtils.isEmpty(param.getAgentAudit_ID_Pic())) {
                    Toast.makeText(this, "请上传身份证照", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text fields are copied into param only after every check passes, so an early
                // return leaves the photos already stored intact.
                param.setAgentAudit_Mobile(phone);
                param.setAgentAudit_Name(name);
                param.setCheckCode(code);
                register();
                break;
            case R.id.tv_call:
                Uri uri;
                // Uses the customer-service number held by the app, falling back to a fixed number
                // when it is empty.
                if (TextUtils.isEmpty(MainApp.theApp.System_CustomerTel)) {
                    uri = Uri.parse("tel:000-00000000");
                } else {
                    uri = Uri.parse("tel:" + MainApp.theApp.System_CustomerTel);
                }
                // ACTION_DIAL only fills in the dialer, so the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            // Handles the back button of the top bar set up by getTopbar.
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Posts param as JSON in a single form field named param; on code 0 the response's content is
     * saved as the login and the success dialog is shown.
     */
    private void register() {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/AddAgentAudit", key, value,
                new HttpRequestCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        // Dismissed first so the spinner closes on every outcome, including a null
                        // result or a parse error.
                        progressDialog.dismiss();
                        if (result == null) {
                            Toast.makeText(AgentRegisterActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                // Any nonzero code shows the server's desc message instead of
                                // proceeding.
                                if (code == 0) {
                                    String userStr = json.getString("content");
                                    // The raw content string is saved as the login and the parsed
                                    // object supplies the user ID; if parsing yields null, the
                                    // dialog still appears without saving either.
                                    UserCommonInfo user = FastJsonTools.getJson(userStr, UserCommonInfo.class);
                                    if (user != null) {
                                        MainApp.theApp.mLoginUtil.saveLogin(userStr);
                                        MainApp.theApp.userId = user.getUser_Id();
                                    }

                                    successDialog.show();
                                } else {
                                    Toast.makeText(AgentRegisterActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // A malformed response is only logged; the spinner is already
                                // closed and no message is shown.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Same response shape as register; on code 0 it starts the countdown rather than logging in.
     */
    private void getVerificationCode(VerificationCodeJson param) {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/getVerificationCode_1_4", key, value,
                new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        if (result == null) {
                            Toast.makeText(AgentRegisterActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    // Started only on success, so a failed request leaves the
                                    // button ready to retry.
                                    myCount.start();
                                    Toast.makeText(AgentRegisterActivity.this, "发送验证码成功!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AgentRegisterActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so later ticks do not touch tv_send after the screen is gone.
        myCount.cancel();
        super.onDestroy();
    }

    /**
     * Drives the resend label and flag; it must run on a thread that may update views.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables requests once 60 seconds pass.
            tv_send.setText("重新发送");
            flag = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 45300 ms left shows as 45 seconds.
            tv_send.setText(millisUntilFinished / 1000 + "秒后重发");
            flag = false;
        }
    }
}
