/*
 * Screen where a user fills in a rental listing and submits it to the server, or edits an existing
 * listing when the launching intent carries a positive houseId. initView builds the form from
 * several parts: facility checkboxes from a string array, tag checkboxes from a server tag list,
 * and radio groups and picker dialogs that each store the chosen value in a field. Tag loading
 * runs first, and in edit mode only its callback starts GetRentHouseInfo, so saved tag ids can be
 * matched against the checkboxes it created. Photos picked through GalleryFinal fill imgList,
 * which the inner grid adapter shows, and are re-encoded into the shared AddRentHouseJson param.
 * The submit click validates the fields in order and copies them into param, then either posts it
 * or, for a user with no id, hands it to the owner-info screen.
 */
package com.belvetor.houseapp.activity;

import android.app.Activity;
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
import android.widget.CompoundButton;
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
import com.belvetor.houseapp.bean.MarksData;
import com.belvetor.houseapp.bean.RentHouseData;
import com.belvetor.houseapp.common.AppConfig;
import com.belvetor.houseapp.jsonparams.AddRentHouseJson;
import com.belvetor.houseapp.jsonparams.GetRentHouseInfoJson;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 我要出租
 */
public class PublishRentHouseActivity extends BaseActivity {
	
	//标签布局
	private FlowLayout fl_flag;
	/**
	 * Tag records from the server, in the same order as their checkboxes were added to fl_flag.
	 */
	private List<MarksData> mdList = new ArrayList<>();
	/**
	 * Tag checkboxes; the tag of each box holds its mark id, which submit joins into the marks
	 * string and edit mode matches against.
	 */
	private List<CheckBox> viewFlagList = new ArrayList<>();
	
	/**
	 * Facility names from R.array.room; position i here and in viewRentFlagList maps to a fixed
	 * facility field on submit and on load, from bed at 0 to balcony at 11.
	 */
	private String[] roomArray;
	private FlowLayout fl_flag_peizhi;
	/**
	 * One checkbox per roomArray entry, in array order; submit and load both address these boxes
	 * by index, so this order must match the facility setters.
	 */
	private List<CheckBox> viewRentFlagList = new ArrayList<>();
	/**
	 * Master checkbox that sets every facility checkbox at once.
	 */
	private CheckBox cb_all;
	//租金
	private ClearEditText et_price;
	private TextView tv_fx;
	private TextView tv_trading;
	//面积
	private ClearEditText et_area;
	
	/**
	 * Listing loaded in edit mode; read only inside the GetRentHouseInfo callback.
	 */
	private RentHouseData rentHouingData;
	
	/**
	 * Layout picker columns filled by getDialogData: rooms start at 1, living rooms and bathrooms
	 * at 0, and all three go up to 10.
	 */
	private ArrayList<String> options1Items = new ArrayList<>();
	private ArrayList<String> options2Items = new ArrayList<>();
	private ArrayList<String> options3Items = new ArrayList<>();
	/**
	 * Layout text built from the three picker columns or taken from a loaded listing; submit stops
	 * while it is empty.
	 */
	private String fxStr;
	private SelectThreeDialog fxDialog;
	
	/**
	 * Copy of tradingArray used as the data of the payment-term picker.
	 */
	private ArrayList<String> tradingItems = new ArrayList<>();
	/**
	 * Chosen payment term; it stays null until picked or loaded, and submit refuses to continue
	 * without it.
	 */
	private String tradingStr;
	private SelectDialog tradingDialog;
	/**
	 * The three payment terms offered by the trading picker.
	 */
	private String[] tradingArray = {
			"押一付三",
			"押一付六",
			"押一付十二"
	};
	
	
	/**
	 * Blur background shared by every selection dialog, created from this window in initView.
	 */
	private BlurDrawable drawable;
	
	/**
	 * Read in onBeforeSetContentLayout and sent with the listing; a positive value also triggers
	 * the load after tags arrive, and together with canEditPicture it locks the photo grid.
	 */
	private int rentHouse_Id=0;//租房id，如果有则为修改，如果没有则为添加
	/**
	 * Set by the area picker or by a loaded listing; submit needs either this to be non-zero or
	 * the area name to be non-empty.
	 */
	private int secHousing_SecBuild_Id=0;//小区id
	private String rentHouse_Area_Name="";//小区名称
	
	private RadioGroup rg_type;
	private RadioGroup rg_decorate;
	private RadioGroup rg_floor;
	private RadioGroup rg_cx;
	private ClearEditText et_desc;
	private TextView tv_village;
	
	private Button bt_sure;
	
