/*
 * Lets the user report a listing by ticking any of five fixed reasons and writing required text.
 * The reasons are inflated as checkboxes into a flow layout, and viewFlagList holds them so that
 * submit can read their state. Submit builds an AddFeekBackJson from the text, the joined reasons
 * and the "houseId" and "type" extras, then posts it through addReport. The screen closes only
 * when the server answers with code 0.
 */
package com.belvetor.houseapp.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.jsonparams.AddFeekBackJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.views.ClearEditText;
import com.belvetor.zhj.mylibrary.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 举报
 *
 */
public class ReportActivity extends BaseActivity {
    private FlowLayout fl_flag;
    private Button bt_submit;
    private ClearEditText et_content;
    /**
     * Both extras default to 0 when the launching intent omits them; NewHouseDetailActivity starts
     * this screen without either.
     */
    private int type;
    private int houseId;
    /**
     * Order here sets the checkbox order on screen and the order of reasons in the joined string.
     */
    private String[] reportReason = {"房源不存在","房源已出售","价格不真实","图片不真实","其它"};
    private List<CheckBox> viewFlagList = new ArrayList<>();
    @Override
    protected void onBeforeSetContentLayout() {
        houseId = getIntent().getIntExtra("houseId", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_report_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("举报");
        tv_right.setText("取消");

        fl_flag = (FlowLayout) findViewById(R.id.fl_flag);
        et_content = (ClearEditText) findViewById(R.id.et_content);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);

        for (String str : reportReason){
            View view = LayoutInflater.from(this).inflate(R.layout.flow_item_layout,null);
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_flag);
            cb.setText(str);
            viewFlagList.add(cb);
            fl_flag.addView(view);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_submit:
                String content = et_content.getText().toString();
                // Text is mandatory; reasons are optional.
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (CheckBox cb : viewFlagList){
                    if(cb.isChecked()){
                        // Each checked reason gets a trailing comma, e.g. ticking "价格不真实" and "其它"
                        // gives "价格不真实,其它," before the last comma is cut off below.
                        sb.append(cb.getText().toString()).append(",");
                    }
                }
                AddFeekBackJson param = new AddFeekBackJson();
                param.setFeekBack_Content(content);
                param.setFeekBack_Type(type);
                // Feedback class is fixed at 2 for every report sent from this screen.
                param.setFeekBack_Class(2);
                param.setFeekBack_User_Id(MainApp.theApp.userId);
                param.setFeekBack_Value_Id(houseId);
                if(sb.length()>0){
                    // Drops the final comma; when nothing is ticked, an empty reason string is
                    // sent instead.
                    param.setFeekBack_Reason(sb.substring(0, sb.length()-1));
                }else{
                    param.setFeekBack_Reason("");
                }
                addReport(param);
                break;
        }
    }
    private void addReport(AddFeekBackJson param) {
        // Shown before posting and dismissed first in the callback, so it closes on success,
        // server error and network failure alike.
        progressDialog.show();
        String[] key = {"param"};
        String[] value = {FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this,false)
                .postForString("https://app.houseportal.example/Id_Login.asmx/AddUserFeekBack_1_4", key, value, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        if (result == null) {
                            Toast.makeText(ReportActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                // Code 0 closes the screen; the server's desc message is toasted
                                // either way, so a rejection keeps the form open with the reason
                                // shown.
                                if(code == 0){
                                    finish();
                                }
                                Toast.makeText(ReportActivity.this, desc, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ReportActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
