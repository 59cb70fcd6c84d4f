/*
 * Changes the logged-in user's mobile number in two server calls. The send button asks the server
 * for a verification code for the typed number. The submit button then sends the number, the code
 * and the user id. MyCount is started only after the server confirms that a code was sent; it
 * updates the send button's text and the flag field that blocks new code requests. A successful
 * change saves the returned user JSON as the login and returns the new number under "phone" with
 * RESULT_OK.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.UserCommonInfo;
import com.belvetor.houseapp.jsonparams.UserMobileJson;
import com.belvetor.houseapp.jsonparams.VerificationCodeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.CountDownTimer;
import com.belvetor.zhj.mylibrary.views.ClearEditText;

import org.json.JSONObject;

/**
 ***************************************
 * @Description 更改手机号码
 ***************************************
 */
public class ModifyPhoneActivity extends BaseActivity {
    /**
     * et_code holds the verification code and et_phone the new number; both are read again on each
     * tap rather than cached.
     */
    private ClearEditText et_code, et_phone;
    private TextView tv_send;
    /**
     * Created once in initView and reused, so every successful send restarts the same timer
     * object.
     */
    private MyCount myCount;
    /**
     * 是否可以发送验证码
     */
    private boolean flag = true;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_modify_phone_layout;
    }

    @Override
    protected void initView() {
        // Built with a 60000 ms span and a 1000 ms interval, matching the one-minute limit
        // described on MyCount.
        myCount = new MyCount(60000, 1000);
        getTopbar();
        tv_title.setText("更改手机号码");
        tv_right.setText("提交");
        tv_right.setOnClickListener(this);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        et_code = (ClearEditText) findViewById(R.id.et_code);
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The code is checked before the phone, so with both boxes empty only the code
                // prompt is shown.
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                } else {
                    String phone = et_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, "请输入新手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        UserMobileJson param = new UserMobileJson();
                        param.setUserId(MainApp.theApp.userId);
                        // No format check is made on the number here; whatever was typed is sent.
                        param.setUser_Mobile(phone);
                        param.setCheckCode(code);
                        modifyPhone(param);
                    }
                }
                break;
            case R.id.tv_send:
                // While flag is false the countdown is running, and taps on send are ignored
                // without any message.
                if (flag) {
                    String phone = et_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, "请输入新手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        VerificationCodeJson param = new VerificationCodeJson();
                        param.setMobile(phone);
                        param.setGetType(6);
                        getVerificationCode(param);
                    }
                }
                break;
        }
    }

    /**
     * 获取个人验证码接口
     *
     * @param param
     */
    private void getVerificationCode(final VerificationCodeJson param) {
        // The dialog is dismissed at the top of the callback, before any branch, so every reply
        // path closes it.
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.houseapp.example/Id_Login.asmx/getVerificationCode_1_4", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(ModifyPhoneActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // The timer starts only on code 0, so a failed request leaves the send
                        // button usable at once.
                        if (code == 0) {
                            myCount.start();
                            Toast.makeText(ModifyPhoneActivity.this, "发送验证码成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ModifyPhoneActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ModifyPhoneActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void modifyPhone(final UserMobileJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        // Posts the same single "param" JSON field as getVerificationCode, but shows no progress
        // dialog.
        HttpRequest.getInstance(this, false).postForString("https://api.houseapp.example/Id_Login.asmx/UserMobileJson", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                if (result == null) {
                    Toast.makeText(ModifyPhoneActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // As in the nickname screen, only code 0 saves the returned user and
                        // closes; other codes fall through to the desc toast.
                        if (code == 0) {
                            String userStr = json.getString("content");
                            UserCommonInfo user = FastJsonTools.getJson(userStr, UserCommonInfo.class);
                            // A null parse skips saving the login, but the new number is still
                            // returned and the screen still closes.
                            if (user != null) {
                                MainApp.theApp.mLoginUtil.saveLogin(userStr);
                            }
                            Intent intent = new Intent();
                            // Returns the number that was submitted, not one taken from the reply.
                            intent.putExtra("phone", param.getUser_Mobile());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        Toast.makeText(ModifyPhoneActivity.this, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // A reply missing code, desc or content is reported as a network problem.
                        e.printStackTrace();
                        Toast.makeText(ModifyPhoneActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the base teardown, since the timer's callbacks write to tv_send and
        // flag.
        myCount.cancel();
        super.onDestroy();
    }

    /**
     * 60秒内只能发起一次验证码
     */
    class MyCount extends CountDownTimer {

        /**
         * Passes both durations to the library timer unchanged; the values come from initView.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the span ends, the label changes to a resend prompt and flag allows sending
            // again.
            tv_send.setText("重新发送");
            flag = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42500 ms left shows as 42 seconds.
            tv_send.setText(millisUntilFinished / 1000 + "秒后重发");
            // Set on every tick rather than when the timer starts, so sending is blocked from the
            // first tick until onFinish.
            flag = false;
        }
    }

}
