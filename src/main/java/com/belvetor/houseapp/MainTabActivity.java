/*
 * Hosts the app's four main tabs and a publish menu, swapping tab fragments inside fl_content and
 * starting the chat login and a version check when the screen first loads. Clicks on the tab views
 * and the publish view arrive in onClick, which routes them to showTab or showPublish. showTab
 * keeps one fragment per tab in the fragments array, tagged "tab0" to "tab3", and hides every one
 * but the chosen fragment. The static index outlives each instance, so initData and onNewIntent
 * reopen the last tab. The message and mine tabs, and the add-customer menu item, send a user with
 * no saved login to LoginActivity through toLogin.
 */
package com.belvetor.houseapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.activity.AddCustomerActivity;
import com.belvetor.houseapp.activity.AskBuyHouseActivity;
import com.belvetor.houseapp.activity.AskRentHouseActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.activity.PublishRentHouseActivity;
import com.belvetor.houseapp.activity.PublishSaleHouseActivity;
import com.belvetor.houseapp.base.BaseActivity;
import com.belvetor.houseapp.bean.AppVersionInfo;
import com.belvetor.houseapp.bean.UserCommonInfo;
import com.belvetor.houseapp.common.API;
import com.belvetor.houseapp.fragment.ConversationListFragment;
import com.belvetor.houseapp.fragment.FragmentHome;
import com.belvetor.houseapp.fragment.FragmentMine;
import com.belvetor.houseapp.fragment.FragmentTabMyAttention;
import com.belvetor.houseapp.jsonparams.BaseJson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;

import obtenix.ApkDownLoad;

/**
 * 主界面：首页、消息、关注房源、我的 四个标签，中间为发布入口；启动时检查版本
 */
public class MainTabActivity extends BaseActivity {
	/**
	 * Static, so the chosen tab carries over to a new instance; showTab writes it only after the
	 * login check passes, so a redirect to login leaves the previous tab recorded.
	 */
	public static int index = 0; // 当前标签

	/**
	 * Indexed like tabs: 0 home, 1 conversations, 2 attention, 3 mine. An entry stays null until
	 * its tab is first shown or its fragment is found by tag.
	 */
	private final Fragment[] fragments = new Fragment[4];
	private TextView[] tabs;
	private TextView tv_unread;

