/*
 * Signs a user in with a phone number and an SMS code. Tapping send checks the number and posts a
 * code request; if it succeeds, a 60-second countdown blocks resending. Tapping login checks the
 * number and the code, then posts both to the login service. On success the returned user JSON is
 * saved through MainApp's login util. When the activity was opened with from 0, it then signs into
 * the EMClient chat service, loads profile data and conversations on a background thread, and
 * passes control to the main-thread handler to open MainTabActivity. The handler is also given to
 * an SMS content observer, registered in onCreate and removed in onDestroy, and its what-1
 * messages fill the code field.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.UserCommonInfo;
import com.belvetor.houseapp.jsonparams.QuickLogonJson;
import com.belvetor.houseapp.jsonparams.UserInfoJson;
import com.belvetor.houseapp.jsonparams.VerificationCodeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.utils.SMSContentObserver;
import com.belvetor.houseapp.utils.hxUtil.DemoHelper;
import com.belvetor.zhj.mylibrary.utils.CountDownTimer;
import com.belvetor.zhj.mylibrary.utils.StatusBarUtil;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.ClearEditText;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private Button bt_login;
    private ClearEditText et_account, et_code;
    private TextView tv_send, tv_change, tv_go;
    private ImageView iv_close;
    /**
     * True while a code may be requested. MyCount clears it on every tick and sets it again when
     * the countdown ends, so tv_send taps are ignored for those 60 seconds.
     */
    private boolean flag = true;
    private MyCount myCount;
    private String phone;
    private MaterialDialog loginDialog;
    /**
     * Comes from the intent extra "from" and defaults to 0. After a successful server login, 0
     * continues to the chat login and MainTabActivity, 1 just finishes, and any other value takes
     * neither branch.
     */
    private int from;
    private SMSContentObserver smsContentObserver;

    @Override
    protected void onBeforeSetContentLayout() {
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucentStatusBar(this);
        //注册短信内容变化监听
        smsContentObserver = new SMSContentObserver(this, handler);
        // Passing true also watches every URI under the SMS root. The observer receives the same
        // handler whose handleMessage is defined at the end of this class.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsContentObserver);
    }

    @Override
    protected void onDestroy() {
        // Removes the observer registered in onCreate and stops the countdown, so no later tick
        // writes to tv_send.
        getContentResolver().unregisterContentObserver(smsContentObserver);
        myCount.cancel();
        super.onDestroy();
    }


    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login_layout;
    }

    @Override
    protected void initView() {
        // 60000 ms total in 1000 ms steps, so tv_send counts down roughly once per second.
        myCount = new MyCount(60000, 1000);
        tv_change = (TextView) findViewById(R.id.tv_change);
        tv_go = (TextView) findViewById(R.id.tv_go);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_change.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        et_account = (ClearEditText) findViewById(R.id.et_account);
        et_code = (ClearEditText) findViewById(R.id.et_code);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        bt_login = (Button) findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);


    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        String strCode;
        switch (v.getId()) {
            case R.id.tv_send:
                // When flag is false a countdown is running, and the tap does nothing and shows no
                // message.
                if (flag) {
                    phone = et_account.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The empty check comes first so a blank field gets its own message;
                        // StrUtil.isMobileNo then decides whether the format is accepted.
                        if (!StrUtil.isMobileNo(phone)) {
                            Toast.makeText(this, "输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                        } else {
                            VerificationCodeJson param = new VerificationCodeJson();
                            param.setMobile(phone);
                            param.setGetType(2);
                            getVerificationCode(param);

                        }
                    }
                }
                break;
            case R.id.bt_login:
                // The number is read again here rather than reusing the one captured when the code
                // was sent. Editing the field after requesting a code therefore changes which
                // number is submitted.
                phone = et_account.getText().toString();
                {
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!StrUtil.isMobileNo(phone)) {
                            Toast.makeText(this, "输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                        } else {
                            strCode = et_code.getText().toString();
                            if (TextUtils.isEmpty(strCode)) {
                                Toast.makeText(this, "请输入短信验证码！", Toast.LENGTH_SHORT).show();
                            } else {

                                QuickLogonJson quickParam = new QuickLogonJson();
                                quickParam.setMobile(phone);
                                quickParam.setCheckCode(strCode);
                                quickParam.setUserType(1);
                                login(quickParam);
                            }
                        }
                    }
                }

                break;
            case R.id.tv_change:
                Intent intent = new Intent(LoginActivity.this, GoRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_close:
                finish();
                break;

        }

    }

    /**
     * 获取验证码
     *
     * @param param
     */
    private void getVerificationCode(VerificationCodeJson param) {
        // The callback dismisses this dialog before anything else, for every result including
        // null.
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/getVerificationCode_1_4",
                key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        // A null result is reported as an unstable network.
                        if (result == null) {
                            Toast.makeText(LoginActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                // The countdown starts only once the server returns code 0, so a
                                // rejected request leaves tv_send usable. Code -6 shows a notice
                                // dialog asking the user to register first, and any other code
                                // shows the server's desc.
                                if (code == 0) {
                                    myCount.start();
                                    Toast.makeText(LoginActivity.this, "发送验证码成功!", Toast.LENGTH_SHORT).show();
                                } else if (code == -6) {
                                    loginDialog = new MaterialDialog.Builder(LoginActivity.this)
                                            .title("温馨提示")
                                            .content("亲，您尚未注册经纪人哦，请先注册或者下载小房人个人版使用吧。")
                                            .positiveText("确定")
                                            .show();
                                } else {
                                    Toast.makeText(LoginActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }

    /**
     * 开始登陆
     *
     * @param param
     */
    private void login(QuickLogonJson param) {
        // Unlike the code request, this dialog stays up on success because the chat login and the
        // handler finish the sequence. Each failure branch below dismisses it itself.
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/LogonByUserMobile",
                key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        if (result == null) {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    // The user sits under content.userInfo and is kept as its raw
                                    // JSON string, which is what saveLogin receives.
                                    String userStr = json.getJSONObject("content").getString("userInfo");
                                    UserCommonInfo user = FastJsonTools.getJson(userStr, UserCommonInfo.class);
                                    if (user != null) {
                                        // The user is saved before the chat login starts.
                                        // onSuccess later reads the name, avatar and chat name
                                        // through mLoginUtil.getUser() rather than from this local
                                        // object.
                                        MainApp.theApp.mLoginUtil.saveLogin(userStr);
                                        MainApp.theApp.userId = user.getUser_Id();

                                        if (from == 0) {
                                            // Without both chat credentials the chat login is not
                                            // attempted. The user gets a failure message,
                                            // backLogin is called, and the screen stays open.
                                            if (TextUtils.isEmpty(user.getUser_EmName())
                                                    || TextUtils.isEmpty(user.getUser_EmPassword())) {
                                                progressDialog.dismiss();
                                                Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                                                MainApp.theApp.mLoginUtil.backLogin();
                                            } else {
                                                //登录环信
                                                EMClient.getInstance().login(user.getUser_EmName(), user.getUser_EmPassword(), new EMCallBack() {

                                                    @Override
                                                    public void onSuccess() {
                                                        // The profile updates and loadAllConversations run
                                                        // here, off the callback. The handler message is
                                                        // sent only after all of them return.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
                                                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(MainApp.theApp.mLoginUtil.getUser().getUser_Avatar());
                                                                DemoHelper.getInstance().setCurrentUserName(MainApp.theApp.mLoginUtil.getUser().getUser_EmName());
                                                                //加载所有会话
                                                                EMClient.getInstance().chatManager().loadAllConversations();

                                                                Message msg = handler.obtainMessage();
                                                                msg.what = 2;
                                                                handler.sendMessage(msg);
                                                            }
                                                        }).start();
                                                    }

                                                    @Override
                                                    public void onProgress(int progress, String status) {
                                                    }

                                                    @Override
                                                    public void onError(int code, String message) {
                                                        // Any chat-login error is handled like missing
                                                        // credentials: dialog dismissed, failure shown,
                                                        // backLogin called.
                                                        progressDialog.dismiss();
                                                        Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                                                        MainApp.theApp.mLoginUtil.backLogin();
                                                    }
                                                });
                                            }
                                        } else if (from == 1) {
                                            // With from 1 the server login and the saved user are
                                            // enough, and the activity simply closes.
                                            finish();
                                        }

                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(LoginActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception above, such as content without userInfo, dismisses
                                // the dialog and reports a failed login.
                                e.printStackTrace();
                                progressDialog.dismiss();
                                Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });

    }

    /**
     * Posts UserInfoJson to the user-info service. On code 0 with a parsed user, it saves the
     * content JSON and opens MainTabActivity with CLEAR_TOP and hxlogin 1001. Otherwise the result
     * only dismisses the dialog.
     */
    private void getUserInfo(UserInfoJson param) {
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://app.service.example/Id_Login.asmx/GetUserInfo",
                key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        if (null != result) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    // Here the whole content string is the user JSON, unlike login
                                    // where the user is nested under content.userInfo.
                                    String userStr = json.getString("content");
                                    UserCommonInfo user = FastJsonTools.getJson(userStr, UserCommonInfo.class);
                                    if (null != user) {
                                        MainApp.theApp.mLoginUtil.saveLogin(userStr);

                                        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("hxlogin", 1001);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Drives the resend label and flag. Each tick shows the whole seconds left and clears flag;
     * finishing restores the resend label and sets flag.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_send.setText("重新发送");
            flag = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, e.g. 59999 ms left shows 59.
            tv_send.setText((millisUntilFinished / 1000) + "秒后重发");
            flag = false;
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it is bound to
     * the main looper and handleMessage runs there. what 1 copies msg.obj's text into the code
     * field; what 2 ends the chat-login sequence.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                et_code.setText(msg.obj.toString());
            } else if (msg.what == 2) {
                progressDialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                // CLEAR_TOP removes activities above an existing MainTabActivity in the task. This
                // path sends hxlogin 1000, while getUserInfo sends 1001.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("hxlogin", 1000);
                startActivity(intent);
                finish();

            }
        }

    };

}
