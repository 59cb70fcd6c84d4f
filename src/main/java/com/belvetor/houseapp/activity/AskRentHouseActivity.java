/*
 * Collects a renter's demand and submits it to the server: area, monthly budget, room layout, rent
 * type and a free-text note. initView builds the local picker lists and starts an asynchronous
 * area fetch that fills adList and whereItems side by side. The three pickers write whereId,
 * budgetStr and fxStr, and the radio group writes demandRentSec_RentType. Tapping bt_sure checks
 * those fields in order and copies them into the shared param. With no logged-in user, param goes
 * to InputOwnerActivity; otherwise AddDemandRentSec posts it, and the activity finishes on
 * success.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.AreaData;
import com.belvetor.houseapp.jsonparams.AddDemandRentSecJson;
import com.belvetor.houseapp.jsonparams.SecHouseTypeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SelectDialog;
import com.belvetor.houseapp.view.SelectThreeDialog;
import com.belvetor.zhj.mylibrary.utils.blur.BlurDrawable;
import com.belvetor.zhj.mylibrary.views.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AskRentHouseActivity extends BaseActivity{
	
	private TextView tv_where,tv_budget,tv_fx;
	//确定发布按钮
	private Button bt_sure;
	//备注
	private ClearEditText et_mark;
	/**
	 * Rebuilt by initFxDialog on every tap of tv_fx.
	 */
	private SelectThreeDialog fxDialog;
	//三级联动列表数据
	private ArrayList<String> options1Items = new ArrayList<>();
	private ArrayList<String> options2Items = new ArrayList<>();
	private ArrayList<String> options3Items = new ArrayList<>();
	//服务器返回的地址列表
	private List<AreaData> adList=new ArrayList<>();
	//所有区域列表
	private ArrayList<String> whereItems = new ArrayList<>();
	//所有预算列表
	private ArrayList<String> budgetItems = new ArrayList<>();
	/**
	 * Copied into budgetItems; the chosen label text itself, not its index, is sent as the budget.
	 */
	private String[] budgetArray=new String[]{"不限","500元以下/月","500-1000元/月","1000-1500元/月",
			"1500-2000元/月","2000-3000元/月","3000元以上/月"};
	
	private String fxStr,whereStr,budgetStr;
	/**
	 * Stays 0 until an area is picked, and the bt_sure check treats 0 as no area chosen.
	 */
	private int whereId;
	/**
	 * Shared by the area and budget pickers; each opening replaces the previous instance.
	 */
	private SelectDialog selectDialog;
	
	private BlurDrawable drawable;
	
	private RadioGroup rg_type;
	
	/**
	 * Read from the intent extra, 0 when absent, and sent unchanged with each request.
	 */
	private int demandRentSec_Id = 0;
	/**
	 * Starts at the rb1 value and changes only when the radio group reports another choice.
	 */
	private String demandRentSec_RentType = "整租"; //整租、主卧/合租、次卧/合租
	
	/**
	 * Kept across taps, so fields set during an earlier rejected attempt remain set.
	 */
	AddDemandRentSecJson param = new AddDemandRentSecJson();
	
	@Override
	protected void onBeforeSetContentLayout() {
        demandRentSec_Id = getIntent().getIntExtra("demandRentSec_Id",0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_ask_rent_house_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("发布出租房求租需求");
		// Must run before any picker opens; the area list arrives later, so whereItems can still
		// be empty if tv_where is tapped early.
		getDialogData();
		// One blur drawable for the window is shared by every dialog on this screen.
		drawable=new BlurDrawable(getWindow());
		tv_where=(TextView)findViewById(R.id.tv_where);
		tv_budget=(TextView)findViewById(R.id.tv_budget);
		tv_fx=(TextView)findViewById(R.id.tv_fx);
		
		et_mark=(ClearEditText)findViewById(R.id.et_mark);
		
		bt_sure=(Button)findViewById(R.id.bt_sure);
		
		tv_where.setOnClickListener(this);
		tv_budget.setOnClickListener(this);
		tv_fx.setOnClickListener(this);
		
		bt_sure.setOnClickListener(this);
		
		rg_type=(RadioGroup)findViewById(R.id.rg_type);

		rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

								   @Override
								   public void onCheckedChanged(RadioGroup group, int checkedId) {
									   switch (checkedId){
										   case R.id.rb1:
											   demandRentSec_RentType = "整租";
											   break;
										   case R.id.rb2:
											   demandRentSec_RentType = "主卧/合租";
											   break;
										   case R.id.rb3:
											   demandRentSec_RentType = "次卧/合租";
											   break;
									   }
								   }
							   });
	}
	
	private void getDialogData(){
		for (int i = 1; i < 11; i++) {
			options1Items.add(i + "室");
		}
		for (int i = 0; i < 11; i++) {
			options2Items.add(i + "厅");
		}
		for (int i = 0; i < 11; i++) {
			options3Items.add(i + "卫");
		}
		budgetItems.addAll(Arrays.asList(budgetArray));
		//获取区域列表
		GetSecHouseTypeList(new SecHouseTypeJson());
	}
	
	//选择房型
	private void initFxDialog(){
		fxDialog=new SelectThreeDialog(this);
		fxDialog.setDrawable(drawable);
		fxDialog.setData(options1Items, options2Items, options3Items);
		fxDialog.setOnSelectListener(new SelectThreeDialog.OnSelectListener() {
			
			@Override
			public void onSelect(int before, int middle, int after) {
				
				// Joins the three labels; positions 1, 1, 0 give "2室1厅0卫".
				fxStr=options1Items.get(before)+options2Items.get(middle)+options3Items.get(after);
				tv_fx.setText(fxStr);
				fxDialog.dismiss();
			}
		});
		fxDialog.show();
	}
	
	//选择位置
	private void initWhereDialog(){
		selectDialog=new SelectDialog(this);
		selectDialog.setDrawable(drawable);
		selectDialog.setTitle("选择区域");
		selectDialog.setData(whereItems);
		selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
			
			@Override
			public void onSelect(int position) {
				
				whereStr=whereItems.get(position);
				// Relies on whereItems and adList having the same order, which GetSecHouseTypeList
				// keeps by building one from the other in a single pass.
				whereId=adList.get(position).getArea_Id();
				tv_where.setText(whereStr);
				selectDialog.dismiss();
			}
		});
		selectDialog.show();
	}
	
	//选择预算
	private void initBudgetDialog(){
		selectDialog=new SelectDialog(this);
		selectDialog.setDrawable(drawable);
		selectDialog.setTitle("选择预算");
		selectDialog.setData(budgetItems);
		selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
			
			@Override
			public void onSelect(int position) {
				
				budgetStr=budgetItems.get(position);
				tv_budget.setText(budgetStr);
				selectDialog.dismiss();
			}
		});
		selectDialog.show();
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
		case R.id.tv_where:
			//选择位置
			initWhereDialog();
			break;
		case R.id.tv_budget:
			//预算
			initBudgetDialog();
			break;
		case R.id.tv_fx:
			initFxDialog();
			break;
		case R.id.bt_sure:
			
			// Required fields are checked in the order area, budget, layout; the first one missing
			// shows a toast, and the break ends the click without sending anything.
			param.setCheckCode("N");
			param.setDemandRentSec_Id(demandRentSec_Id);
			param.setDemandRentSec_RentType(demandRentSec_RentType);

			if (whereId == 0) {
				Toast.makeText(this, "请选择您想买在哪里", Toast.LENGTH_SHORT).show();
				break;
			}
			param.setDemandRentSec_Area_Id(whereId);

			if (TextUtils.isEmpty(budgetStr)) {
				Toast.makeText(this, "请选择您的预算", Toast.LENGTH_SHORT).show();
				break;
			}
			param.setDemandRentSec_Budget(budgetStr);

			if (TextUtils.isEmpty(fxStr)) {
				Toast.makeText(this, "请选择您喜欢的房型", Toast.LENGTH_SHORT).show();
				break;
			}
			param.setDemandRentSec_Bedroom(fxStr);

			// The note is optional and is not checked.
			param.setDemandRentSec_Note(et_mark.getText().toString());

			// A userId of 0 is treated as logged out; param is then handed to InputOwnerActivity
			// with from=4 instead of being posted, and this screen stays open.
			if (MainApp.theApp.userId == 0) {//未登录
				Intent intent = new Intent(this, InputOwnerActivity.class);
				intent.putExtra("from", 4);
				intent.putExtra("param", param);
				startActivity(intent);

				break;
			}

			// When logged in, the user id, name and phone come from the stored login before
			// posting.
			param.setDemandRentSec_User_Id(MainApp.theApp.userId);
			param.setDemandRentSec_NickName(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
			param.setDemandRentSec_Mobile(MainApp.theApp.mLoginUtil.getUser().getUser_Phone());

			AddDemandRentSec(param);
			break;
		
		case R.id.iv_left:
			finish();
			break;
			
		
		default:
			break;
		}
	}
	
	//获取区域列表
	private void GetSecHouseTypeList(SecHouseTypeJson param) {
		// The request is sent as one form field named "param" whose value is the JSON form of the
		// request object.
		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this,false).postForString(
				"https://app.backend.example/Id_Index.asmx/GetSecHouseTypeList", key, value,
				new HttpRequestCallback<String>() {

					@Override
					public void onResult(String result) {
						// A null result is ignored, so the area picker keeps whatever list it had,
						// possibly none.
						if (result != null) {
							try {
								JSONObject json = new JSONObject(
										result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								if (code == 0) {
									// Areas are read from content.secHouseType.listArea; a null
									// parse leaves both lists unchanged.
									List<AreaData> tempLista=FastJsonTools.getArrayJson(
											json.getJSONObject("content").getJSONObject("secHouseType").getString("listArea"),AreaData.class);
									if (tempLista!=null) {
										// Both lists are cleared and refilled together so their
										// positions keep matching.
										adList.clear();
										adList.addAll(tempLista);
										
										whereItems.clear();
										for (AreaData data : adList) {
											whereItems.add(data.getArea_Name());
										}
									}
								} else {
									Toast.makeText(AskRentHouseActivity.this, desc,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								// Any malformed JSON or missing key ends up here and shows the
								// network toast.
								e.printStackTrace();
								Toast.makeText(AskRentHouseActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
	
	//发布租房求租需求
	private void AddDemandRentSec(AddDemandRentSecJson param) {

		progressDialog.show();

		String[] key = { "param" };
		String[] value = { FastJsonTools.toJson(param) };
		HttpRequest.getInstance(this,false).postForString(
				"https://app.backend.example/Id_Login.asmx/AddDemandRentSec", key, value,
				new HttpRequestCallback<String>() {

					@Override
					public void onResult(String result) {
						// The spinner shown before the request is closed first, whatever the
						// outcome.
						progressDialog.dismiss();
						if (result != null) {
							try {
								JSONObject json = new JSONObject(
										result);
								int code = json.getInt("code");
								String desc = json.getString("desc");
								// On code 0 the activity finishes; the server's desc toast is
								// shown for success and failure alike.
								if (code == 0) {

									AskRentHouseActivity.this.finish();
								}
								Toast.makeText(AskRentHouseActivity.this, desc,
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(AskRentHouseActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
}