	/**
	 * Photos shown in the grid: local file paths after picking, server paths after an edit-mode
	 * load.
	 */
	private ArrayList<PhotoInfo> imgList = new ArrayList<>();
	private GridViewForScrollView gv_pic;
	private ImgGridAdapter adapter;
	private MaterialDialog camDialog;
	
	private TextView tv_house_type;
	private SelectDialog houseTypeDialog;
	
	/**
	 * Kept in step with the tag checkboxes by their click handler, which caps it at 3; edit mode
	 * sets it to the number of saved ids.
	 */
	private int selectMarkCount=0;//选中标签个数
	/**
	 * Default matches the first rent-type button; the rg_type listener replaces it with the label
	 * of the chosen button.
	 */
	private String demandRentSec_RentType="整租";//整租、主卧、次卧3中类型
	private ArrayList<String> housetTypeItems = new ArrayList<>();
	/**
	 * Replaced in getDialogData by R.array.house_type.
	 */
	private String[] housetTypeArray = {};
	private String houseType;//房屋类型
	private String houseDecorate;//装修
	private String houseFloor;//楼层
	private String houseCX;//朝向
	/**
	 * False once an edit-mode load brings server photos; the grid then hides the add tile and
	 * loads paths without a file prefix.
	 */
	private boolean canEditPicture=true;
	
	/**
	 * Chooser entries; index 0 is camera and 1 is album, matching the switch in initDialog.
	 */
	String[] items = {
			"相机",
			"相册"
	};
	
