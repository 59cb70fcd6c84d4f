/*
 * Collects an owner's name, phone number and SMS verification code, then submits one of four
 * publish requests chosen by the integer extra "from". onBeforeSetContentLayout unpacks the
 * matching serialized request, plus a photo list for sale and rent listings. Tapping send posts a
 * verification-code request, and on success a 60-second countdown blocks resending through the
 * shared flag field. Tapping confirm validates the inputs, copies them into the request, encodes
 * any photos, and posts the request as JSON under the single key "param". A server code of 0
 * closes the originating publish screen and this one, and the server's desc is shown either way.
 */
package com.belvetor.houseapp.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AddDemandBuySecJson;
import com.belvetor.houseapp.jsonparams.AddDemandRentSecJson;
import com.belvetor.houseapp.jsonparams.AddRentHouseJson;
import com.belvetor.houseapp.jsonparams.AddSecHousingJson;
import com.belvetor.houseapp.jsonparams.VerificationCodeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.ActivityManager;
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;
import com.belvetor.zhj.mylibrary.utils.CountDownTimer;
import com.belvetor.zhj.mylibrary.utils.StrUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 类描述：业主信息
*/
public class InputOwnerActivity extends BaseActivity{
	private TextView tv_send;
	private EditText et_name, et_phone, et_code;
	private Button bt_sure;
	private MyCount myCount;
	/**
	 * True while a send-code tap is accepted; onTick clears it and onFinish sets it back, so taps
	 * during the countdown are ignored without any message.
	 */
	private boolean flag = true;
	private String phone;
	/**
	 * Selects the flow: 1 sale listing, 2 rent listing, 3 buy demand, 4 rent demand. With any
	 * other value confirm validates the inputs but sends nothing.
	 */
	private int from;
	/**
	 * Only the request field matching from is filled from the intent; the other three stay null.
	 */
	AddSecHousingJson addSecparam;
	AddRentHouseJson addRentSecparam;
	AddDemandRentSecJson addRentparam;
	AddDemandBuySecJson  addBuyparam;
	/**
	 * Read only when from is 1 or 2, and null if the intent carries no "imgs" extra.
	 */
	private ArrayList<PhotoInfo> imgList;
	@Override
	protected void onBeforeSetContentLayout() {
		// Defaults to 0 when the extra is absent, which matches none of the branches below.
		from = getIntent().getIntExtra("from", 0);
		if(from==3){
			addBuyparam = (AddDemandBuySecJson) getIntent().getSerializableExtra("param");
		}else if(from==4){
			addRentparam = (AddDemandRentSecJson) getIntent().getSerializableExtra("param");
		}else if(from==1){										
			addSecparam = (AddSecHousingJson) getIntent().getSerializableExtra("param");			
			imgList = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("imgs");
		}else if(from==2){										
			addRentSecparam = (AddRentHouseJson) getIntent().getSerializableExtra("param");
			imgList = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("imgs");
		}		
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
	}

	@Override
	protected void initData() {
		getTopbar();
		tv_title.setText("业主信息");
		// Sixty seconds ticking once per second; onTick shows millisUntilFinished / 1000, so 45500
		// ms remaining displays 45.
		myCount = new MyCount(60 * 1000, 1000);
	}

