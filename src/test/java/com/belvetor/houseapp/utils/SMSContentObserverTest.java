/*
 * Drives SMSContentObserver with a fake SMS ContentProvider registered under the "sms" authority.
 * A Handler on the main looper keeps a copy of every message it receives. The receive helper
 * inserts a body, calls onChange directly and then idles the main looper so that posted messages
 * are delivered. The tests check that the code from the newest message is sent with what 1 and the
 * digits as obj, and that a body with no 4 to 6 digit code sends nothing.
 */
package com.belvetor.houseapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SMSContentObserverTest {

    /** The SMS store: rows come back newest first, as the platform's "date desc" gives them. */
    public static class SmsProvider extends ContentProvider {
        /**
         * Bodies are stored in insertion order. query walks them backwards so the newest row comes
         * first.
         */
        private final List<String> bodies = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has only a "body" column. The projection, selection and sort order passed
            // in are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            for (int i = bodies.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{bodies.get(i)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            bodies.add(values.getAsString("body"));
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private SMSContentObserver observer;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        observer = new SMSContentObserver(RuntimeEnvironment.getApplication(), handler);
    }

    private void receive(String body) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
        // onChange is called by hand because this provider never calls notifyChange.
        observer.onChange(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeOfNewestMessageGoesToHandler() {
        receive("【房产】您的验证码是 1234");
        receive("【房产】您的验证码是482916，5分钟内有效。");
        // Two messages means each receive produced one message. The second one carries the code
        // from the newest row, not from the older 1234 message.
        assertEquals(2, messages.size());
        assertEquals(1, messages.get(1).what);
        assertEquals("482916", messages.get(1).obj);
    }

    @Test
    public void messageWithoutFourToSixDigitsSendsNothing() {
        // The body's digit runs are 11 digits and 2 digits long. Neither may be taken as a code,
        // so a long run must not be cut down to 4 to 6 digits.
        receive("您的订单20240101123已发货，客服电话 12");
        assertEquals(0, messages.size());
    }
}
