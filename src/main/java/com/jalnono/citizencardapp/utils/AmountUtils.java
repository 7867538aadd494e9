package com.jalnono.citizencardapp.utils;

import java.math.BigDecimal;

/**
 * 金额元和分的转换
 */
public class AmountUtils {

    /**
     * 分转元, e.g. "1234" gives "12.34". An empty value gives "0.00".
     */
    public static String changeF2Y(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return "0.00";
        }
        return new BigDecimal(amount.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 元转分, e.g. "12.3" gives "1230". An empty value gives "0".
     */
    public static String changeY2F(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return "0";
        }
        return new BigDecimal(amount.trim()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }
}