	@Override
	protected void onBeforeSetContentLayout() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_main_tab_layout;
	}

	@Override
	protected void initView() {
		// The order here must match the fragments array and the numbers passed in onClick, because
		// showTab marks tabs[j] selected for the same j it shows.
		tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_message),
				(TextView) findViewById(R.id.tab_attention), (TextView) findViewById(R.id.tab_mine)};
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		findViewById(R.id.tab_publish).setOnClickListener(this);
		tv_unread = (TextView) findViewById(R.id.tv_unread);
	}

	@Override
	protected void initData() {
		// 没有 hxlogin（不是刚从登录页过来）而有保存的登录时，登录聊天
		if (getIntent().getIntExtra("hxlogin", 0) == 0) {
			chatLogin();
		}
		// On a first launch index is 0, so home shows; if index still holds 1 or 3 and nobody is
		// logged in, the user is sent to login and no fragment is added.
		showTab(index);
		checkVersion();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this intent's extras, not the
		// ones the activity was first started with.
		setIntent(intent);
		showTab(index);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back to the front, such as after leaving a chat, so the
		// badge is recounted.
		updateUnreadLabel();
	}

	@Override
	protected void onErrorPagerClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_home:
				showTab(0);
				break;
			case R.id.tab_message:
				showTab(1);
				break;
			case R.id.tab_attention:
				showTab(2);
				break;
			case R.id.tab_mine:
				showTab(3);
				break;
			case R.id.tab_publish:
				showPublish();
				break;
			default:
				break;
		}
	}

	private void showTab(int i) {
		// 消息、我的 读取登录用户，未登录先去登录
		if ((i == 1 || i == 3) && toLogin()) {
			return;
		}
		// The messages tab needs the chat account signed in; chatLogin does nothing if the chat
		// client already has a current user.
		if (i == 1) {
			chatLogin();
		}
		index = i;
		// All hides, shows and adds go into one transaction. Each slot is first looked up by its
		// tag, so fragments restored after the activity is recreated are reused instead of added
		// again. Example: showTab(2) with only home added hides "tab0", adds a new
		// FragmentTabMyAttention as "tab2", and leaves the null slots 1 and 3 alone.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int j = 0; j < fragments.length; j++) {
			if (fragments[j] == null) {
				fragments[j] = getSupportFragmentManager().findFragmentByTag("tab" + j);
			}
			if (j == i) {
				if (fragments[j] == null) {
					fragments[j] = j == 0 ? new FragmentHome() : j == 1 ? new ConversationListFragment()
							: j == 2 ? new FragmentTabMyAttention() : new FragmentMine();
					ft.add(R.id.fl_content, fragments[j], "tab" + j);
				} else {
					ft.show(fragments[j]);
				}
			} else if (fragments[j] != null) {
				ft.hide(fragments[j]);
			}
			tabs[j].setSelected(j == i);
		}
		// Allows the commit even after the activity's state has been saved, as can happen when
		// onNewIntent calls showTab; such a switch may be lost on restore.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 未登录时去登录页，返回 true
	 */
	private boolean toLogin() {
		// Returns false when a user is stored so the caller goes on; otherwise opens LoginActivity
		// with from=1 and returns true so the caller stops.
		if (MainApp.theApp.mLoginUtil.getUser() != null) {
			return false;
		}
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("from", 1);
		startActivity(intent);
		return true;
	}

	/**
	 * 发布入口
	 */
	private void showPublish() {
		// The position from the dialog indexes both this array and the items list below, so the
		// two must stay in the same order; position 4, the last item, opens AddCustomerActivity.
		final Class<?>[] screens = {PublishSaleHouseActivity.class, PublishRentHouseActivity.class,
				AskBuyHouseActivity.class, AskRentHouseActivity.class, AddCustomerActivity.class};
		new MaterialDialog.Builder(this)
				.title("发布")
				.items("我要卖房", "我要出租", "发布求购", "发布求租", "添加客户")
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
						// 添加客户需要登录用户；其余发布页自己处理未登录
						if (screens[position] == AddCustomerActivity.class && toLogin()) {
							return;
						}
						startActivity(new Intent(MainTabActivity.this, screens[position]));
					}
				})
				.show();
	}

	/**
	 * 用保存的账号登录聊天
	 */
	private void chatLogin() {
		UserCommonInfo user = MainApp.theApp.mLoginUtil.getUser();
		// Returns early when there is no stored user, when the chat client already has a current
		// user, or when either chat credential is null, so once signed in, later calls from
		// initData and showTab do nothing.
		if (user == null || EMClient.getInstance().getCurrentUser() != null
				|| user.getUser_EmName() == null || user.getUser_EmPassword() == null) {
			return;
		}
		EMClient.getInstance().login(user.getUser_EmName(), user.getUser_EmPassword(), new EMCallBack() {
			@Override
			public void onSuccess() {
				// On success the stored conversations are loaded into the chat client's memory.
				EMClient.getInstance().chatManager().loadAllConversations();
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
			}
		});
	}

	/**
	 * 刷新未读消息数
	 */
	public void updateUnreadLabel() {
		// A count of 0 hides the badge; a count of 3 shows "3".
		int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		tv_unread.setText(String.valueOf(count));
		tv_unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 检查新版本，保存系统参数
	 */
	private void checkVersion() {
		String[] key = {"param"};
		// The request carries a single form field "param" whose value is the JSON of a fresh
		// BaseJson.
		String[] value = {FastJsonTools.toJson(new BaseJson())};
		HttpRequest.getInstance(this, false).postForString(API.GETAGENTAPPVERSION, key, value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				if (result == null) {
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					// Any code other than 0 leaves the saved parameters and the MainApp fields
					// unchanged.
					if (json.getInt("code") != 0) {
						return;
					}
					final AppVersionInfo info = FastJsonTools.getJson(json.getString("content"), AppVersionInfo.class);
					if (info == null) {
						return;
					}
					MainApp app = MainApp.theApp;
					// Values are saved through mLoginUtil first and then read back into the
					// MainApp fields, so the in-memory copy matches what was stored.
					app.mLoginUtil.saveOtherInfo(info.getSystem_BusinessRate(), info.getSystem_HouseFoundRate(),
							info.getSystem_BusinessPro(), info.getSystem_CustomerTel());
					app.System_BusinessRate = app.mLoginUtil.getSystem_BusinessRate();
					app.System_HouseFoundRate = app.mLoginUtil.getSystem_HouseFoundRate();
					app.System_BusinessPro = app.mLoginUtil.getSystem_BusinessPro();
					app.System_CustomerTel = app.mLoginUtil.getSystem_CustomerTel();
					// Compared as floats: a server version of 1.3 against an installed versionName
					// of "1.2" shows the dialog. A versionName that is not a number throws
					// NumberFormatException, which the catch below prints, and no dialog appears.
					if (info.getAppVersion() > Float.parseFloat(getPackageManager()
							.getPackageInfo(getPackageName(), 0).versionName)) {
						new MaterialDialog.Builder(MainTabActivity.this)
								.title("发现新版本")
								.content("是否下载更新？")
								.positiveText("更新")
								.negativeText("取消")
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
										Toast.makeText(MainTabActivity.this, "正在后台下载", Toast.LENGTH_SHORT).show();
										// Starts the APK download through ApkDownLoad under the
										// file name houseapp.apk, titled with the app name.
										new ApkDownLoad(MainTabActivity.this).download(info.getAppDownUrl(),
												"houseapp.apk", getString(R.string.app_name), true);
									}
								})
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
