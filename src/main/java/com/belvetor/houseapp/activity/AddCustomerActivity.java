/*
 * Adds an intention customer for the current agent after SMS verification. The send button checks
 * the phone number and asks the server for a code. Only when the server confirms does a 60-second
 * countdown start, and it blocks resending through flag. The confirm button checks the name, phone
 * and code and posts them with the user and agent ids. On success it closes both
 * AskBuyHouseActivity and this screen. The owner-info layout is reused, with its label and button
 * text replaced in initView.
 */
package com.belvetor.houseapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.jsonparams.AddIntentionUserJson;
import com.belvetor.houseapp.jsonparams.VerificationCodeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.ActivityManager;
import com.belvetor.zhj.mylibrary.utils.CountDownTimer;
import com.belvetor.zhj.mylibrary.utils.StrUtil;

import org.json.JSONObject;

public class AddCustomerActivity extends BaseActivity {
	private TextView tv_send, tv_name;
	private String phone;
	private EditText et_name, et_phone, et_code;
	private Button bt_sure;
	/**
	 * Set to true when sending is allowed. MyCount sets it to false on each tick and back to true
	 * in onFinish.
	 */
	private boolean flag = true;
	/**
	 * Created in initData and cancelled in onDestroy. It is only started after the server confirms
	 * a code was sent.
	 */
	private MyCount myCount;
	
	@Override
	protected void onBeforeSetContentLayout() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ac_owner_info_layout;
	}
	
	@Override
	protected void initView() {
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		bt_sure = (Button) findViewById(R.id.bt_sure);
		bt_sure.setOnClickListener(this);
		
		tv_name = (TextView) findViewById(R.id.tv_name);
		// The layout is shared with the owner-info screen, so the name label and the button text
		// are replaced here.
		tv_name.setText("客户称呼");
		bt_sure.setText("确认添加");
	}
	
	@Override
	protected void initData() {
		getTopbar();
		tv_title.setText("添加意向客户");
		myCount = new MyCount(60000, 1000);
	}
	
	@Override
	protected void onErrorPagerClick() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			// While the countdown runs, flag is false and taps on send do nothing, with no
			// message.
			if (flag) {
				phone = et_phone.getText().toString();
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
				param.setGetType(6);
				getVerificationCode(param);
			}
			break;
		case R.id.bt_sure:
			String username = et_name.getText().toString();
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, "请输入称呼！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The phone number is read again at submit time. If it was edited after the code was
			// sent, the new value is posted with that code.
			phone = et_phone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!StrUtil.isMobileNo(phone)) {
				Toast.makeText(this, "输入的手机号码有误！", Toast.LENGTH_SHORT).show();
				return;
			}
			String code = et_code.getText().toString();
			if (StrUtil.isEmpty(code)) {
				Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			AddIntentionUserJson param = new AddIntentionUserJson();
			param.setIntentionUser_User_Phone(phone);
			// The customer's name travels in the Marks field, not in a name field.
			param.setIntentionUser_Marks(username);
			param.setCheckCode(code);
			param.setIntentionUser_User_Id(MainApp.theApp.userId);
			// The agent id comes from the logged-in user, while the user id comes from MainApp.
			param.setIntentionUser_Agent_Id(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
			AddIntentionUser(param);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void AddIntentionUser(AddIntentionUserJson param) {
		progressDialog.show();
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/AddIntentionUser", key, value, new HttpRequestCallback<String>() {
			
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				// A null result only dismisses the dialog, with no message.
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if (code == 0) {
							// On success, AskBuyHouseActivity is also closed through
							// ActivityManager, and then this screen finishes. The toast after
							// finish still shows desc.
							ActivityManager.getActivityManager().finishActivity(AskBuyHouseActivity.class);
							finish();
						}
						Toast.makeText(AddCustomerActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(AddCustomerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	
	private void getVerificationCode(VerificationCodeJson param) {
		progressDialog.show();
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.example/Id_Login.asmx/getVerificationCode_1_4", key, value, new HttpRequestCallback<String>() {
			
			@Override
			public void onResult(String result) {
				progressDialog.dismiss();
				if (result == null) {
					Toast.makeText(AddCustomerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if (code == 0) {
							// The countdown starts only after code 0, so a failed send leaves the
							// button ready to try again.
							myCount.start();
							Toast.makeText(AddCustomerActivity.this, "发送验证码成功!", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(AddCustomerActivity.this, desc, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// A parse failure is only logged. The dialog is already closed and no
						// toast appears.
						e.printStackTrace();
					}
					
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stopping the timer here keeps later ticks from writing to views of a destroyed activity.
		myCount.cancel();
		super.onDestroy();
	}

	/**
	 * com.belvetor.zhj.mylibrary.utils 倒计时
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		//在规定时间内完成调用此方法
		@Override
		public void onFinish() {
			tv_send.setText("重新发送");
			flag = true;
		}
		
		//倒计时期间调用此方法
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction: for example, 59400 ms left shows "59秒后重发".
			tv_send.setText(millisUntilFinished / 1000 + "秒后重发");
			flag = false;
		}
	
	}
}
