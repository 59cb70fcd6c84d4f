/*
 * Wraps three private SharedPreferences files: "login" keeps the signed-in user as one JSON
 * string, "firstInfo" a first-use flag, and "otherinfo" four system settings. Each call reopens
 * the file through the stored Context, so an instance caches nothing itself. Writers use commit,
 * which writes synchronously before returning. The two user getters decode the saved JSON through
 * FastJsonTools into UserCommonInfo; backLogin blanks it and resets two static fields.
 */
package com.belvetor.houseapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.bean.UserCommonInfo;

/**
 * 保存和获取用户信息
 */
public class LoginUtil {
	private Context mContext;

	public LoginUtil(Context context) {
		this.mContext = context;
	}

	/**
	 * Overwrites any earlier user JSON; the string is stored unchecked, so bad JSON only surfaces
	 * later as a null parse in the getters.
	 */
	public void saveLogin(String jsons) {
		SharedPreferences preferences = mContext.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("user", jsons);
		editor.commit();
	}

	/**
	 * Returns 0 when no user JSON is saved, or it parses to null, which is the same id that
	 * backLogin resets to.
	 */
	public int getUserid() {
		int userId = 0;
		SharedPreferences preferences = mContext.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		String user = preferences.getString("user", "");
		if (!TextUtils.isEmpty(user)) {
			UserCommonInfo userInfo = FastJsonTools
					.getJson(user, UserCommonInfo.class);
			userId = userInfo == null ? 0 : userInfo.getUser_Id();
		}
		return userId;
	}

	/**
	 * 返回用户信息
	 */
	public UserCommonInfo getUser() {
		SharedPreferences preferences = mContext.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		String user = preferences.getString("user", "");
		// No saved user gives null here, while a saved string that parses to null gives an empty
		// UserCommonInfo below, so callers must handle both.
		if (TextUtils.isEmpty(user)) {
			return null;
		} else {
			UserCommonInfo userInfo = FastJsonTools.getJson(user,
					UserCommonInfo.class);
			if (userInfo == null) {
				userInfo = new UserCommonInfo();
				return userInfo;
			} else {
				return userInfo;
			}
		}
	}

	/**
	 * 退出到登陆界面
	 */
	public void backLogin() {
		SharedPreferences preferences = mContext.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Storing an empty string rather than removing the key sends both getters down their empty
		// branch, giving id 0 and a null user.
		editor.putString("user", "");
		editor.commit();
		// Keeps the static id and the static index on MainTabActivity in step with the blanked
		// preference entry.
		MainApp.theApp.userId = 0;
		MainTabActivity.index = 0;
	}

	/**
	 * 保存是否第一次使用
	 */
	public void saveFirstUse(int flag) {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"firstInfo", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("firstUse", flag);
		editor.commit();
	}

	public int getFirstUse() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"firstInfo", Context.MODE_PRIVATE);
		// Returns 0 until saveFirstUse has stored a flag.
		return preferences.getInt("firstUse", 0);
	}

	/**
	 * 保存其他信息
	 * 
	 * @param System_BusinessRate
	 *            分佣比例
	 * @param System_HouseFoundRate
	 *            经纪人发布找房分佣比例
	 * @param System_BusinessPro
	 *            经纪人最低佣金
	 * @param System_CustomerTel
	 *            客服电话
	 */
	public void saveOtherInfo(float System_BusinessRate,
			float System_HouseFoundRate, float System_BusinessPro,
			String System_CustomerTel) {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"otherinfo", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putFloat("System_BusinessRate", System_BusinessRate);
		editor.putFloat("System_HouseFoundRate", System_HouseFoundRate);
		editor.putFloat("System_BusinessPro", System_BusinessPro);
		editor.putString("System_CustomerTel", System_CustomerTel);
		editor.commit();
	}

	/**
	 * Each float getter returns 0, and the phone getter an empty string, until saveOtherInfo has
	 * stored values.
	 */
	public float getSystem_BusinessRate() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"otherinfo", Context.MODE_PRIVATE);
		return preferences.getFloat(
				"System_BusinessRate", 0);
	}

	public float getSystem_HouseFoundRate() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"otherinfo", Context.MODE_PRIVATE);
		return preferences.getFloat(
				"System_HouseFoundRate", 0);
	}

	public float getSystem_BusinessPro() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"otherinfo", Context.MODE_PRIVATE);
		return preferences.getFloat("System_BusinessPro",
				0);
	}

	public String getSystem_CustomerTel() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"otherinfo", Context.MODE_PRIVATE);
		return preferences.getString(
				"System_CustomerTel", "");
	}
}
