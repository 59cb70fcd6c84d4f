/*
 * On each change to the SMS store it queries the inbox newest first and reads only the first row's
 * body. It posts the first standalone run of 4 to 6 digits to the same Handler the observer was
 * built with. A missing read permission or a null cursor ends the call quietly, and once a cursor
 * exists it is closed on every path.
 */
package com.belvetor.houseapp.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信库：有变化时读收件箱最新一条短信，若含 4-6 位数字验证码，
 * 发给 handler（what = 1，obj = 验证码）。
 */
public class SMSContentObserver extends ContentObserver {

    /**
     * The lookarounds reject a run that has digits next to it, so "code 12345678" gives no match
     * while "code 4821." yields 4821.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private Context mContext;
    private Handler mHandler;

    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor;
        try {
            cursor = mContext.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
        } catch (SecurityException e) {
            // 没有读短信权限，只能手动输入
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String body = cursor.getString(0);
                Matcher matcher = CODE.matcher(body == null ? "" : body);
                if (matcher.find()) {
                    mHandler.obtainMessage(1, matcher.group()).sendToTarget();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
