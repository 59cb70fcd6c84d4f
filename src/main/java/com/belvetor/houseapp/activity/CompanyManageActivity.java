/*
 * Menu screen for company management: each of five text entries opens another screen, and the
 * top-bar back icon closes this one. It loads no data, so initData and the error-page retry are
 * left empty.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;

public class CompanyManageActivity extends BaseActivity {
	private TextView tv_setbackground,tv_yewuyuan,tv_fangyuan,tv_rent_fangyuan,tv_kehu;
	@Override
	protected void onBeforeSetContentLayout() {
		
	}

	@Override
	protected int getLayoutId() {
		return  R.layout.ac_company_manage_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("公司管理");
		tv_setbackground=(TextView) findViewById(R.id.tv_setbackground);
		tv_yewuyuan=(TextView) findViewById(R.id.tv_yewuyuan);
		tv_fangyuan=(TextView) findViewById(R.id.tv_fangyuan);
		tv_rent_fangyuan=(TextView) findViewById(R.id.tv_rent_fangyuan);
		tv_kehu=(TextView) findViewById(R.id.tv_kehu);
		
		tv_setbackground.setOnClickListener(this);
		tv_yewuyuan.setOnClickListener(this);
		tv_fangyuan.setOnClickListener(this);
		tv_rent_fangyuan.setOnClickListener(this);
		tv_kehu.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onErrorPagerClick() {
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_setbackground:
			intent = new Intent(this, ChangeBackgroundActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_yewuyuan:
			intent = new Intent(this, YeWuYuanListActivity.class);
			// Passes the logged-in user's agent id so the staff list is scoped to that agent.
			intent.putExtra("agentId", MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
			startActivity(intent);
			break;
		case R.id.tv_fangyuan:
			// No "from" extra is added, so CompanyHouseManageActivity reads 0 and shows the
			// company-wide list with user id 0.
			intent = new Intent(this, CompanyHouseManageActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_rent_fangyuan:
			intent = new Intent(this, CompanyRentHouseManageActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_kehu:
			intent = new Intent(this, CustomerListActivity.class);
			// CustomerListActivity receives searchType 2.
			intent.putExtra("searchType", 2);
			startActivity(intent);
			break;
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

}
