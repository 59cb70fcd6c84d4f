/*
 * Collects free-text feedback and posts it to the server, closing the screen when the server
 * accepts it. The submit click checks that the text is non-empty, fills an AddFeekBackJson with
 * the text, class 1 and the app's user id, and hands it to addFeedBack. addFeedBack shows the
 * progress dialog, and the response callback dismisses it.
 */
package com.belvetor.houseapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.jsonparams.AddFeekBackJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.views.ClearEditText;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    private Button bt_submit;
    private ClearEditText et_content;

    @Override
    protected void onBeforeSetContentLayout() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_feedback_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("意见反馈");
        et_content = (ClearEditText) findViewById(R.id.et_content);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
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
            case R.id.bt_submit: {
                String content = et_content.getText().toString();
                // An empty field stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddFeekBackJson param = new AddFeekBackJson();
                param.setFeekBack_Content(content);
                param.setFeekBack_Class(1);
                param.setFeekBack_User_Id(MainApp.theApp.userId);
                addFeedBack(param);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void addFeedBack(AddFeekBackJson param) {
        // Shown before posting and dismissed first thing in the callback, on every outcome
        // including parse failures.
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};

        HttpRequest.getInstance(this, false)
                .postForString("https://app.house.example/Id_Login.asmx/AddUserFeekBack_1_4", key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        if (result == null) {
                            Toast.makeText(FeedBackActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String desc = jsonObject.getString("desc");
                                // On code 0 the screen finishes; the server's desc is toasted
                                // whether or not the code was 0.
                                if (code == 0) {
                                    finish();
                                }
                                Toast.makeText(FeedBackActivity.this, desc, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Malformed JSON or missing code or desc keys land here and show
                                // the same message as a missing response.
                                e.printStackTrace();
                                Toast.makeText(FeedBackActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
