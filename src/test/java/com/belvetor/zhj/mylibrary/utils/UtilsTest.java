/*
 * Runs three utility helpers under Robolectric and checks their output. StrUtil.isMobileNo should
 * accept eleven digits starting 13 or 19, and reject other prefixes, other lengths and letters.
 * DateUtil.getTimeInterval should word a recent timestamp as time ago and an old one as its date.
 * Base64Coder.encodeLines should wrap its output in short lines that the JDK MIME decoder turns
 * back into the input.
 */
package com.belvetor.zhj.mylibrary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsTest {

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(StrUtil.isMobileNo("13812345678"));
        assertTrue(StrUtil.isMobileNo("19912345678"));
        assertFalse(StrUtil.isMobileNo("12812345678"));
        assertFalse(StrUtil.isMobileNo("1381234567"));
        assertFalse(StrUtil.isMobileNo("138123456789"));
        assertFalse(StrUtil.isMobileNo("1381234567a"));
    }

    /**
     * Formats the moment `millis` before now, so each timestamp moves with the clock and is read
     * in the default time zone, like getTimeInterval.
     */
    private static String ago(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(System.currentTimeMillis() - millis);
    }

    @Test
    public void timeIntervalReadsAsTimeAgoThenAsDate() throws Exception {
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        String full = "yyyy-MM-dd HH:mm:ss";
        assertEquals("刚刚", DateUtil.getTimeInterval(ago(20 * 1000L, full)));
        // The extra 10 s keeps the gap past a whole 5 minutes while the test runs, so the expected
        // wording holds.
        assertEquals("5分钟前", DateUtil.getTimeInterval(ago(5 * minute + 10000, full)));
        assertEquals("3小时前", DateUtil.getTimeInterval(ago(3 * hour + 10000, full)));
        // The 'T' separator checks that the ISO-style form is read as well as the space-separated
        // one.
        assertEquals("2天前", DateUtil.getTimeInterval(ago(2 * day + 10000, "yyyy-MM-dd'T'HH:mm:ss")));
        // A date years old falls outside every relative bucket, so only its yyyy-MM-dd part comes
        // back.
        assertEquals("2015-03-04", DateUtil.getTimeInterval("2015-03-04 10:20:30"));
    }

    @Test
    public void base64LinesDecodeToTheSameBytes() {
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps i * 31 into a byte, so the input covers varied values (i = 9 gives
            // 279, stored as 23).
            data[i] = (byte) (i * 31);
        }
        String text = Base64Coder.encodeLines(data);
        for (String line : text.split("\n")) {
            // 76 characters is the MIME line limit.
            assertTrue(line.length() <= 76);
        }
        // The MIME decoder skips the line breaks, so it reads the joined lines as one stream.
        assertArrayEquals(data, java.util.Base64.getMimeDecoder().decode(text));
    }
}
