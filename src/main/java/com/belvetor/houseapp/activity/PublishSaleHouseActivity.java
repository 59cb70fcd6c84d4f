/*
 * Drives a form for listing a second-hand house for sale, or for editing an existing listing when
 * a house id arrives in the intent. initData requests the tag list and turns each tag into a
 * checkbox in the flow layout. Only from inside that request's callback is the saved listing
 * fetched, so its stored tag ids can be matched against checkboxes that already exist. Radio
 * groups, two picker dialogs and the area-list screen write into shared fields that the confirm
 * button checks and copies into the shared request object param, which also holds the base64
 * photos set by the gallery callback. A signed-out user (userId 0) is sent on to
 * InputOwnerActivity with the form; otherwise the form is posted.
 */
package com.belvetor.houseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.EventBusBean;
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.SecHouingData;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AddSecHousingJson;
import com.belvetor.houseapp.jsonparams.GetSecHouingInfoJson;
import com.belvetor.houseapp.jsonparams.SecHouseTypeJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.photo.GlideImageLoader;
import com.belvetor.houseapp.photo.GlidePauseOnScrollListener;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.SelectDialog;
import com.belvetor.houseapp.view.SelectThreeDialog;
import com.belvetor.zhj.mylibrary.utils.Base64Coder;
import com.belvetor.zhj.mylibrary.utils.BitmapUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.mylibrary.utils.blur.BlurDrawable;
import com.belvetor.zhj.mylibrary.views.ClearEditText;
import com.belvetor.zhj.mylibrary.views.FlowLayout;
import com.belvetor.zhj.mylibrary.views.GridViewForScrollView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * tv_title and progressDialog are not declared here and come from the BaseActivity hierarchy. The
 * activity is passed as the click listener for the picker fields and the confirm button, and
 * onClick dispatches on the view id.
 */
public class PublishSaleHouseActivity extends BaseActivity {
    private ClearEditText et_desc, et_price, et_area;
    private TextView tv_fx, tv_village, tv_house_type;
    private Button bt_sure;
    private ImgGridAdapter adapter;
    private GridViewForScrollView gv_pic;
    /**
     * Photos shown in the grid and encoded for upload. Its size also fixes where the add tile
     * sits. After a listing with images is loaded, it holds server paths instead of local files.
     */
    private ArrayList<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
    private FlowLayout fl_flag;
    /**
     * One checkbox per tag, each tagged with its Marks_Id. Confirm reads it to build the
     * comma-separated mark list, and GetSecHouseInfo reads it to re-check the saved tags.
     */
    private List<CheckBox> viewFlagList = new ArrayList<CheckBox>();
    private List<MarksData> mdList = new ArrayList<MarksData>();

    private String[] tradingArray = {"押一付三", "押一付六", "押一付十二"};

    /**
     * 0 means a new listing. A value above 0 triggers loading the saved listing, and it is always
     * copied into param as SecHousing_Id.
     */
    private int secHousing_Id;

    private SelectThreeDialog fxDialog;
    private SelectDialog houseTypeDialog;
    private String fxStr;
    /**
     * Backing lists for the three wheels of the layout picker; the indexes the dialog returns are
     * looked up in these lists.
     */
    private ArrayList<String> options1Items = new ArrayList<>();// 室
    private ArrayList<String> options2Items = new ArrayList<>();// 厅
    private ArrayList<String> options3Items = new ArrayList<>();// 卫
    /**
     * Together with secHousing_Area_Name this records the chosen area. Id 0 with an empty name
     * counts as no area, and confirm rejects that.
     */
    private int secHousing_SecBuild_Id = 0;
    private String secHousing_Area_Name = "";

    /**
     * Number of checked tags, kept at most 3 by the tag click handler and set directly when saved
     * tags are restored.
     */
    private int selectMarkCount = 0;
    private RadioGroup rg_decorate, rg_floor, rg_cx;

    private ArrayList<String> housetTypeItems = new ArrayList<>();
    private String[] housetTypeArray = {};
    /**
     * Set to false when the loaded listing already has images. Combined with a nonzero
     * secHousing_Id, it hides the add tile and makes the adapter load the paths as URLs.
     */
    private boolean canEditPicture = true;

