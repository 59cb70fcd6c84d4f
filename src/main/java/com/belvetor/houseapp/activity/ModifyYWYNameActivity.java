/*
 * Edits the name of a business user, identified by a mobile number; the name and the number are
 * both passed in by the launching screen. The box is prefilled with the passed name. On confirm, a
 * non-empty name is sent together with that phone as one JSON "param" field. Code 0 closes the
 * screen without setting a result. The server's desc is shown after the code check, a null reply
 * shows a network toast, and parse errors are only printed.
 */
package com.belvetor.houseapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.jsonparams.UpdateBusinessUserJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;

import org.json.JSONObject;

/**
 ***************************************
 * @Description 修改业务员名称
 ***************************************
 */
public class ModifyYWYNameActivity extends BaseActivity {
    private EditText et_name;
    private String phone;
    private String username;

    @Override
    protected void onBeforeSetContentLayout() {
        // getStringExtra returns null when the caller omits a key, so either field can be null.
        username = getIntent().getStringExtra("username");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected int getLayoutId() {
        // Reuses the nickname screen's layout, so R.id.et_name is the same view id.
        return R.layout.ac_modify_name_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("更改昵称");
        tv_right.setText("确定");
        tv_right.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        // Prefilled from the intent extra rather than from the stored login user.
        et_name.setText(username);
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
                // An empty name sends nothing and shows no prompt.
                if (!TextUtils.isEmpty(name)) {
                    UpdateBusinessUserJson param = new UpdateBusinessUserJson();
                    param.setNickName(name);
                    // The phone passed in picks the record; no user id is sent, unlike the
                    // logged-in user's own nickname change.
                    param.setUser_Mobile(phone);
                    modifyName(param);
                }
                break;
        }
    }

    /**
     * 修改业务员昵称
     * @param param
     */
    private void modifyName(final UpdateBusinessUserJson param) {
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString("https://api.houseapp.example/Id_Login.asmx/UpdateBusinessUser", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                if (result == null) {
                    Toast.makeText(ModifyYWYNameActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");
                        if (code == 0) {
                            // No setResult is called, so the caller receives the default cancelled
                            // result even on success.
                            finish();
                        }
                        // Shown after the code check, so it appears whether or not the update
                        // succeeded.
                        Toast.makeText(ModifyYWYNameActivity.this, desc, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Unlike the other screens, a parse failure here only prints the trace and
                        // shows no toast.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
