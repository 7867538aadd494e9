/*
 * Regex checks of form input. Every method returns false for null instead of throwing, and the
 * alias methods reuse the three core checks.
 */
package com.jalnono.citizencardapp.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class FormatValidator {

    /**
     * 15位数字，或17位数字加一位数字或X
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * 11位手机号，1开头
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 2到20个汉字，可含间隔号
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$");

    public static boolean isIdCardNumber(String s) {
        // Only length and character classes are checked. For example, 18 characters made of 17
        // digits and then X pass, with no birth-date or check-digit test.
        return s != null && ID_CARD.matcher(s).matches();
    }

    public static boolean isValidIdNo(String s) {
        return isIdCardNumber(s);
    }

    public static boolean isMobileNumber(String s) {
        // The second digit must be 3 to 9: 13000000000 passes, while 12000000000 fails.
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isValidPhone(String s) {
        return isMobileNumber(s);
    }

    public static boolean isMobile(String s) {
        return isMobileNumber(s);
    }

    public static boolean isValidName(String s) {
        // matches requires the whole string to fit, so a space or a Latin letter anywhere makes
        // the name fail.
        return s != null && NAME.matcher(s).matches();
    }
}
