/*
 * Keeps one shared instance that starts the Hyphenate EMClient and stores the current chat user's
 * name, nickname and avatar in the private preference file hx_user. init must run before
 * setCurrentUserName or getUserProfileManager, because preferences and userProfileManager are null
 * until then. The inner UserProfileManager writes through the outer instance's preferences.
 */
package com.belvetor.houseapp.utils.hxUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

/**
 * 环信帮助类：初始化聊天服务，保存当前用户的聊天名、昵称和头像
 */
public class DemoHelper {
    private static DemoHelper instance;
    private SharedPreferences preferences;
    private UserProfileManager userProfileManager;

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
        preferences = context.getSharedPreferences("hx_user", Context.MODE_PRIVATE);
        userProfileManager = new UserProfileManager();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public void setCurrentUserName(String username) {
        preferences.edit().putString("current_username", username).apply();
    }

    /**
     * 当前用户的昵称和头像
     */
    public class UserProfileManager {
        public boolean updateCurrentUserNickName(String nickname) {
            preferences.edit().putString("current_user_nick", nickname).apply();
            // Returns true without checking the write; apply stores asynchronously, so this result
            // does not report whether the value was saved.
            return true;
        }

        public void setCurrentUserAvatar(String avatar) {
            preferences.edit().putString("current_user_avatar", avatar).apply();
        }
    }
}
