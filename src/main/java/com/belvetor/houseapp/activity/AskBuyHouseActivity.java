/*
 * Collects a second-hand home purchase request (district, budget, floor area, room layout and a
 * free note) and submits it. The district choices come from a server call started in initView via
 * getDialogData, while the budget, area and layout choices are built locally. Each picker dialog
 * writes its choice into a field and into the matching TextView. The confirm button checks the
 * four choices in order and fills the shared AddDemandBuySecJson. It then either hands the request
 * to InputOwnerActivity when userId is 0, or adds the user's id, name and phone and posts it
 * through AddDemandBuySec.
 */
package com.belvetor.houseapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.AreaData;
import com.belvetor.houseapp.jsonparams.AddDemandBuySecJson;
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

public class AskBuyHouseActivity extends BaseActivity {

    private TextView tv_where;

    private TextView tv_budget;

    private TextView tv_area;

    private TextView tv_fx;

    private ClearEditText et_mark;

    private Button bt_sure;

    private BlurDrawable drawable;

    private SelectThreeDialog fxDialog;

    private SelectDialog selectDialog;

    /**
     * Columns for the layout picker: 1 to 10 bedrooms, 0 to 10 living rooms and 0 to 10 bathrooms,
     * filled once in getDialogData.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();
    private ArrayList<String> options3Items = new ArrayList<>();

    /**
     * whereItems holds the names shown in the district picker and adList holds the matching
     * AreaData. Both are filled in the same order, so one picker position indexes both lists.
     */
    private ArrayList<String> whereItems = new ArrayList<>();
    private List<AreaData> adList = new ArrayList<>();

    private ArrayList<String> budgetItems = new ArrayList<>();
    private String[] budgetArray = {"50万/套以下","50-80万/套","80-120万/套","120-160万/套","160-200万/套","200-250万/套","250-350万/套","350-500万/套","500万/套以上"};

    private ArrayList<String> areaItems = new ArrayList<>();
    private String[] areaArray = {"50平方以下","50-80平方","80-100平方","100-140平方","140-200平方","200-300平方","300平以上"};

    /**
     * Chosen values stay null or 0 until the matching picker is used. That is how the confirm
     * button detects a missing choice.
     */
    private String whereStr;
    private int whereId;
    private String budgetStr;
    private String areaStr;
    private String fxStr;

    /**
     * Read from the launching intent, 0 when the extra is absent, and sent unchanged in the
     * request.
     */
    private int demandBuySec_Id = 0;

    AddDemandBuySecJson param = new AddDemandBuySecJson();