	@Override
	protected void onErrorPagerClick() {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			InputOwnerActivity.this.finish();
			break;
		case R.id.tv_send:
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
				// Demand flows (3, 4) request type 5 and listing flows (1, 2) request type 4; any
				// other from leaves the type unset.
				if(from==3||from==4){
					param.setGetType(5);
				}else if(from==1||from==2){
					param.setGetType(4);
				}
				getVerificationCode(param);
			}
			break;
		case R.id.bt_sure:
			String name = et_name.getText().toString();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(this, "请输入称呼！", Toast.LENGTH_SHORT).show();
				return;
			}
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
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
				return;
			}
			// This check stands apart from the chain below, but from holds a single value, so at
			// most one branch runs.
			if(from==3){
				addBuyparam.setDemandBuySec_Mobile(phone);
				addBuyparam.setDemandBuySec_NickName(name);
				addBuyparam.setCheckCode(code);
				AddDemandBuySec(addBuyparam);
			}
			if(from==4){
				addRentparam.setDemandRentSec_Mobile(phone);
				addRentparam.setDemandRentSec_NickName(name);
				addRentparam.setCheckCode(code);
				AddDemandRentSec(addRentparam);				
			}else if(from==1){
				// Shown before the photo loop so it stays visible while images are encoded;
				// AddSecHousing does not show it and relies on this call, and its callback
				// dismisses it.
				progressDialog.show();
				addSecparam.setSecHousing_OwnerName(name);
				addSecparam.setSecHousing_OwnerTel(phone);
				addSecparam.setCheckCode(code);
				if (imgList != null) {
					List<String> imgs = new ArrayList<String>();
					for (PhotoInfo img : imgList) {
						// Starts empty, so a photo whose bitmap comes back null still adds "" and
						// keeps its place in the list; an IOException adds nothing, so the list
						// gets shorter and a toast appears for each failure.
						String file="";
						try {
							Bitmap btm = BitmapUtils.revitionImageSize(img.getPhotoPath());
							if(btm!=null){
								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								// JPEG at quality 60 keeps the payload smaller before it is turned
								// into Base64 text.
								btm.compress(Bitmap.CompressFormat.JPEG,
										60, stream);
								byte[] b = stream.toByteArray();
								file = Base64Coder.encodeLines(b);							
							}
							imgs.add(file);
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(this, "图片读取失败!", Toast.LENGTH_SHORT).show();
						}
					}
					// Set even when every photo failed, which sends an empty list.
					addSecparam.setListSecHousing_ScanImage(imgs);
				}
				AddSecHousing(addSecparam);
			}else if(from==2){
				// Same order as the sale branch: the dialog covers encoding, and the callback in
				// AddRentSecHousing dismisses it.
				progressDialog.show();
				addRentSecparam.setRentHouse_OwnerName(name);
				addRentSecparam.setRentHouse_OwnerTel(phone);
				addRentSecparam.setCheckCode(code);
				if (imgList != null) {
					List<String> imgs = new ArrayList<String>();
					for (PhotoInfo img : imgList) {
						String file="";
						try {
							Bitmap btm = BitmapUtils.revitionImageSize(img.getPhotoPath());
							if(btm!=null){
								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								btm.compress(Bitmap.CompressFormat.JPEG,60, stream);
								byte[] b = stream.toByteArray();
								file = Base64Coder.encodeLines(b);							
							}
							imgs.add(file);
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(this, "图片读取失败!", Toast.LENGTH_SHORT).show();
						}
					}
					addRentSecparam.setListRentHouse_ScanImage(imgs);
				}
				AddRentSecHousing(addRentSecparam);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 发布求购
	 */
	private void AddDemandBuySec(AddDemandBuySecJson param) {
		// Unlike the two listing requests, the demand requests show the dialog themselves.
		progressDialog.show();
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.house.example/Id_Login.asmx/AddDemandBuySec", key, value, new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						progressDialog.dismiss();
						// A null result only dismisses the dialog and shows nothing; among the
						// requests here, only getVerificationCode reports a null result.
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// On code 0, closes the buy-demand form still on the back stack
								// along with this screen; desc is toasted for success and failure
								// alike.
								if (0 == code) {
									ActivityManager.getActivityManager().finishActivity(AskBuyHouseActivity.class);
									InputOwnerActivity.this.finish();
								}
								Toast.makeText(InputOwnerActivity.this, desc, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(InputOwnerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}

	/**
	 * 发布求租
	 */
	private void AddDemandRentSec(AddDemandRentSecJson param) {
		progressDialog.show();
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.house.example/Id_Login.asmx/AddDemandRentSec", key, value, new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						progressDialog.dismiss();
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// Success closes the rent-demand form and this screen.
								if (0 == code) {
									ActivityManager.getActivityManager().finishActivity(AskRentHouseActivity.class);
									InputOwnerActivity.this.finish();
								}
								Toast.makeText(InputOwnerActivity.this, desc, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(InputOwnerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
	
	/**
	 * 发布二手房
	 */
	private void AddSecHousing(AddSecHousingJson param) {
		String[] key = { "param"};
		String[] value = { FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this, false).postForString("https://app.house.example/Id_Login.asmx/AddSecHousing_1_4", key, value, new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						progressDialog.dismiss();
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// Only the sale listing posts REFRESH_HOME on success before
								// closing the sale form and this screen.
								if (0 == code) {
									EventBus.getDefault().post(new EventBusBean(AppConfig.REFRESH_HOME, ""));
									ActivityManager.getActivityManager().finishActivity(PublishSaleHouseActivity.class);
									InputOwnerActivity.this.finish();
								}
								Toast.makeText(InputOwnerActivity.this, desc, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(InputOwnerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the countdown, so no later tick or finish writes to tv_send after the
		// activity is gone.
		myCount.cancel();
		super.onDestroy();
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the send label and re-enables sending once the 60 seconds have run out.
			tv_send.setText("重新发送");
			flag = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_send.setText((millisUntilFinished / 1000) + "秒后重发");
			// Set on every tick, so sending stays blocked for the whole countdown.
			flag = false;
		}
	}
	/**
	 * 发布租房
	 */
	private void AddRentSecHousing(AddRentHouseJson param) {
		String[] key = { "param"};
		String[] value = {FastJsonTools.toJson(param)};
		HttpRequest.getInstance(this, false).postForString("https://app.house.example/Id_Login.asmx/AddRentHouse_1_4", key, value, new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						progressDialog.dismiss();
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// Success closes the rent-listing form and this screen, with no
								// refresh event.
								if (0 == code) {
									ActivityManager.getActivityManager().finishActivity(PublishRentHouseActivity.class);
									InputOwnerActivity.this.finish();
								}
								Toast.makeText(InputOwnerActivity.this, desc, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(InputOwnerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}

	/**
	 * 获取发送验证码
	 */
	private void getVerificationCode(VerificationCodeJson param) {
		progressDialog.show();
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this, false).postForString("https://app.house.example/Id_Login.asmx/getVerificationCode_1_4", key, value, new HttpRequestCallback<String>() {
					@Override
					public void onResult(String result) {
						progressDialog.dismiss();
						if (result == null) {
							Toast.makeText(InputOwnerActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
						} else {
							try {
								JSONObject json = new JSONObject(result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								if (0 == code) {
									// The countdown starts only after the server accepts the
									// request, so a failed request leaves flag true and the user
									// can retry at once.
									myCount.start();
									Toast.makeText(InputOwnerActivity.this, "发送验证码成功!", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(InputOwnerActivity.this, desc, Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
}
