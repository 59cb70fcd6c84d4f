package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the chat SDK's client (com.hyphenate.chat.EMClient): in-process, no network.
 * Signing in succeeds for any non-empty user and password; the signed-in user is remembered
 * across restarts (as the SDK's auto-login does) once init(Context) has been called.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private EMChatManager chatManager = new EMChatManager();
    private SharedPreferences prefs;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the service for this process: no conversations yet, the last signed-in user back. */
    public void init(Context context) {
        chatManager = new EMChatManager();
        prefs = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        currentUser = prefs.getString("current_user", null);
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(1, "user name or password is empty");
            return;
        }
        setCurrentUser(username);
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        setCurrentUser(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void setCurrentUser(String username) {
        currentUser = username;
        if (prefs != null) {
            prefs.edit().putString("current_user", username).apply();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
