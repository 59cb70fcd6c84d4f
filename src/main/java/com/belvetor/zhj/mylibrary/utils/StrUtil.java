package com.belvetor.zhj.mylibrary.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StrUtil {
    /**
     * A mainland China mobile number: 11 digits, starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNo(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * True for null and for text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * value (a decimal number as text) rounded half up to scale decimals, e.g. ("8123.456", 2)
     * gives "8123.46".
     */
    public static String getBigDecimalValue(String value, int scale) {
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * value rounded half up to two decimals, e.g. 4.9f gives "4.90".
     */
    public static String getFloatDecimalValue(float value) {
        return getBigDecimalValue(Float.toString(value), 2);
    }

    /**
     * An 11-digit number with its middle four digits replaced by replacement, e.g.
     * ("13812345678", "****") gives "138****5678". Other text is returned as it is.
     */
    public static String replacePhoneStr(String phone, String replacement) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + replacement + phone.substring(7);
    }
}
