/*
 * Collects a customer's name, phone and intent text as the current agent. All three must be
 * non-empty; the phone number gets no format check here. The screen posts them as one JSON "param"
 * field and closes when the server returns code 0.
 */
package com.belvetor.houseapp.activity;

import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.jsonparams.AddAgentCollectUser;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;

import org.json.JSONObject;

public class AddIntenttionActivity extends BaseActivity {
	private EditText et_name, et_phone, et_content;
	private AppCompatButton bt_ok;
	
	@Override
	protected void onBeforeSetContentLayout() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ac_intention_layout;
	}
	
	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("添加意向客户");
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_content = (EditText) findViewById(R.id.et_content);
		bt_ok = (AppCompatButton) findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(this);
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
		case R.id.bt_ok:
			String name = et_name.getText().toString();
			if(TextUtils.isEmpty(name)){
				Toast.makeText(this, "请输入客户姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			String phone = et_phone.getText().toString();
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(this, "请输入客户电话", Toast.LENGTH_SHORT).show();
				return;
			}
			String content = et_content.getText().toString();
			if(TextUtils.isEmpty(content)){
				Toast.makeText(this, "请输入客户意向", Toast.LENGTH_SHORT).show();
				return;
			}
			AddAgentCollectUser param = new AddAgentCollectUser();
			// The record is tied to the logged-in user's id as the agent.
			param.setCollectUser_Agent_UserId(MainApp.theApp.userId);
			param.setCollectUser_Name(name);
			param.setCollectUser_Mobile(phone);
			param.setCollectUser_Intent_Detail(content);
			AddIntentionUser(param);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void AddIntentionUser(AddAgentCollectUser param) {
		progressDialog.show();
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/AddAgentCollectUser", key, value, new HttpRequestCallback<String>() {
			
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				// With a null result the dialog is dismissed and nothing else happens, so the form
				// stays as typed.
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						// Only code 0 closes the screen. Any other code keeps the input so the
						// user can retry, and the server's desc is toasted either way.
						if (code == 0) {
							finish();
						}
						Toast.makeText(AddIntenttionActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						// A parse error is only logged, with no toast.
						e.printStackTrace();
					}
				}
			}
		});
	}
}
