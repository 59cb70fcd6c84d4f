/*
 * Lets the logged-in user change their nickname. The edit box is prefilled from the stored login
 * user. Tapping the right top-bar button sends the non-empty text, together with the app's user
 * id, to the server as one JSON form field. If the reply has code 0, its content is saved as the
 * login when it parses as a UserCommonInfo, the sent name goes back to the caller, and the screen
 * closes. A null reply or a JSON error shows a network-instability toast.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.UserCommonInfo;
import com.belvetor.houseapp.jsonparams.UserNickNameJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;

import org.json.JSONObject;

/**
 ***************************************
 * @Description 修改昵称
 ***************************************
 */
public class ModifyNameActivity extends BaseActivity {
    private EditText et_name;
    private String username;

    @Override
    protected void onBeforeSetContentLayout() {
        // Nickname passed by the launching screen under "username"; the edit box below is filled
        // from the stored login user, not from this extra.
        username = getIntent().getStringExtra("username");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_modify_name_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("更改昵称");
        tv_right.setText("确定");
        tv_right.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        // The prefill comes from the saved login user, so it shows whatever nickname was last
        // saved by saveLogin.
        et_name.setText(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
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
                String name = et_name.getText().toString();
                // An empty box sends nothing and shows no prompt.
                if (!TextUtils.isEmpty(name)) {
                    UserNickNameJson param = new UserNickNameJson();
                    param.setNickName(name);
                    param.setUserId(MainApp.theApp.userId);
                    modifyName(param);
                }
                break;
        }
    }

    private void modifyName(final UserNickNameJson param) {
        // The server takes a single form field named "param" holding the whole object as JSON;
        // keys and values are matched by array index.
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.houseapp.example/Id_Login.asmx/setUserNickName", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                // A null result is treated as a network failure and only shown as a toast.
                if (result == null) {
                    Toast.makeText(ModifyNameActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        // Only code 0 saves the user and closes the screen; any other code just
                        // shows the server's desc.
                        if (code == 0) {
                            String userStr = json.getString("content");
                            UserCommonInfo user = FastJsonTools.getJson(userStr, UserCommonInfo.class);
                            // The raw content string is what gets saved; parsing it only checks
                            // that it reads as a UserCommonInfo. If parsing gives null, nothing is
                            // saved, but the result is still set and the screen still closes.
                            if (user != null) {
                                MainApp.theApp.mLoginUtil.saveLogin(userStr);
                            }
                             Intent intent = new Intent();
                             // Returns the name that was sent, not the name in the server's reply.
                             intent.putExtra("username", param.getNickName());
                             setResult(RESULT_OK, intent);
                            finish();
                        }
                        // This follows the code check, so the desc toast appears on success as
                        // well as on a rejected request.
                        Toast.makeText(ModifyNameActivity.this, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ModifyNameActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
