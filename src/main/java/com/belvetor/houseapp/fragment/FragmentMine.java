/*
 * Shows the signed-in user's account page and sends each tap to another screen, the phone dialer,
 * a share sheet or a logout prompt. initView binds the views, registers this fragment as the click
 * listener for every tappable view and builds the logout dialog once; onClick then dispatches by
 * view id. onResume reloads the avatar, name, boss badge and header image from the login helper
 * whenever userId is positive. Confirming logout signs out of the chat client, opens
 * LoginActivity, clears the local login through backLogin and finishes MainTabActivity, in that
 * order.
 */
package com.belvetor.houseapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.AccountManageActivity;
import com.belvetor.houseapp.activity.CompanyHouseManageActivity;
import com.belvetor.houseapp.activity.CompanyManageActivity;
import com.belvetor.houseapp.activity.CompanyRentHouseManageActivity;
import com.belvetor.houseapp.activity.CustomerListActivity;
import com.belvetor.houseapp.activity.FeedBackActivity;
import com.belvetor.houseapp.activity.IntentionListActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.activity.MyAskbuyHouseActivity;
import com.belvetor.houseapp.activity.MyAskrentHouseActivity;
import com.belvetor.houseapp.activity.WebViewActivity;
import com.belvetor.houseapp.base.BaseFragment;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.ActivityManager;
import com.belvetor.zhj.mylibrary.views.CircleImageView;

public class FragmentMine extends BaseFragment{
	private ImageView iv_icon;
	/**
	 * iv_boss is a TextView despite its prefix; it is a badge that onResume shows only for user
	 * class 1.
	 */
	private TextView tv_phone,iv_boss,tv_my_kehu,tv_my_intention,tv_my_share,tv_my_feedback,tv_about,tv_exit;
	private RelativeLayout rl_company,rl_call;
	private LinearLayout ll_sale,ll_rent,ll_askbuy,ll_askrent;
	private CircleImageView iv_photo;
	/**
	 * Built once in initView and reused on every tap of tv_exit; its own callbacks dismiss it
	 * through this field.
	 */
	private MaterialDialog mDialog;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine_layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Rereads the user on each resume, so changes made on other screens appear when the user
		// comes back; with userId 0 or below, nothing here runs and the views keep their layout
		// defaults.
		if(MainApp.theApp.userId > 0){
			PicassoImageLoader.setImageViewByUrl_df(getActivity(), MainApp.theApp.mLoginUtil.getUser().getUser_Avatar(), iv_photo, R.mipmap.icon_default_photo);
			tv_phone.setText(MainApp.theApp.mLoginUtil.getUser().getUser_Name());
			// Class 1 shows the badge; any other class uses INVISIBLE rather than GONE, so the
			// badge keeps its space and the name row does not shift.
			if(MainApp.theApp.mLoginUtil.getUser().getUser_Class() == 1){
				iv_boss.setVisibility(View.VISIBLE);
			}else{
				iv_boss.setVisibility(View.INVISIBLE);
			}
			tv_my_kehu.setVisibility(View.VISIBLE);
			// bg_top_mine is passed as the default image for the header, as icon_default_photo is
			// for the avatar above.
			PicassoImageLoader.setImageViewByUrl_df(getActivity(), MainApp.theApp.mLoginUtil.getUser().getAgent_Icon(), iv_icon, R.mipmap.bg_top_mine);
		}
	}
	
	private void initExitDialog(){
		// Uses getActivity(), so it must run while the fragment is attached, which is why initView
		// calls it.
		mDialog = new MaterialDialog.Builder(getActivity())
		.title("温馨提示")
		.content("是否退出登录？")
		.positiveText("确定")
		.negativeText("取消")
		.callback(new MaterialDialog.ButtonCallback() {
			
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				mDialog.dismiss();
				// The chat logout comes first, then the login screen starts before MainTabActivity
				// is finished, so the app always has a screen in front.
				EMClient.getInstance().logout(false, null);
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
				MainApp.theApp.mLoginUtil.backLogin();
				ActivityManager.getActivityManager().finishActivity(MainTabActivity.class);
			}
			
			@Override
			public void onNegative(MaterialDialog dialog) {
				super.onNegative(dialog);
				mDialog.dismiss();
			}
		})
		.build();
	}

