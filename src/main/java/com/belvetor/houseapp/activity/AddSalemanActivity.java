/*
 * Adds a salesperson under the current user's agent. Submitting is done from the top-bar right
 * text, not a form button. The name and phone must be non-empty, and the phone may not equal the
 * logged-in user's own number. A valid entry is posted as one JSON "param" field, and the screen
 * closes on server code 0.
 */
package com.belvetor.houseapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.jsonparams.AddBusinessUserJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;

import org.json.JSONObject;

public class AddSalemanActivity extends BaseActivity {
	private EditText et_name, et_phone;
	@Override
	protected void onBeforeSetContentLayout() {
	
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ac_add_saleman_layout;
	}
	
	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("添加业务员");
		// The right-hand top-bar text is this screen's submit control, handled as R.id.tv_right in
		// onClick.
		tv_right.setText("完成");
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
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
		case R.id.tv_right:
			String name = et_name.getText().toString();
			if(TextUtils.isEmpty(name)){
				Toast.makeText(this, "请输入业务员名称", Toast.LENGTH_SHORT).show();
				return;
			}
			String phone = et_phone.getText().toString();
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(this, "请输入业务员电话", Toast.LENGTH_SHORT).show();
				return;
			}
			// This is an exact string comparison. The same number typed with spaces or a prefix
			// does not match and passes this check.
			if(phone.equals(MainApp.theApp.mLoginUtil.getUser().getUser_Phone())){
				Toast.makeText(this, "无法将自己添加成经纪人!", Toast.LENGTH_SHORT).show();
				return;
			}
			AddBusinessUserJson param = new AddBusinessUserJson();
			// The new salesperson is attached to the agent id of the logged-in user.
			param.setUser_Agent_Id(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
			param.setUser_Mobile(phone);
			param.setUser_NickName(name);
			AddBusinessUser(param);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void AddBusinessUser(AddBusinessUserJson param){
		progressDialog.show();
		String[] key = {"param"};
		String[] value = {FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this,false).postForString("https://app.example/Id_Login.asmx/AddBusinessUser", key, value, new HttpRequestCallback<String>() {
			
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				// A null result shows a network-error toast. A parsed reply always toasts desc,
				// and the screen closes only when code is 0.
				if(result==null){
					Toast.makeText(AddSalemanActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				}else{
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if(code==0){
							finish();
						}
						Toast.makeText(AddSalemanActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						// Bad JSON or missing keys are only logged, and the form stays open.
						e.printStackTrace();
					}
				}
			}
		});
	}
}