    @Override
    protected void onBeforeSetContentLayout() {

        demandBuySec_Id = getIntent().getIntExtra("demandBuySec_Id",0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_ask_buy_house_layout;
    }

    @Override
    protected void initView() {

        getTopbar();

        tv_title.setText("发布二手房求购需求");

        // Picker data is prepared here, before any picker can open. The district list arrives
        // asynchronously, so until the reply comes the district picker has no entries.
        getDialogData();

        // One blur drawable built from this window is shared by every picker dialog.
        drawable = new BlurDrawable(getWindow());

        tv_where = (TextView)findViewById(R.id.tv_where);
        tv_budget = (TextView)findViewById(R.id.tv_budget);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_fx = (TextView)findViewById(R.id.tv_fx);
        et_mark = (ClearEditText)findViewById(R.id.et_mark);
        bt_sure = (Button)findViewById(R.id.bt_sure);

        tv_where.setOnClickListener(this);
        tv_budget.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_fx.setOnClickListener(this);

        bt_sure.setOnClickListener(this);

        // With userId 0 the button leads to another screen instead of posting directly (see the
        // bt_sure case), so its label differs.
        if(MainApp.theApp.userId == 0){
            bt_sure.setText("下一步");
        }else{
            bt_sure.setText("确认发布");
        }

    }
    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    private void getDialogData(){

        // Bedrooms start at 1 while living rooms and bathrooms start at 0, so the first column has
        // 10 entries and the other two have 11.
        for (int i = 1; i < 11; i++) {
            options1Items.add(i+"室");
        }

        for (int i = 0; i < 11; i++) {
            options2Items.add(i+"厅");
        }

        for (int i = 0; i < 11; i++) {
            options3Items.add(i+"卫");
        }

        budgetItems.addAll(Arrays.asList(budgetArray));

        areaItems.addAll(Arrays.asList(areaArray));

        GetSecHouseTypeList(new SecHouseTypeJson());

    }

    /**
     * A fresh dialog is built each time the picker opens. The three picked positions are
     * concatenated into one layout string; for example, positions 2, 1 and 0 give 3室1厅0卫.
     */
    private void initFxDialog(){
        fxDialog = new SelectThreeDialog(this);
        fxDialog.setDrawable(drawable);
        fxDialog.setData(options1Items,options2Items,options3Items);
        fxDialog.setOnSelectListener(new SelectThreeDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, int position2, int position3) {

                fxStr = options1Items.get(position)+options2Items.get(position2)+options3Items.get(position3);
                tv_fx.setText(fxStr);

                fxDialog.dismiss();
            }
        });
        fxDialog.show();
    }

    /**
     * The chosen index is used in both whereItems and adList, relying on GetSecHouseTypeList
     * filling them together. The request sends the area id; the name is only displayed.
     */
    private void initWhereDialog(){
        selectDialog = new SelectDialog(this);
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择区域");
        selectDialog.setData(whereItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {

                whereStr = whereItems.get(position);
                whereId = adList.get(position).getArea_Id();
                tv_where.setText(whereStr);

                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    /**
     * The budget and area pickers reuse the selectDialog field and store the chosen label text
     * itself, not an index.
     */
    private void initBudgetDialog(){
        selectDialog = new SelectDialog(this);
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择预算");
        selectDialog.setData(budgetItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {

                budgetStr = budgetItems.get(position);
                tv_budget.setText(budgetStr);

                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    private void initAreaDialog(){
        selectDialog = new SelectDialog(this);
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择面积");
        selectDialog.setData(areaItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {

                areaStr = areaItems.get(position);
                tv_area.setText(areaStr);

                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_where:
                initWhereDialog();
                break;

            case R.id.tv_budget:
                initBudgetDialog();
                break;

            case R.id.tv_area:
                initAreaDialog();
                break;

            case R.id.tv_fx:
                initFxDialog();
                break;

            case R.id.bt_sure:

                // param is refilled on every tap. A failed check returns early and leaves fields
                // set by earlier checks on param.
                param.setCheckCode("N");

                param.setDemandBuySec_Id(demandBuySec_Id);

                // Checks run in a fixed order (district, budget, area, layout) and stop at the
                // first missing choice, so each tap shows at most one toast.
                if(whereId == 0){
                    Toast.makeText(this,"请选择您想买在哪里",Toast.LENGTH_SHORT).show();
                    return;
                }else{

                    param.setDemandBuySec_Area_Id(whereId);
                }

                if(TextUtils.isEmpty(budgetStr)){
                    Toast.makeText(this,"请选择您的预算",Toast.LENGTH_SHORT).show();
                    return;
                }else{

                    param.setDemandBuySec_Budget(budgetStr);
                }

                if(TextUtils.isEmpty(areaStr)){
                    Toast.makeText(this,"请选择您要多大面积",Toast.LENGTH_SHORT).show();
                    return;
                }else{

                    param.setDemandBuySec_Areas(areaStr);
                }

                if(TextUtils.isEmpty(fxStr)){
                    Toast.makeText(this,"请选择您喜欢的房型",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    param.setDemandBuySec_Bedroom(fxStr);
                }

                // The note is optional and is sent even when empty.
                param.setDemandBuySec_Note(et_mark.getText().toString());

                // Without a login, the filled request is passed on as the param extra with from=3,
                // and the user fields stay unset. With a login, the user's id, name and phone are
                // added before posting.
                if(MainApp.theApp.userId == 0){

                    Intent intent = new Intent(this,InputOwnerActivity.class);
                    intent.putExtra("from",3);
                    intent.putExtra("param",param);
                    startActivity(intent);

                }else{

                    param.setDemandBuySec_User_Id(MainApp.theApp.userId);
                    param.setDemandBuySec_NickName(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
                    param.setDemandBuySec_Mobile(MainApp.theApp.mLoginUtil.getUser().getUser_Phone());

                    AddDemandBuySec(param);
                }

                break;

            case R.id.iv_left:
                finish();
                break;

        }

    }

    /**
     * Fetches district data and rebuilds adList and whereItems from content.secHouseType.listArea.
     * On code 0 with a parsed list, both lists are cleared and refilled together. A nonzero code
     * toasts desc. A null reply or a parse error leaves both lists unchanged.
     */
    private void GetSecHouseTypeList(SecHouseTypeJson param){

        String[] keys = new String[] {"param"};

        String[] values = new String[] { FastJsonTools.toJson(param) };

        HttpRequest.getInstance(this,false).postForString("https://app.houseapp.example/Id_Index.asmx/GetSecHouseTypeList", keys, values, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String string) {

                if(string != null){

                    try {
                        JSONObject json = new JSONObject(string);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");

                        if(code == 0){

                            String listArea = json.getJSONObject("content").getJSONObject("secHouseType").getString("listArea");
                            List<AreaData> tempLista = FastJsonTools.getArrayJson(listArea,AreaData.class);
                            if(tempLista != null){
                                adList.clear();
                                adList.addAll(tempLista);

                                whereItems.clear();

                                for(AreaData data : adList){
                                    whereItems.add(data.getArea_Name());
                                }

                            }
                        }else{
                            Toast.makeText(AskBuyHouseActivity.this,desc,Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    /**
     * Posts the finished request while a progress dialog is shown until the reply arrives. Code 0
     * closes the screen, and desc is toasted for every parsed reply, whether it succeeded or not.
     * A null reply or a parse error only dismisses the progress dialog.
     */
    private void AddDemandBuySec(AddDemandBuySecJson param){

        progressDialog.show();

        String[] keys = new String[] {"param"};

        String[] values = new String[] { FastJsonTools.toJson(param) };

        HttpRequest.getInstance(this,false).postForString("https://app.houseapp.example/Id_Login.asmx/AddDemandBuySec", keys, values, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String string) {
                progressDialog.dismiss();

                if(string != null){

                    try {
                        JSONObject json = new JSONObject(string);
                        int code = json.getInt("code");
                        String desc = json.getString("desc");

                        if(code == 0){
                            finish();
                        }
                        Toast.makeText(AskBuyHouseActivity.this,desc,Toast.LENGTH_SHORT).show();

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }
        });
    }
}