	/**
	 * Rebuilt by initConfig before each camera or gallery call.
	 */
	FunctionConfig functionConfig=null;
	FunctionConfig.Builder functionConfigBuilder=null;
	/**
	 * Receives results from both camera and gallery; they are merged into imgList and the whole
	 * list is re-encoded into param.
	 */
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (resultList!=null) {
				// Camera results are appended to what is already in the list, while a gallery pick
				// replaces the list.
				if (reqeustCode==AppConfig.REQUEST_CODE_CAMERA) {//拍摄			
				}
				else if(reqeustCode==AppConfig.REQUEST_CODE_GALLERY) {//从相册中
					imgList.clear();
				}
				imgList.addAll(resultList);
				adapter.notifyDataSetChanged();
				// Encodes every photo in imgList, not only the new ones, so the list set on param
				// covers the whole grid.
				List<String> imgs=new ArrayList<>();
				for (PhotoInfo img:imgList) {
					// Stays empty when no bitmap comes back, which still keeps one entry for that
					// photo.
					String file="";
					//压缩后转成base64
					try {
						// The bitmap returned for the path is JPEG-compressed at quality 60 and
						// then Base64-encoded line by line.
						Bitmap btm = BitmapUtils.revitionImageSize(img.getPhotoPath());
						if (btm != null) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							btm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
							byte[] b = baos.toByteArray();
							file= Base64Coder.encodeLines(b);
						}
						// Skipped when reading throws, so a failed photo leaves no entry and imgs
						// becomes shorter than imgList.
						imgs.add(file);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(PublishRentHouseActivity.this, "图片读取失败!", Toast.LENGTH_SHORT).show();
					}
				}
				// Replaces the image list on the shared request; the submit path for a user who is
				// not logged in clears it again before passing param on.
				param.setListRentHouse_ScanImage(imgs);
			}

		}
		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(PublishRentHouseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Request object built up across the screen: the photo callback sets its images and the submit
	 * click fills the rest.
	 */
	AddRentHouseJson param = new AddRentHouseJson();
	
	@Override
	protected void onBeforeSetContentLayout() {
		// Defaults to 0, meaning a new listing, when the intent carries no houseId.
		rentHouse_Id = getIntent().getIntExtra("houseId", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_publish_rent_house_layout;
	}

	@Override
	protected void initView() {
		getTopbar();
		tv_title.setText("我要出租");
		
		// Must be read before the facility checkboxes are built below.
		roomArray = getResources().getStringArray(R.array.room);
		
		// Fills the picker lists before any dialog can be opened.
		getDialogData();
		drawable = new BlurDrawable(getWindow());
		
		// Builds the camera/album chooser once; GalleryFinal is configured only when an item is
		// chosen.
		initDialog();
		
		gv_pic = (GridViewForScrollView) findViewById(R.id.gv_pic);
		adapter = new ImgGridAdapter(PublishRentHouseActivity.this);
		gv_pic.setAdapter(adapter);
		// The grid's last cell is the add tile at index imgList.size(); taps on photo cells do
		// nothing.
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == imgList.size()) {
					camDialog.show();
				}
			}
		});
		
		fl_flag = (FlowLayout) findViewById(R.id.fl_flag);
		// Requests tag class 2; the response callback builds the tag checkboxes and, in edit mode,
		// then loads the listing.
		SecHouseTypeJson paramType = new SecHouseTypeJson();
		paramType.setMarks_Class(2);
		GetSecHouseTypeList(paramType);
		
		
		fl_flag_peizhi = (FlowLayout) findViewById(R.id.fl_flag_peizhi);
		// Each facility checkbox is added to viewRentFlagList in array order, which fixes its
		// facility index.
		for (int i = 0; i < roomArray.length; i++) {
			View view = LayoutInflater.from(PublishRentHouseActivity.this).inflate(R.layout.flow_item_layout, null);
			CheckBox cb = (CheckBox) view.findViewById(R.id.cb_flag);
			cb.setText(roomArray[i]);
			viewRentFlagList.add(cb);
			fl_flag_peizhi.addView(view);
		}
		
		
		tv_fx = (TextView) findViewById(R.id.tv_fx);
		tv_fx.setOnClickListener(this);
		tv_trading = (TextView) findViewById(R.id.tv_trading);
		tv_trading.setOnClickListener(this);
		tv_house_type = (TextView) findViewById(R.id.tv_house_type);
		tv_house_type.setOnClickListener(this);
		
		cb_all = (CheckBox) findViewById(R.id.cb_all);
		// Checking this box checks all facility boxes, and unchecking it clears all of them,
		// including ones picked by hand.
		cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					for (CheckBox cb:viewRentFlagList) {
						cb.setChecked(true);
					}
				}
				else {
					for (CheckBox cb:viewRentFlagList) {
						cb.setChecked(false);
					}
				}
			}
		});
		
		
		et_desc = (ClearEditText) findViewById(R.id.et_desc);
		et_price = (ClearEditText) findViewById(R.id.et_price);
		et_area = (ClearEditText) findViewById(R.id.et_area);
		tv_village = (TextView) findViewById(R.id.tv_village);
		tv_village.setOnClickListener(this);
		bt_sure = (Button) findViewById(R.id.bt_sure);
		bt_sure.setOnClickListener(this);
		rg_type = (RadioGroup) findViewById(R.id.rg_type);
		// Each radio listener stores the label of the chosen button in a field that submit later
		// validates and copies; the rent type is the only one of these fields with a default.
		rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb1:
						demandRentSec_RentType="整租";
						break;
					case R.id.rb2:
						demandRentSec_RentType="主卧/合租";
						break;
					case R.id.rb3:
						demandRentSec_RentType="次卧/合租";
						break;
				}
			}
		});
		rg_decorate = (RadioGroup) findViewById(R.id.rg_decorate);
		rg_floor = (RadioGroup) findViewById(R.id.rg_floor);
		rg_cx = (RadioGroup) findViewById(R.id.rg_cx);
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
				}
			}
		});
	}
	
	/**
	 * Fills the picker lists; it appends, so calling it a second time would duplicate every entry.
	 */
	private void getDialogData() {
		housetTypeArray = getResources().getStringArray(R.array.house_type);
		housetTypeItems.addAll(Arrays.asList(housetTypeArray));
		
		// 选项1
		for (int i = 1; i < 11; i++) {
			options1Items.add(i + "室");
		}
		
		// 选项2
		for (int i = 0; i < 11; i++) {
			options2Items.add(i + "厅");
		}
		
		// 选项3
		for (int i = 0; i < 11; i++) {
			options3Items.add(i + "卫");
		}
		
		// 交易方式
		tradingItems.addAll(Arrays.asList(tradingArray));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onErrorPagerClick() {
		
	}


	/**
	 * Builds a fresh three-column picker on each tap. Choosing positions 2, 1 and 1 gives 3室 + 1厅
	 * + 1卫, which is stored in fxStr and shown in tv_fx.
	 */
	private void initFxDialog() {
		fxDialog = new SelectThreeDialog(this);
		fxDialog.setDrawable(drawable);
		fxDialog.setData(options1Items, options2Items, options3Items);
		
		fxDialog.setOnSelectListener(new SelectThreeDialog.OnSelectListener() {
			@Override
			public void onSelect(int position, int position2, int position3) {
				fxStr = options1Items.get(position) + options2Items.get(position2) + options3Items.get(position3);
				tv_fx.setText(fxStr);
				fxDialog.dismiss();
			}
		});
		
		fxDialog.show();
	}
	
	
	/**
	 * Builds a fresh single-column picker on each tap; the chosen term goes to tradingStr and
	 * tv_trading.
	 */
	private void initTradingDialog() {
		tradingDialog = new SelectDialog(this);
		tradingDialog.setDrawable(drawable);
		tradingDialog.setTitle("选择交易方式");
		tradingDialog.setData(tradingItems);
		tradingDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
			
			@Override
			public void onSelect(int position) {
				tradingStr = tradingItems.get(position);
				tv_trading.setText(tradingStr);
				tradingDialog.dismiss();
			}
		});
		tradingDialog.show();
	}
	
	
	/**
	 * Item 0 opens the camera and item 1 the multi-select album; both report to
	 * mOnHanlderResultCallback, each with its own request code.
	 */
	private void initDialog() {
		camDialog = new MaterialDialog.Builder(this)
				.title("请选择获取图片方式")
				.adapter(new ArrayAdapter<String>(PublishRentHouseActivity.this, android.R.layout.simple_list_item_1, items),
						new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
								// Rebuilt here so the picker is given the current imgList as
								// already selected.
								initConfig();
								switch (which) {
									case 0://相机
										GalleryFinal.openCamera(AppConfig.REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
										camDialog.dismiss();
										break;
									case 1://相册
										GalleryFinal.openGalleryMuti(AppConfig.REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
										camDialog.dismiss();
										break;
								}
							}
						})
				.build();
	}
	
	/**
	 * Re-initialises GalleryFinal with a new config on every use: at most AppConfig.MAXNUM picks,
	 * with camera, preview and crop enabled, the crop replacing the source file, and imgList
	 * passed as the selection.
	 */
	private void initConfig() {
		ThemeConfig themeConfig = ThemeConfig.DEFAULT;
		functionConfigBuilder = new FunctionConfig.Builder();

		ImageLoader imageLoader = new GlideImageLoader();
		PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

		functionConfigBuilder.setMutiSelectMaxSize(AppConfig.MAXNUM);
		functionConfigBuilder.setEnableCamera(true);
		functionConfigBuilder.setEnablePreview(true);
		functionConfigBuilder.setCropReplaceSource(true);
		functionConfigBuilder.setEnableCrop(true);
		functionConfigBuilder.setSelected(imgList);

		functionConfig = functionConfigBuilder.build();

		CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
				.setFunctionConfig(functionConfig).setPauseOnScrollListener(pauseOnScrollListener).setNoAnimcation(false)
				.setDebug(true).build();
		GalleryFinal.init(coreConfig);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.tv_fx:
				initFxDialog();
				break;
			case R.id.bt_sure:
				// Submit. Each check below returns early with a toast, so fields set on param
				// before a failed check stay there until the next attempt.
				param.setCheckCode("N");
				param.setRentHouse_Describe(et_desc.getText().toString());
				param.setRentHouse_Id(rentHouse_Id);
				param.setRentHouse_RentType(demandRentSec_RentType);
				// A location counts as given if either an area id or an area name is present.
				if(secHousing_SecBuild_Id==0&&TextUtils.isEmpty(rentHouse_Area_Name)){
					Toast.makeText(this, "请输入房子所在小区!", Toast.LENGTH_SHORT).show();
					return;
				}else{
					param.setRentHouse_Area_Id(secHousing_SecBuild_Id);
					param.setRentHouse_Area_Name(rentHouse_Area_Name);
				}
				// Joins the checked tag ids with commas and drops the trailing comma: ids 3 and 7
				// give 3,7, and no checked tag gives an empty string.
				StringBuilder sb = new StringBuilder();
				for (CheckBox cb : viewFlagList) {
					if (cb.isChecked()) {
						sb.append(cb.getTag()).append(",");
					}
				}
				if (sb.length() > 0) {
					param.setRentHouse_Marks(sb.substring(0, sb.length() - 1));
				} else {
					param.setRentHouse_Marks("");
				}
				
				
				if (TextUtils.isEmpty(fxStr)) {
					Toast.makeText(this, "请输入房子的户型!", Toast.LENGTH_SHORT).show();
					return;
				}else {
					param.setRentHouse_FangxingId(fxStr);
				}
				
				
				// Blank and unparsable text get the same prompt: 1500 becomes 1500.0f, while abc
				// throws and returns.
				String price = et_price.getText().toString();
				if (TextUtils.isEmpty(price)) {
					Toast.makeText(this, "请输入房子的租金!", Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						param.setRentHouse_RentPrice(Float.parseFloat(price));
					} catch (NumberFormatException e) {
						Toast.makeText(this, "请输入房子的租金!", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				
				// Same rule as the rent: blank or non-numeric area text stops the submit.
				String square = et_area.getText().toString();
				if (TextUtils.isEmpty(square)) {
					Toast.makeText(this, "请输入房子的具体面积!", Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						param.setRentHouse_SpecificArea(Float.parseFloat(square));
					} catch (NumberFormatException e) {
						Toast.makeText(this, "请输入房子的具体面积!", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				if (TextUtils.isEmpty(tradingStr)) {
					Toast.makeText(this, "请输入租房交易方式!", Toast.LENGTH_SHORT).show();
					return;
				} else {
					param.setRentHouse_Contract(tradingStr);
				}
				// Maps each checkbox index to a facility flag of Y or N; indices above 11 are
				// ignored, and with fewer boxes the remaining flags are not set.
				for (int i = 0; i < viewRentFlagList.size(); i++) {
					switch (i) {
						case 0:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Bed("Y");
							} else {
								param.setRoomFacilities_Bed("N");
							}
							break;
						case 1:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Washer("Y");
							} else {
								param.setRoomFacilities_Washer("N");
							}
							break;
						case 2:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Broadband("Y");
							} else {
								param.setRoomFacilities_Broadband("N");
							}
							break;
						case 3:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Air("Y");
							} else {
								param.setRoomFacilities_Air("N");
							}
							break;
						case 4:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_TV("Y");
							} else {
								param.setRoomFacilities_TV("N");
							}
							break;
						case 5:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Refrigerator("Y");
							} else {
								param.setRoomFacilities_Refrigerator("N");
							}
							break;
						case 6:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Cupboard("Y");
							} else {
								param.setRoomFacilities_Cupboard("N");
							}
							break;
						case 7:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Heater("Y");
							} else {
								param.setRoomFacilities_Heater("N");
							}
							break;
						case 8:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Sofa("Y");
							} else {
								param.setRoomFacilities_Sofa("N");
							}
							break;
						case 9:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Desk("Y");
							} else {
								param.setRoomFacilities_Desk("N");
							}
							break;
						case 10:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Cook("Y");
							} else {
								param.setRoomFacilities_Cook("N");
							}
							break;
						case 11:
							if (viewRentFlagList.get(i).isChecked()) {
								param.setRoomFacilities_Balcony("Y");
							} else {
								param.setRoomFacilities_Balcony("N");
							}
							break;
					}
				}
				// These four values come only from radio or dialog picks or from an edit-mode
				// load, so each must be chosen before submitting.
				if(TextUtils.isEmpty(houseDecorate)){
					Toast.makeText(this, "请选择装修类型!", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(houseFloor)){
					Toast.makeText(this, "请选择楼层!", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(houseCX)){
					Toast.makeText(this, "请选择朝向!", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(houseType)){
					Toast.makeText(this, "请选择房屋类型!", Toast.LENGTH_SHORT).show();
					return;
				}
				param.setRentHouse_Decorate(houseDecorate);
				param.setRentHouse_FloorsTypes(houseFloor);
				param.setRentHouse_HousingTypes(houseType);
				param.setRentHouse_Toward(houseCX);
				// A user id of 0 means not logged in: the request and photo list go to
				// InputOwnerActivity with from set to 2 instead of being posted.
				if(MainApp.theApp.userId==0){
					Intent intent = new Intent(PublishRentHouseActivity.this,
							InputOwnerActivity.class);
					intent.putExtra("from",2);
					//用户没有登录，将参数和图片传到填写业主信息页面，图片不随参数传递
					param.setListRentHouse_ScanImage(null);
					intent.putExtra("param",param);
					// imgList goes as its own extra, so the next screen gets the photo entries
					// rather than the Base64 strings.
					intent.putExtra("imgs",imgList);
					startActivity(intent);
				}else {
					//跟登录后的id进行绑定
					param.setRentHouse_User_Id(MainApp.theApp.userId);
					// Owner phone, name and agent id come from the logged-in user held by MainApp.
					param.setRentHouse_OwnerTel(MainApp.theApp.mLoginUtil.getUser().getUser_Phone());
					param.setRentHouse_OwnerName(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
					param.setRentHouse_Agent_Id(MainApp.theApp.mLoginUtil.getUser().getUser_Agent_Id());
					// Origin type is 1 for user class 3 and 2 for every other class.
					param.setRentHouse_OriginType(MainApp.theApp.mLoginUtil.getUser().getUser_Class()==3 ? 1 : 2);
					AddRentSecHousing(param);
				}
				break;
			case R.id.tv_house_type:
				initHouseTypeDialog();
				break;
			case R.id.tv_village:
				Intent intent = new Intent(PublishRentHouseActivity.this,
						AreaListActivity.class);
				// The chosen area comes back through onActivityResult under SELECT_AREA.
				startActivityForResult(intent, AppConfig.SELECT_AREA);
				break;
			case R.id.tv_trading:
				initTradingDialog();
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with data updates the area; a missing areaId gives 0, and the returned
		// name is kept either way.
		if (requestCode == AppConfig.SELECT_AREA && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				secHousing_SecBuild_Id = data.getIntExtra("areaId",0);
				rentHouse_Area_Name = data.getStringExtra("areaName");
				tv_village.setText(rentHouse_Area_Name);
			}
		}
	}
	
	/**
	 * Fresh picker on each tap over R.array.house_type; the choice goes to houseType, which submit
	 * requires.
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
	
	/**
	 * Posts the request as JSON under the form key param. On code 0 the screen closes; the
	 * server's desc is shown whether or not the post succeeded, and a body that fails to parse
	 * shows a network message instead.
	 */
	private void AddRentSecHousing(AddRentHouseJson param) {
		progressDialog.show();
		String[] key = new String[] {
				"param"
		};
		String[] value = new String[] {
				FastJsonTools.toJson(param)
		};
		HttpRequest.getInstance(this, false).postForString("https://app.rental.example/Id_Login.asmx/AddRentHouse_1_4", key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				// Dismissed before parsing, so the progress dialog closes on every path, including
				// a null result.
				progressDialog.dismiss();
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc=json.getString("desc");
						if (code==0) {
							//处理成功返回就关闭
							finish();
						}
						Toast.makeText(PublishRentHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(PublishRentHouseActivity.this, "网络不稳定！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	
	/**
	 * Loads the tag list for the given class. A code-0 body is read as
	 * content.secHouseType.listMarks, a JSON array of MarksData, and each entry becomes a
	 * checkbox.
	 */
	private void GetSecHouseTypeList(SecHouseTypeJson param) {
		String[] key = new String[] {
				"param"
		};
		String[] value = new String[] {
				FastJsonTools.toJson(param)
		};
		HttpRequest.getInstance(this, false).postForString("https://app.rental.example/Id_Index.asmx/GetSecHouseTypeList", key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc=json.getString("desc");
						if (code==0) {
							JSONObject content=json.getJSONObject("content");
							JSONObject secHouseType=content.getJSONObject("secHouseType");
							String listMarks=secHouseType.getString("listMarks");
							List<MarksData> tempListm = FastJsonTools.getArrayJson(listMarks, MarksData.class);
							if(tempListm!=null){
								mdList.clear();
								mdList.addAll(tempListm);
								for(final MarksData mark : mdList){
									View view = LayoutInflater.from(PublishRentHouseActivity.this).inflate(R.layout.flow_item_layout, null);
									final CheckBox cb = (CheckBox) view.findViewById(R.id.cb_flag);
									cb.setText(mark.getMarks_Name());
									// The tag stores the mark id that submit joins and that edit
									// mode compares as a string.
									cb.setTag(mark.getMarks_Id());
									viewFlagList.add(cb);
									fl_flag.addView(view);
									// Runs after the box has toggled, so isChecked is the new
									// state: unchecking decrements the count, and checking a
									// fourth box is undone with a toast, which keeps at most 3
									// boxes checked.
									cb.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if(!cb.isChecked()){
												//取消选中，个数-1
												selectMarkCount--;
												cb.setChecked(false);
											}else{
												//选中操作
												if(selectMarkCount< 3){
													selectMarkCount++;
													cb.setChecked(true);
												}else{
													Toast.makeText(PublishRentHouseActivity.this, "您最多可选择三个标签!", Toast.LENGTH_SHORT).show();
													cb.setChecked(false);
												}
											}
										}
									});
								}
							}
							//判断是否修改
							if(rentHouse_Id>0){
								// The listing is loaded only after the tags exist, so its saved
								// ids can be checked; a non-zero code skips the load.
								GetRentHouseInfo(rentHouse_Id);
							}
						}else{
							Toast.makeText(PublishRentHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						//判断是否修改
						if(rentHouse_Id>0){
							// A parse failure still loads the listing, though possibly with no tag
							// checkboxes to match.
							GetRentHouseInfo(rentHouse_Id);
						}
					}
				}
			}
		});
	}
	/**
	 * Fetches one listing by id and fills both the widgets and the state fields that submit
	 * validates, so an unchanged edit passes validation with the stored values.
	 */
	private void GetRentHouseInfo(int houseId) {
		progressDialog.show();
		String[] key = new String[] {
				"param"
		};
		GetRentHouseInfoJson param = new GetRentHouseInfoJson();
		param.setRentHouse_Id(houseId);
		String[] value = new String[] {
				FastJsonTools.toJson(param)
		};
		HttpRequest.getInstance(this, false).postForString("https://app.rental.example/Id_Login.asmx/GetRentHouseInfo", key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						String desc = json.getString("desc");
						if (code == 0) {
							JSONObject content = json.getJSONObject("content");
							String rentInfo = content.getString("rentInfo");
							// Parsed from the rentInfo string; a null result leaves the form
							// untouched but still closes the dialog.
							rentHouingData = FastJsonTools.getJson(rentInfo, RentHouseData.class);
							if(rentHouingData !=null){
								String price = "" + rentHouingData.getRentHouse_RentPrice();
								et_price.setText(price);
								tv_fx.setText(rentHouingData.getRentHouse_FangxingId());
								
								String area = "" + rentHouingData.getRentHouse_SpecificArea();
								et_area.setText(area);
								
								tv_village.setText(rentHouingData.getRentHouse_Area_Name());
								tv_trading.setText(rentHouingData.getRentHouse_Contract());
								
								// Saved labels are matched to buttons by exact text; an unknown
								// label checks no button.
								if ("整租".equals(rentHouingData.getRentHouse_RentType())) {
									rg_type.check(R.id.rb1);
								} else if("主卧/合租".equals(rentHouingData.getRentHouse_RentType())){
									rg_type.check(R.id.rb2);
								} else if("次卧/合租".equals(rentHouingData.getRentHouse_RentType())){
									rg_type.check(R.id.rb3);
								}
								
								if(!TextUtils.isEmpty(rentHouingData.getRentHouse_Decorate())){
									if ("毛坯".equals(rentHouingData.getRentHouse_Decorate())) {
										rg_decorate.check(R.id.rb_zx1);
									} else if("简装".equals(rentHouingData.getRentHouse_Decorate())){
										rg_decorate.check(R.id.rb_zx2);
									} else if("精装".equals(rentHouingData.getRentHouse_Decorate())){
										rg_decorate.check(R.id.rb_zx3);
									} else if("豪装".equals(rentHouingData.getRentHouse_Decorate())){
										rg_decorate.check(R.id.rb_zx4);
									}
								}
								
								if(!TextUtils.isEmpty(rentHouingData.getRentHouse_FloorsTypes())){
									if ("低楼层".equals(rentHouingData.getRentHouse_FloorsTypes())) {
										rg_floor.check(R.id.rb_fl1);
									} else if("中楼层".equals(rentHouingData.getRentHouse_FloorsTypes())){
										rg_floor.check(R.id.rb_fl2);
									} else if("高楼层".equals(rentHouingData.getRentHouse_FloorsTypes())){
										rg_floor.check(R.id.rb_fl3);
									}
								}
								
								if(!TextUtils.isEmpty(rentHouingData.getRentHouse_Toward())){
									if("朝东".equals(rentHouingData.getRentHouse_Toward())){
										rg_cx.check(R.id.rb_cx1);
									}else if("朝南".equals(rentHouingData.getRentHouse_Toward())){
										rg_cx.check(R.id.rb_cx2);
									}else if("朝西".equals(rentHouingData.getRentHouse_Toward())){
										rg_cx.check(R.id.rb_cx3);
									}else if("朝北".equals(rentHouingData.getRentHouse_Toward())){
										rg_cx.check(R.id.rb_cx4);
									}
								}
								
								tv_house_type.setText(rentHouingData.getRentHouse_HousingTypes());
								et_desc.setText(rentHouingData.getRentHouse_Describe());
								if(!TextUtils.isEmpty(rentHouingData.getRentHouse_Marks())){
									//添加标签
									String[] marksArray = rentHouingData.getRentHouse_Marks().split(",");
									// The count is set to the number of saved ids, including any
									// that match no checkbox.
									selectMarkCount = marksArray.length;
									for(String ids : marksArray) {
										for (CheckBox cb : viewFlagList) {
											if (cb.getTag().toString().equals(ids)) {
												//添加选中
												cb.setChecked(true);
											}
										}
									}
								}
								// Copied after the widgets, so these fields hold the stored values
								// even where a radio listener already ran on check.
								demandRentSec_RentType = rentHouingData.getRentHouse_RentType();
								secHousing_SecBuild_Id = rentHouingData.getRentHouse_Area_Id();
								rentHouse_Area_Name = rentHouingData.getRentHouse_Area_Name();
								fxStr = rentHouingData.getRentHouse_FangxingId();
								tradingStr = rentHouingData.getRentHouse_Contract();
								houseType = rentHouingData.getRentHouse_HousingTypes();
								houseDecorate = rentHouingData.getRentHouse_Decorate();
								houseFloor = rentHouingData.getRentHouse_FloorsTypes();
								houseCX = rentHouingData.getRentHouse_Toward();
								
								// Server photos switch the grid to read-only mode with paths
								// loaded as stored; with no photos, editing stays enabled.
								if (rentHouingData.getListRentHouse_ScanImage() != null&& rentHouingData.getListRentHouse_ScanImage().size()>0) {
									canEditPicture=false;
									imgList.clear();
									for (String img : rentHouingData.getListRentHouse_ScanImage())
									{
										PhotoInfo info=new PhotoInfo();
										info.setPhotoPath(img);
										imgList.add(info);
									}
									adapter.notifyDataSetChanged();
								}else {
									canEditPicture=true;
								}
									// Facility flags use the same index order as submit; reaching
									// get(11) needs at least 12 facility boxes, and fewer would
									// throw into the catch below.
									if ("Y".equals(rentHouingData.getRoomFacilities_Bed())) {
										viewRentFlagList.get(0).setChecked(true);
									}else {
										viewRentFlagList.get(0).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Washer())) {
										viewRentFlagList.get(1).setChecked(true);
									}else {
										viewRentFlagList.get(1).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Broadband())) {
										viewRentFlagList.get(2).setChecked(true);
									}else {
										viewRentFlagList.get(2).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Air())) {
										viewRentFlagList.get(3).setChecked(true);
									}else {
										viewRentFlagList.get(3).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_TV())) {
										viewRentFlagList.get(4).setChecked(true);
									}else {
										viewRentFlagList.get(4).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Refrigerator())) {
										viewRentFlagList.get(5).setChecked(true);
									}else {
										viewRentFlagList.get(5).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Cupboard())) {
										viewRentFlagList.get(6).setChecked(true);
									}else {
										viewRentFlagList.get(6).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Heater())) {
										viewRentFlagList.get(7).setChecked(true);
									}else {
										viewRentFlagList.get(7).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Sofa())) {
										viewRentFlagList.get(8).setChecked(true);
									}else {
										viewRentFlagList.get(8).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Desk())) {
										viewRentFlagList.get(9).setChecked(true);
									}else {
										viewRentFlagList.get(9).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Cook())) {
										viewRentFlagList.get(10).setChecked(true);
									}else {
										viewRentFlagList.get(10).setChecked(false);
									}
									if ("Y".equals(rentHouingData.getRoomFacilities_Balcony())) {
										viewRentFlagList.get(11).setChecked(true);
									}else {
										viewRentFlagList.get(11).setChecked(false);
									}
								}
							progressDialog.dismiss();
						} else {
							progressDialog.dismiss();
							Toast.makeText(PublishRentHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						progressDialog.dismiss();
					}
				}
			}
		});
	}
	/**
	 * Grid of the photos in imgList plus one trailing add tile, reading imgList, canEditPicture
	 * and rentHouse_Id from the activity.
	 */
	public class ImgGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		
		public ImgGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// Adds the add-tile cell until the list reaches AppConfig.MAXNUM: with 3 photos the
			// count is 4, and at MAXNUM only the photos are shown.
			return imgList.size() != AppConfig.MAXNUM ? imgList.size() + 1 : AppConfig.MAXNUM;//最多九个图片
		}
		
		@Override
		public Object getItem(int position) {
			// Items and ids are unused; the grid click handler works from the position alone.
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Holder pattern: the layout is inflated once and its ImageView kept in the view's tag
			// for reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_item_published_pic, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grid_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Square side is a fifth of MainApp.theApp.width less dip2px(6f): with a width of 1080
			// and an 18-pixel result, each side is 216 - 18 = 198.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApp.theApp.width / 5 - DensityUtils.dip2px(PublishRentHouseActivity.this, 6f),
					MainApp.theApp.width / 5 - DensityUtils.dip2px(PublishRentHouseActivity.this, 6f));
			
			holder.image.setLayoutParams(lp);
			
			// The cell at imgList.size() is the add tile; it is hidden for an edited listing whose
			// photos came from the server.
			if (position == imgList.size()) {
				
				com.belvetor.houseapp.imageload.GlideImageLoader.setImageViewById(PublishRentHouseActivity.this, R.mipmap.icon_add_picture, holder.image);
				if(!canEditPicture&&rentHouse_Id!=0){
					holder.image.setVisibility(View.GONE);
				}
				if (position == AppConfig.MAXNUM) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				if(!canEditPicture&&rentHouse_Id!=0){
					//网络图片,直接加载网络图路径
					com.belvetor.houseapp.imageload.GlideImageLoader.setImageViewByUrl(PublishRentHouseActivity.this, imgList.get(position).getPhotoPath(), holder.image);
				}else{
					com.belvetor.houseapp.imageload.GlideImageLoader.setImageViewByUrl(PublishRentHouseActivity.this, "file:///" + imgList.get(position).getPhotoPath(), holder.image);
				}
			}
			
			return convertView;
		}
		
		public class ViewHolder {
			public ImageView image;
		}
	}
}