    @Override
    protected void onBeforeSetContentLayout() {
        // Defaults to 0 when the intent carries no houseId, which selects the new-listing path.
        secHousing_Id = getIntent().getIntExtra("houseId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_publish_sale_house_layout;
    }

    @Override
    protected void initView() {
        getTopbar();
        tv_title.setText("我要卖房");
        // Fills the picker lists. It is called only here, so the lists are built once and not
        // duplicated when a dialog reopens.
        getDialogData();
        // The blur drawable must exist before any picker opens, because both picker dialogs
        // receive it through setDrawable.
        drawable = new BlurDrawable(getWindow());
        // Builds camDialog, which the grid's add tile shows.
        initDialog();
        et_desc = (ClearEditText) findViewById(R.id.et_desc);
        et_price = (ClearEditText) findViewById(R.id.et_price);
        et_area = (ClearEditText) findViewById(R.id.et_area);
        tv_village = (TextView) findViewById(R.id.tv_village);
        tv_village.setOnClickListener(this);
        tv_house_type = (TextView) findViewById(R.id.tv_house_type);
        tv_house_type.setOnClickListener(this);
        gv_pic = (GridViewForScrollView) findViewById(R.id.gv_pic);
        adapter = new ImgGridAdapter(this);
        gv_pic.setAdapter(adapter);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The add tile is the item one past the last photo. With 2 photos, positions 0 and
                // 1 are photos and position 2 opens the source dialog. Taps on photos do nothing.
                if (position == imgList.size()) {
                    camDialog.show();
                }
            }
        });

        fl_flag = (FlowLayout) findViewById(R.id.fl_flag);

        tv_fx = (TextView) findViewById(R.id.tv_fx);
        tv_fx.setOnClickListener(this);
        bt_sure = (Button) findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(this);
        // userId 0 is treated as signed out. The label reflects that confirm then moves to the
        // owner-entry screen instead of publishing.
        if (MainApp.theApp.userId == 0) {
            bt_sure.setText("下一步");
        } else {
            bt_sure.setText("确认发布");
        }


        rg_decorate = (RadioGroup) findViewById(R.id.rg_decorate);
        rg_floor = (RadioGroup) findViewById(R.id.rg_floor);
        rg_cx = (RadioGroup) findViewById(R.id.rg_cx);

        // Each group maps the checked button id to the text value that confirm sends.
        // GetSecHouseInfo calls check() on these groups, and that also fires these listeners, so
        // restoring a listing fills the fields by this route as well.
        rg_decorate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zx1:
                        houseDecorate = "毛坯";
                        break;
                    case R.id.rb_zx2:
                        houseDecorate = "简装";
                        break;
                    case R.id.rb_zx3:
                        houseDecorate = "精装";
                        break;
                    case R.id.rb_zx4:
                        houseDecorate = "豪装";
                        break;
                    // An unknown id leaves the previous value in place.
                    default:
                        break;
                }
            }
        });

        rg_floor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fl1:
                        houseFloor = "低楼层";
                        break;
                    case R.id.rb_fl2:
                        houseFloor = "中楼层";
                        break;
                    case R.id.rb_fl3:
                        houseFloor = "高楼层";
                        break;
                    default:
                        break;
                }
            }
        });

        rg_cx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cx1:
                        houseCX = "朝东";
                        break;
                    case R.id.rb_cx2:
                        houseCX = "朝南";
                        break;
                    case R.id.rb_cx3:
                        houseCX = "朝西";
                        break;
                    case R.id.rb_cx4:
                        houseCX = "朝北";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getDialogData() {
        // The picker shows this resource array, and the chosen text itself is stored in houseType,
        // not its index.
        housetTypeArray = getResources().getStringArray(R.array.house_type);
        housetTypeItems.addAll(Arrays.asList(housetTypeArray));
        // Rooms run from 1 to 10, while halls and bathrooms run from 0 to 9. So index 0 on the
        // first wheel means "1室", but index 0 on the other two wheels means "0厅" and "0卫".
        for (int i = 1; i < 11; i++) {
            options1Items.add(i + "室");
        }
        for (int i = 0; i < 10; i++) {
            options2Items.add(i + "厅");
        }
        for (int i = 0; i < 10; i++) {
            options3Items.add(i + "卫");
        }
    }

    @Override
    protected void initData() {
        SecHouseTypeJson paramType = new SecHouseTypeJson();
        // Asks for the tag list with Marks_Class set to 1. The response builds the tag checkboxes
        // and, for an edit, chains into loading the listing.
        paramType.setMarks_Class(1);
        GetSecHouseTypeList(paramType);
    }

    @Override
    protected void onErrorPagerClick() {

    }

    /**
     * A new dialog is built on every tap, so it always starts from the current option lists.
     */
    private void initFxDialog() {
        fxDialog = new SelectThreeDialog(this);
        fxDialog.setDrawable(drawable);
        fxDialog.setData(options1Items, options2Items, options3Items);
        fxDialog.setOnSelectListener(new SelectThreeDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, int position2, int position3) {
                // The three labels are joined as they are. For example, indexes (2, 1, 1) give
                // "3室1厅1卫", which becomes fxStr and is later sent as FangxingId.
                fxStr = options1Items.get(position) + options2Items.get(position2) + options3Items.get(position3);
                tv_fx.setText(fxStr);
                fxDialog.dismiss();
            }
        });
        fxDialog.show();
    }

    /**
     * Rebuilt on every tap. The chosen label is stored in houseType and shown in tv_house_type.
     */
    private void initHouseTypeDialog() {
        houseTypeDialog = new SelectDialog(this);
        houseTypeDialog.setDrawable(drawable);
        houseTypeDialog.setTitle("选择房屋类型");
        houseTypeDialog.setData(housetTypeItems);
        houseTypeDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                houseType = housetTypeItems.get(position);
                tv_house_type.setText(houseType);
                houseTypeDialog.dismiss();
            }
        });
        houseTypeDialog.show();
    }

    private MaterialDialog camDialog;
    private BlurDrawable drawable;
    /**
     * The order matters: index 0 opens the camera and index 1 opens the gallery, matching the
     * switch in the list callback.
     */
    String[] items = {"相机", "相册"};

    private void initDialog() {
        camDialog = new MaterialDialog.Builder(this)
                .title("请选择获取图片方式")
                .adapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items), new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The config is rebuilt before either picker opens, so the current imgList
                        // is passed as the preselection and GalleryFinal is re-initialised each
                        // time.
                        initConfig();
                        switch (which) {
                            case 0:
                                GalleryFinal.openCamera(AppConfig.REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                                camDialog.dismiss();
                                break;
                            case 1:
                                GalleryFinal.openGalleryMuti(AppConfig.REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                                camDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build();
    }

    FunctionConfig functionConfig = null;
    FunctionConfig.Builder functionConfigBuilder = null;

    private void initConfig() {
        ThemeConfig themeConfig = ThemeConfig.DEFAULT;
        functionConfigBuilder = new FunctionConfig.Builder();
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Caps multi-select at AppConfig.MAXNUM, the same constant that caps the grid in
        // ImgGridAdapter.getCount.
        functionConfigBuilder.setMutiSelectMaxSize(AppConfig.MAXNUM);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setCropReplaceSource(true);
        functionConfigBuilder.setEnableCrop(true);
        // The photos already in the grid are handed to the gallery as its selection.
        functionConfigBuilder.setSelected(imgList);
        functionConfig = functionConfigBuilder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false)
                .setDebug(true)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Gallery results replace imgList, since the gallery was seeded with the current photos.
     * Camera results are appended. After either one, every photo in imgList is re-encoded, not
     * only the new ones, and the image list in param is replaced.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                switch (reqeustCode) {
                    case AppConfig.REQUEST_CODE_CAMERA:

                        break;
                    case AppConfig.REQUEST_CODE_GALLERY:
                        imgList.clear();
                        break;
                }
                imgList.addAll(resultList);
                adapter.notifyDataSetChanged();
                List<String> imgs = new ArrayList<>();
                for (PhotoInfo img : imgList) {
                    String file = "";
                    try {
                        // A null bitmap still adds an empty string, so the encoded list stays in
                        // step with imgList. An IOException adds nothing for that photo and shows
                        // a toast.
                        Bitmap btm = BitmapUtils.revitionImageSize(img.getPhotoPath());
                        if (btm != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Each image is re-encoded as a JPEG at quality 60 before the base64
                            // step.
                            btm.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                            byte[] b = stream.toByteArray();
                            file = Base64Coder.encodeLines(b);
                        }
                        imgs.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PublishSaleHouseActivity.this, "图片读取失败!", Toast.LENGTH_SHORT).show();
                    }
                }
                // This replaces the whole image list in param, so the upload matches the grid as
                // of the last pick.
                param.setListSecHousing_ScanImage(imgs);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(PublishSaleHouseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The shared request body. The gallery callback sets its images, and confirm sets the other
     * fields. It lives as long as the activity, so values set during an earlier rejected tap stay
     * in it.
     */
    AddSecHousingJson param = new AddSecHousingJson();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fx:
                initFxDialog();
                break;
            case R.id.bt_sure:
                // "N" is always sent as the check code from this screen.
                param.setCheckCode("N");
                param.setSecHousing_Describe(et_desc.getText().toString());
                param.setSecHousing_Id(secHousing_Id);
                // The area counts as given if either a picked id or a non-empty name is present.
                if (secHousing_SecBuild_Id == 0 && TextUtils.isEmpty(secHousing_Area_Name)) {
                    Toast.makeText(this, "请输入房子所在小区!", Toast.LENGTH_SHORT).show();
                    return;
                }
                param.setSecHousing_Area_Id(secHousing_SecBuild_Id);
                param.setSecHousing_Area_Name(secHousing_Area_Name);
                StringBuilder sb = new StringBuilder();
                // Joins the ids of the checked tags with commas and trims the trailing comma. For
                // example, tags 4 and 9 checked gives "4,9", and no tags gives an empty string.
                for (CheckBox cb : viewFlagList
                        ) {
                    if (cb.isChecked())
                        sb.append(cb.getTag()).append(",");
                }
                if (sb.length() > 0) {
                    param.setSecHousing_Marks(sb.substring(0, sb.length() - 1));
                } else {
                    param.setSecHousing_Marks("");
                }
                // Checks run in this order: area, layout, price, floor area, decoration, floor,
                // orientation, type. The first one that fails shows a toast and returns without
                // posting.
                if (TextUtils.isEmpty(fxStr)) {
                    Toast.makeText(this, "请输入房子的户型!", Toast.LENGTH_SHORT).show();
                    return;
                }
                param.setSecHousing_FangxingId(fxStr);
                String price = et_price.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(this, "请输入房子的售价!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text that is not a number gets the same toast as an empty price.
                try {
                    param.setSecHousing_TotalPrice(Float.parseFloat(price));
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入房子的售价!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String square = et_area.getText().toString();
                if (TextUtils.isEmpty(square)) {
                    Toast.makeText(this, "请输入房子的具体面积!", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    param.setSecHousing_SpecificArea(Float.parseFloat(square));
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入房子的具体面积!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(houseDecorate)) {
                    Toast.makeText(this, "请选择装修类型!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(houseFloor)) {
                    Toast.makeText(this, "请选择楼层!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(houseCX)) {
                    Toast.makeText(this, "请选择朝向!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(houseType)) {
                    Toast.makeText(this, "请选择房屋类型!", Toast.LENGTH_SHORT).show();
                    return;
                }
                param.setSecHousing_Decorate(houseDecorate);
                param.setSecHousing_FloorsTypes(houseFloor);
                param.setSecHousing_Toward(houseCX);
                param.setSecHousing_HousingTypes(houseType);
                // Signed-out path. The encoded images are cleared from param before it is put into
                // the intent, and the raw photo list travels separately under "imgs".
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(this, InputOwnerActivity.class);
                    intent.putExtra("from", 1);
                    param.setListSecHousing_ScanImage(null);
                    intent.putExtra("param", param);
                    intent.putExtra("imgs", imgList);
                    startActivity(intent);
                } else {
                    // When editing a loaded listing, the owner, agent and origin come from the
                    // saved record. Otherwise they come from the signed-in user, with origin type
                    // 1 when the user class is 3 and 2 otherwise.
                    if (secHousing_Id > 0 && secHouingData != null) {
                        param.setSecHousing_User_Id(secHouingData.getSecHousing_User_Id());
                        param.setSecHousing_OwnerTel(secHouingData.getSecHousing_OwnerTel());
                        param.setSecHousing_OwnerName(secHouingData.getSecHousing_OwnerName());
                        param.setSecHousing_Agent_Id(secHouingData.getSecHousing_Agent_Id());
                        param.setSecHousing_OriginType(secHouingData.getSecHousing_OriginType());
                    } else {
                        param.setSecHousing_User_Id(MainApp.theApp.userId);
                        param.setSecHousing_OwnerTel(MainApp.theApp.mLoginUtil.getUser().getUser_Phone());
                        param.setSecHousing_OwnerName(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
                        param.setSecHousing_Agent_Id(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
                        param.setSecHousing_OriginType(MainApp.theApp.mLoginUtil.getUser().getUser_Class() == 3 ? 1 : 2);
                    }
                    AddSecHousing(param);
                }
                break;
            case R.id.tv_house_type:
                initHouseTypeDialog();
                break;
            case R.id.tv_village:
                // The chosen area comes back through onActivityResult under AppConfig.SELECT_AREA.
                Intent intent = new Intent(this, AreaListActivity.class);
                startActivityForResult(intent, AppConfig.SELECT_AREA);
                break;
            // Handles the top bar's back view.
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and a non-null intent are required. A missing areaId reads as 0, and a
        // missing areaName is null, which TextUtils.isEmpty treats as empty in the confirm check.
        if (requestCode == AppConfig.SELECT_AREA && resultCode == RESULT_OK && data != null) {
            secHousing_SecBuild_Id = data.getIntExtra("areaId", 0);
            secHousing_Area_Name = data.getStringExtra("areaName");
            tv_village.setText(secHousing_Area_Name);
        }
    }

    /**
     * Sends the whole of param, serialised by FastJsonTools, as a single form field named "param".
     * The progress dialog stays up until the callback runs.
     */
    private void AddSecHousing(AddSecHousingJson param) {
        progressDialog.show();
        String url = "https://app.saleserver.example/Id_Login.asmx/AddSecHousing_1_4";
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString(url, key, value,
                new HttpRequestCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        // The dialog is dismissed for every callback, even when result is null.
                        progressDialog.dismiss();
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                // On code 0, a REFRESH_HOME event is posted on EventBus for its
                                // subscribers and the screen closes. The server's desc is shown as
                                // a toast whether or not the call succeeded.
                                if (code == 0) {
                                    EventBus.getDefault().post(new EventBusBean(AppConfig.REFRESH_HOME, ""));
                                    finish();
                                }
                                Toast.makeText(PublishSaleHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(PublishSaleHouseActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Runs without a progress dialog, and on success builds one checkbox per tag returned.
     */
    private void GetSecHouseTypeList(SecHouseTypeJson param) {
        String url = "https://app.saleserver.example/Id_Index.asmx/GetSecHouseTypeList";
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString(url, key, value,
                new HttpRequestCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    // The tags are read from content.secHouseType.listMarks and
                                    // parsed into MarksData objects.
                                    List<MarksData> tempListm = FastJsonTools.getArrayJson(json.getJSONObject("content").getJSONObject("secHouseType")
                                            .getString("listMarks"), MarksData.class);
                                    if (tempListm != null) {
                                        mdList.clear();
                                        mdList.addAll(tempListm);
                                        for (final MarksData mark : mdList
                                                ) {
                                            // Each tag inflates its own flow item. The checkbox
                                            // shows the tag name and keeps the tag id, which
                                            // confirm and the restore step read back.
                                            final View view = LayoutInflater.from(PublishSaleHouseActivity.this)
                                                    .inflate(R.layout.flow_item_layout, null);
                                            final CheckBox cb = (CheckBox) view.findViewById(R.id.cb_flag);
                                            cb.setText(mark.getMarks_Name());
                                            cb.setTag(mark.getMarks_Id());
                                            viewFlagList.add(cb);
                                            fl_flag.addView(view);
                                            // By the time this runs, the checkbox has already
                                            // toggled, so isChecked is the new state. Unchecking
                                            // lowers the count. Checking raises it while under 3,
                                            // and otherwise reverts the check. For example, with 3
                                            // tags checked, a fourth tap is undone and a toast
                                            // explains the limit.
                                            cb.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!cb.isChecked()) {
                                                        selectMarkCount--;
                                                        cb.setChecked(false);
                                                    } else {
                                                        if (selectMarkCount < 3) {
                                                            selectMarkCount++;
                                                            cb.setChecked(true);
                                                        } else {
                                                            Toast.makeText(PublishSaleHouseActivity.this, "您最多可选择三个标签!", Toast.LENGTH_SHORT).show();
                                                            cb.setChecked(false);
                                                        }
                                                    }

                                                }
                                            });
                                        }


                                    }
                                    // For an edit, the saved listing loads only after the
                                    // checkboxes exist, so its tag ids have boxes to match.
                                    if (secHousing_Id > 0) {
                                        GetSecHouseInfo(secHousing_Id);
                                    }
                                } else {
                                    Toast.makeText(PublishSaleHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse error in the tag response still goes on to load the
                                // listing, just without tags to match.
                                if (secHousing_Id > 0) {
                                    GetSecHouseInfo(secHousing_Id);
                                }
                            }
                        }
                    }
                });
    }

    private SecHouingData secHouingData;
    private String houseType;
    private String houseDecorate;
    private String houseFloor;
    private String houseCX;

    /**
     * Loads a saved listing and copies it into both the widgets and the shared fields, so confirm
     * can pass without the user picking every value again.
     */
    private void GetSecHouseInfo(int houseId) {
        progressDialog.show();
        String url = "https://app.saleserver.example/Id_Login.asmx/GetSecHousingInfo";
        String[] key = new String[]{"param"};
        GetSecHouingInfoJson param = new GetSecHouingInfoJson();
        param.setSecHousing_Id(houseId);
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(this, false).postForString(url, key, value,
                new HttpRequestCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        progressDialog.dismiss();
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String desc = json.getString("desc");
                                if (code == 0) {
                                    // The listing is read from content.SecInfo and parsed into
                                    // SecHouingData.
                                    String SecInfo = json.getJSONObject("content")
                                            .getString("SecInfo");
                                    secHouingData = FastJsonTools.getJson(SecInfo,
                                            SecHouingData.class);
                                    if (secHouingData != null) {
                                        // The numbers are joined to an empty string so setText
                                        // receives text.
                                        et_price.setText(secHouingData.getSecHousing_TotalPrice() + "");
                                        tv_fx.setText(secHouingData.getSecHousing_FangxingId());
                                        et_area.setText(secHouingData.getSecHousing_SpecificArea() + "");
                                        tv_village.setText(secHouingData.getSecHousing_Area_Name());
                                        // The stored text is matched to a radio button. Text that
                                        // matches no button checks nothing, but houseDecorate
                                        // below still takes the stored value.
                                        if (!TextUtils.isEmpty(secHouingData.getSecHousing_Decorate())) {
                                            if ("毛坯".equals(secHouingData.getSecHousing_Decorate())) {
                                                rg_decorate.check(R.id.rb_zx1);
                                            } else if ("简装".equals(secHouingData.getSecHousing_Decorate())) {
                                                rg_decorate.check(R.id.rb_zx2);
                                            } else if ("精装".equals(secHouingData.getSecHousing_Decorate())) {
                                                rg_decorate.check(R.id.rb_zx3);
                                            } else if ("豪装".equals(secHouingData.getSecHousing_Decorate())) {
                                                rg_decorate.check(R.id.rb_zx4);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(secHouingData.getSecHousing_FloorsTypes())) {
                                            if ("低楼层".equals(secHouingData.getSecHousing_FloorsTypes())) {
                                                rg_floor.check(R.id.rb_fl1);
                                            } else if ("中楼层".equals(secHouingData.getSecHousing_FloorsTypes())) {
                                                rg_floor.check(R.id.rb_fl2);
                                            } else if ("高楼层".equals(secHouingData.getSecHousing_FloorsTypes())) {
                                                rg_floor.check(R.id.rb_fl3);
                                            }
                                        }

                                        if (!TextUtils.isEmpty(secHouingData.getSecHousing_Toward())) {
                                            if ("朝东".equals(secHouingData.getSecHousing_Toward())) {
                                                rg_cx.check(R.id.rb_cx1);
                                            } else if ("朝南".equals(secHouingData.getSecHousing_Toward())) {
                                                rg_cx.check(R.id.rb_cx2);
                                            } else if ("朝西".equals(secHouingData.getSecHousing_Toward())) {
                                                rg_cx.check(R.id.rb_cx3);
                                            } else if ("朝北".equals(secHouingData.getSecHousing_Toward())) {
                                                rg_cx.check(R.id.rb_cx4);
                                            }
                                        }
                                        tv_house_type.setText(secHouingData.getSecHousing_HousingTypes());
                                        et_desc.setText(secHouingData.getSecHousing_Describe());
                                        // Splits the saved ids and compares each one, as a string,
                                        // with every checkbox tag. For example, "4,9" checks the
                                        // boxes tagged 4 and 9. setChecked does not fire the click
                                        // handler, so the count is set directly from the number of
                                        // ids.
                                        if (!TextUtils.isEmpty(secHouingData.getSecHousing_Marks())) {
                                            String[] marksArray = secHouingData.getSecHousing_Marks().split(",");
                                            selectMarkCount = marksArray.length;
                                            for (String ids : marksArray
                                                    ) {
                                                for (CheckBox cb : viewFlagList
                                                        ) {
                                                    if (cb.getTag().toString().equals(ids)) {
                                                        cb.setChecked(true);
                                                    }
                                                }
                                            }
                                        }

                                        // These fields are what confirm validates and sends, so
                                        // they are filled here even though the widgets above
                                        // already show the values.
                                        secHousing_SecBuild_Id = secHouingData.getSecHousing_Area_Id();
                                        secHousing_Area_Name = secHouingData.getSecHousing_Area_Name();
                                        fxStr = secHouingData.getSecHousing_FangxingId();
                                        houseType = secHouingData.getSecHousing_HousingTypes();
                                        houseDecorate = secHouingData.getSecHousing_Decorate();
                                        houseFloor = secHouingData.getSecHousing_FloorsTypes();
                                        houseCX = secHouingData.getSecHousing_Toward();
                                        // Server images become PhotoInfo paths. canEditPicture
                                        // then makes the adapter load them as URLs and hide the
                                        // add tile. A listing with no images keeps picking
                                        // enabled.
                                        if (secHouingData.getListSecHousing_ScanImage() != null && secHouingData.getListSecHousing_ScanImage().size() > 0) {
                                            canEditPicture = false;
                                            imgList.clear();
                                            for (String img : secHouingData.getListSecHousing_ScanImage()
                                                    ) {
                                                PhotoInfo info = new PhotoInfo();
                                                info.setPhotoPath(img);
                                                imgList.add(info);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            canEditPicture = true;
                                        }
                                    }
                                } else {
                                    Toast.makeText(PublishSaleHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Feeds the photo grid with the photos first and then one add tile.
     */
    public class ImgGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ImgGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns one more than the number of photos so the add tile has a slot, unless the
            // count equals MAXNUM. For example, 3 photos give 4 items, while a full list gives
            // exactly MAXNUM and no add tile.
            return imgList.size() != AppConfig.MAXNUM ? imgList.size() + 1 : AppConfig.MAXNUM;
        }

        @Override
        public Object getItem(int position) {
            // The grid never looks items up. The click handler works from the position and
            // imgList.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a holder only for a new row, and reuses the holder of a recycled
            // view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_item_published_pic, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grid_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each cell is square: one fifth of MainApp.theApp.width, minus 6dp converted to
            // pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApp.theApp.width / 5 - DensityUtils.dip2px(PublishSaleHouseActivity.this, 6),
                    MainApp.theApp.width / 5 - DensityUtils.dip2px(PublishSaleHouseActivity.this, 6));
            holder.image.setLayoutParams(lp);
            // The slot after the last photo is drawn as the add tile.
            if (position == imgList.size()) {
                com.belvetor.houseapp.imageload.GlideImageLoader.setImageViewById(PublishSaleHouseActivity.this, R.mipmap.icon_add_picture, holder.image);
                // When a loaded listing already has images, the add tile is hidden.
                if (!canEditPicture && secHousing_Id != 0) {
                    holder.image.setVisibility(View.GONE);
                }
                if (position == AppConfig.MAXNUM) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                if (!canEditPicture && secHousing_Id != 0) {
                    com.belvetor.houseapp.imageload.GlideImageLoader.setImageViewByUrl(PublishSaleHouseActivity.this, imgList.get(position).getPhotoPath(), holder.image);
                } else {
                    com.belvetor.houseapp.imageload.GlideImageLoader.setImageViewByUrl(PublishSaleHouseActivity.this, "file:///" + imgList.get(position).getPhotoPath(), holder.image);
                }

            }

            return convertView;
        }

        /**
         * Caches the cell's image view so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public ImageView image;
        }
    }
}