@Override
protected void initView(View view) {
	// Only the avatar, the list rows, the company and call rows and the exit item get this
	// fragment as their listener; tv_phone, iv_boss and iv_icon only display data.
	iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
	iv_photo = (CircleImageView) view.findViewById(R.id.iv_photo);
	iv_photo.setOnClickListener(this);
	tv_phone = (TextView) view.findViewById(R.id.tv_phone);
	iv_boss = (TextView) view.findViewById(R.id.iv_boss);
	tv_my_kehu = (TextView) view.findViewById(R.id.tv_my_kehu);
	tv_my_intention = (TextView) view.findViewById(R.id.tv_my_intention);
	tv_my_share = (TextView) view.findViewById(R.id.tv_my_share);
	tv_my_feedback = (TextView) view.findViewById(R.id.tv_my_feedback);
	tv_about = (TextView) view.findViewById(R.id.tv_about);
	tv_exit = (TextView) view.findViewById(R.id.tv_exit);
	rl_call = (RelativeLayout) view.findViewById(R.id.rl_call);
	tv_my_kehu.setOnClickListener(this);
	tv_my_share.setOnClickListener(this);
	tv_my_feedback.setOnClickListener(this);
	tv_about.setOnClickListener(this);
	tv_exit.setOnClickListener(this);
	rl_call.setOnClickListener(this);
	tv_my_intention.setOnClickListener(this);
	
	rl_company = (RelativeLayout) view.findViewById(R.id.rl_company);
	rl_company.setOnClickListener(this);
	
	
	ll_sale = (LinearLayout) view.findViewById(R.id.ll_sale);
	ll_rent = (LinearLayout) view.findViewById(R.id.ll_rent);
	ll_askbuy = (LinearLayout) view.findViewById(R.id.ll_askbuy);
	ll_askrent = (LinearLayout) view.findViewById(R.id.ll_askrent);
	ll_sale.setOnClickListener(this);
	ll_rent.setOnClickListener(this);
	ll_askbuy.setOnClickListener(this);
	ll_askrent.setOnClickListener(this);
	
	initExitDialog();
	
}

@Override
protected void initData() {
	
}

@Override
protected void onErrorPagerClick() {
	
}

@Override
public void onClick(View v) {
	// One Intent variable, declared in the iv_photo case, is shared by the later cases because a
	// switch body is a single scope.
	switch (v.getId()) {
	case R.id.rl_call:
		// Both a null and an empty number give the toast; otherwise ACTION_DIAL opens the dialer
		// with the number filled in and leaves the call to the user.
		if(TextUtils.isEmpty(MainApp.theApp.System_CustomerTel)){
			Toast.makeText(getActivity(), "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
		}else{
			Uri uri = Uri.parse("tel:"+MainApp.theApp.System_CustomerTel);
			Intent intent= new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		}
		break;
	case R.id.rl_company:
		// Only class 1 users get company management; for other users the tap does nothing.
		if(MainApp.theApp.mLoginUtil.getUser().getUser_Class()==1){
			Intent intent = new Intent(getActivity(),CompanyManageActivity.class);
			startActivity(intent);
		}
		break;
	case R.id.iv_photo:
		Intent intent = new Intent(getActivity(),AccountManageActivity.class);
		startActivity(intent);
		break;
	case R.id.ll_sale:
		intent = new Intent(getActivity(),CompanyHouseManageActivity.class);
		// The receiving activity decides what the "from" value 1 means; sale, rent and about all
		// pass it.
		intent.putExtra("from", 1);
		startActivity(intent);
		break;
	case R.id.ll_rent:
		intent = new Intent(getActivity(),CompanyRentHouseManageActivity.class);
		intent.putExtra("from", 1);
		startActivity(intent);
		break;
	case R.id.ll_askbuy:
		intent = new Intent(getActivity(),MyAskbuyHouseActivity.class);
		startActivity(intent);
		break;
	case R.id.ll_askrent:
		intent = new Intent(getActivity(),MyAskrentHouseActivity.class);
		startActivity(intent);
		break;
	case R.id.tv_my_kehu:
		intent = new Intent(getActivity(),CustomerListActivity.class);
		// searchType 1 is passed through to CustomerListActivity without further use here.
		intent.putExtra("searchType", 1);
		startActivity(intent);
		break;
	case R.id.tv_my_intention:
		intent = new Intent(getActivity(),IntentionListActivity.class);
		startActivity(intent);
		break;
	case R.id.tv_my_share:
		showShare("http://a.app.qq.com/o/simple.jsp?pkgname=com.belvetor.houseappagency");
		break;
	case R.id.tv_my_feedback:
		intent = new Intent(getActivity(),FeedBackActivity.class);
		startActivity(intent);
		break;
	case R.id.tv_about:
		intent = new Intent(getActivity(),WebViewActivity.class);
		intent.putExtra("from", 1);
		startActivity(intent);
		break;
	case R.id.tv_exit:
		mDialog.show();
		break;

	default:
		break;
	}
}

private void showShare(String url){
	// Sets up a OnekeyShare prompt in which the title link and the shared link are the same url
	// argument; WechatFavorite is hidden from the platform list.
	OnekeyShare oks = new OnekeyShare();
	// 微信收藏
	oks.addHiddenPlatform("WechatFavorite");
	// 标题
	oks.setTitle("安家宝经纪人");
	// 标题链接
	oks.setTitleUrl(url);
	// 分享文本
	oks.setText("专为经纪人量身打造，一定让你爱不释手");
	// 图片的网络路径
	oks.setImageUrl("http://shp.qpic.cn/ma_icon/0/icon_42340443_1473044202/96");
	// 分享链接
	oks.setUrl(url);
	// 评论
	oks.setComment(this.getString(R.string.ssdk_oks_share));
	// 站点名称
	oks.setSite(this.getString(R.string.app_name));
	
	// 社区名称
	oks.setVenueName("安家宝经纪人");
	// 社区描述
	oks.setVenueDescription("专为经纪人量身打造，一定让你爱不释手");
	// Turns off single sign-on through installed client apps during authorization.
	oks.disableSSOWhenAuthorize();
	
	// 启动分享GUI
	oks.show(getActivity());
}
}
