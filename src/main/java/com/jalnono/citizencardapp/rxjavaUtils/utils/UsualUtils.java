/*
 * Converts amounts between fen and yuan as decimal strings using BigDecimal, so no binary
 * floating-point error creeps in; empty or non-numeric input gives zero instead of an exception.
 */
package com.jalnono.citizencardapp.rxjavaUtils.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额转换
 */
public class UsualUtils {

    /**
     * 分转元，"1234" -> "12.34"
     */
    public static String fenToYuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            // Dividing by 100 always terminates, and scale 2 pads or rounds half-up, e.g. "5"
            // gives "0.05" and "1.005" gives "0.01".
            return new BigDecimal(fen.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * 元转分，"12.34" -> "1234"
     */
    public static String yuanToFem(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0";
        }
        try {
            // Scale 0 with half-up rounds away fractions of a fen, e.g. "0.005" gives "1" and
            // "12.344" gives "1234".
            return new BigDecimal(yuan.trim()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
