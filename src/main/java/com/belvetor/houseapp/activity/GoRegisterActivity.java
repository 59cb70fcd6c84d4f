/*
 * Offers a choice between company and agent registration, each opening its own registration
 * screen, while the cancel button closes this one. The status bar is made translucent after the
 * base onCreate has run, and all three buttons route to the single onClick switch.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.zhj.mylibrary.utils.StatusBarUtil;

/**
 * 选择注册
 */
public class GoRegisterActivity extends BaseActivity {

    private Button bt_company;
    private Button bt_agent;
    private Button bt_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucentStatusBar(this);
    }

    @Override
    protected void onBeforeSetContentLayout() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_go_register_layout;
    }

    @Override
    protected void initView() {
        bt_company = (Button) findViewById(R.id.bt_company);
        bt_agent = (Button) findViewById(R.id.bt_agent);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);

        bt_company.setOnClickListener(this);
        bt_agent.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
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
            case R.id.bt_company: {
                // This screen stays on the back stack, so backing out of either registration form
                // returns here.
                Intent intent = new Intent(this, CompanyRegisterActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.bt_agent: {
                Intent intent = new Intent(this, AgentRegisterActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.bt_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
