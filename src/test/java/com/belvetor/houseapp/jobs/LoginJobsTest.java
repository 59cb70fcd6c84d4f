/*
 * Runs the sign-in and registration screens in Robolectric against a local server, taking the SMS
 * codes the server issued from server.lastCode. Login tests send a code, then supply it either by
 * typing or through a fake SMS that the screen's content observer reads. They then check which
 * screen comes next, the user id in MainApp and the chat client's current user. Registration tests
 * go through the choice screen to the agent or company form, attach a photo and confirm the
 * success dialog, then query the server for what it stored. waitFor and its wrappers pump the main
 * looper until an asynchronous answer shows up.
 */
package com.belvetor.houseapp.jobs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.AgentRegisterActivity;
import com.belvetor.houseapp.activity.CompanyRegisterActivity;
import com.belvetor.houseapp.activity.GoRegisterActivity;
import com.belvetor.houseapp.activity.LoginActivity;
import com.belvetor.houseapp.utils.SMSContentObserverTest;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1–A3: log in with phone and SMS code, register as an agent, register a company. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {
	/**
	 * Logging in with this phone sets MainApp's user id to 2, which the tests assert.
	 */
	private static final String AGENT = "13800000002";
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Logs the chat client out before each test so a session from an earlier login cannot make
		// getCurrentUser non-null.
		EMClient.getInstance().logout(true, null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void a1_loginWithSmsCodeSignsIntoChatAndOpensMain() {
		// Registers SmsProvider under the sms authority so the insert and change notice below
		// reach the observer LoginActivity sets up.
		Robolectric.setupContentProvider(SMSContentObserverTest.SmsProvider.class, "sms");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, AGENT);
		login.findViewById(R.id.tv_send).performClick();
		waitForToast("发送验证码成功!");

		// the SMS with the code arrives: the observer fills it in
		ContentValues sms = new ContentValues();
		// The body embeds the code the server has just sent to this phone.
		sms.put("body", "【房产】您的验证码是" + server.lastCode(AGENT) + "，5分钟内有效。");
		Uri inbox = Uri.parse("content://sms/inbox");
		RuntimeEnvironment.getApplication().getContentResolver().insert(inbox, sms);
		// Notifies observers of the inbox uri; the code field is then polled until the observer
		// has filled it.
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(inbox, null);
		EditText code = (EditText) login.findViewById(R.id.et_code);
		waitFor(() -> code.length() > 0);
		assertEquals(server.lastCode(AGENT), code.getText().toString());

		login.findViewById(R.id.bt_login).performClick();
		// Login answers asynchronously, so the test peeks until a start is queued, leaving the
		// intent for getNextStartedActivity to take.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		// hxlogin carries 1000 on this path; the agent registration in a2 starts the main screen
		// without it.
		assertEquals(1000, next.getIntExtra("hxlogin", 0));
		assertTrue(login.isFinishing());
		assertEquals(2, MainApp.theApp.userId);
		// Without the from extra, login also signs the chat client in under the phone number.
		assertEquals(AGENT, EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void a1_loginFromDetailOnlyClosesTheScreen() {
		// from = 1 means the login only finishes: it starts nothing and leaves chat signed out.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("from", 1)).setup().get();
		type(login, R.id.et_account, AGENT);
		login.findViewById(R.id.tv_send).performClick();
		waitForToast("发送验证码成功!");
		type(login, R.id.et_code, server.lastCode(AGENT));
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(2, MainApp.theApp.userId);
		assertNull(EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void a1_closedLoginScreenStopsWatchingSms() {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		ShadowContentResolver resolver = shadowOf(login.get().getContentResolver());
		Uri sms = Uri.parse("content://sms/");
		assertEquals(1, resolver.getContentObservers(sms).size());
		// Running the full teardown must unregister it, taking the count from 1 to none.
		login.pause().stop().destroy();
		assertTrue(resolver.getContentObservers(sms).isEmpty());
	}

	@Test
	public void a1_loginMistakesAreToldAndNobodyIsLoggedIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_send).performClick();
		assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
		// Seven digits: the length check rejects it before any code is looked at.
		type(login, R.id.et_account, "1380000");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("输入的手机号码有误！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_account, AGENT);
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入短信验证码！", ShadowToast.getTextOfLatestToast());

		// a code the server did not send
		login.findViewById(R.id.tv_send).performClick();
		waitForToast("发送验证码成功!");
		// Picks whichever of the two codes differs from the one the server sent, so the code typed
		// never matches.
		type(login, R.id.et_code, "111111".equals(server.lastCode(AGENT)) ? "222222" : "111111");
		login.findViewById(R.id.bt_login).performClick();
		waitForToast("验证码错误");
		// A rejected code leaves the user id at 0 and the screen open.
		assertEquals(0, MainApp.theApp.userId);
		assertFalse(login.isFinishing());
	}

	@Test
	public void a2_registerAsAgentWithIdCardOpensMain() throws Exception {
		String phone = "13700000011";
		GoRegisterActivity go = Robolectric.buildActivity(GoRegisterActivity.class).setup().get();
		// The agent button starts the form; its intent is reused to build AgentRegisterActivity.
		go.findViewById(R.id.bt_agent).performClick();
		AgentRegisterActivity reg = Robolectric.buildActivity(AgentRegisterActivity.class,
				shadowOf(go).getNextStartedActivity()).setup().get();
		type(reg, R.id.et_name, "孙丽");
		type(reg, R.id.et_phone, phone);
		reg.findViewById(R.id.tv_send).performClick();
		waitForToast("发送验证码成功!");
		type(reg, R.id.et_code, server.lastCode(phone));

		reg.findViewById(R.id.bt_ok).performClick();
		// Without an ID-card photo the submit stops at a toast.
		assertEquals("请上传身份证照", ShadowToast.getTextOfLatestToast());

		TestSupport.pickPhoto(reg, (ImageView) reg.findViewById(R.id.iv_pic), (ImageView) reg.findViewById(R.id.iv_pic));
		reg.findViewById(R.id.bt_ok).performClick();
		pressOkOnSuccessDialog();
		Intent next = shadowOf(reg).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		// Registration reaches the main screen without the hxlogin extra that login adds, and both
		// the form and the choice screen close.
		assertFalse(next.hasExtra("hxlogin"));
		assertTrue(reg.isFinishing());
		assertTrue(go.isFinishing());

		// Looks the user up by the id MainApp now holds, and expects the phone, the name and class
		// 2 for an agent.
		JSONObject user = TestSupport.call(server, "Id_Login", "GetUserInfo",
				"{\"userid\":" + MainApp.theApp.userId + "}").getJSONObject("content");
		assertEquals(phone, user.getString("User_Phone"));
		assertEquals("孙丽", user.getString("User_Name"));
		assertEquals(2, user.getInt("User_Class"));
	}

	@Test
	public void a3_registerCompanyWithLicence() throws Exception {
		String phone = "13700000022";
		GoRegisterActivity go = Robolectric.buildActivity(GoRegisterActivity.class).setup().get();
		go.findViewById(R.id.bt_company).performClick();
		CompanyRegisterActivity reg = Robolectric.buildActivity(CompanyRegisterActivity.class,
				shadowOf(go).getNextStartedActivity()).setup().get();
		type(reg, R.id.et_name, "周总");
		type(reg, R.id.et_phone, phone);
		type(reg, R.id.et_company, "安居房产经纪有限公司");
		type(reg, R.id.et_simple_company, "安居房产");
		type(reg, R.id.et_count, "5");
		type(reg, R.id.et_address, "人民路 8 号");

		reg.findViewById(R.id.bt_ok).performClick();
		assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

		TestSupport.pickPhoto(reg, (ImageView) reg.findViewById(R.id.iv_pic), (ImageView) reg.findViewById(R.id.iv_pic));
		reg.findViewById(R.id.bt_ok).performClick();
		pressOkOnSuccessDialog();
		assertTrue(reg.isFinishing());
		// Unlike the agent form, company registration signs nobody in, so userId stays 0.
		assertEquals(0, MainApp.theApp.userId);

		// the manager can now log in, under the new company
		JSONObject user = TestSupport.loginAs(server, phone);
		// Class 1 and the company's full name show that this phone now belongs to the company's
		// manager.
		assertEquals(1, user.getInt("User_Class"));
		assertEquals("安居房产经纪有限公司", user.getString("Agent_Name"));
	}

	/** Runs the main looper until done holds (the answers take long on a busy machine). */
	private static void waitFor(BooleanSupplier done) {
		// A 30-second wall-clock limit: each round checks done first, so a condition already true
		// returns without idling, and a miss fails with "timed out".
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			TestSupport.idleFor(50);
		}
	}

	private static void waitForToast(String text) {
		// Passes once the newest toast's text equals text exactly.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void pressOkOnSuccessDialog() {
		// Waits until the newest dialog is showing and its positive button carries the expected
		// label, then presses that button.
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
				&& "好".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getText()));
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
	}

	/**
	 * Sets the field's whole text at once, without key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

}
