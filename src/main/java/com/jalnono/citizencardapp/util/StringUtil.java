package com.jalnono.citizencardapp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串和日期工具
 */
public class StringUtil {

    /**
     * 默认日期格式
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 空串或只含空白字符
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String formatDate(Date date) {
        return formatDate(date, DATE_FORMAT);
    }

    /**
     * @return 格式化后的日期，date为null时返回空串
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parseDate(String s) {
        return parseDate(s, DATE_FORMAT);
    }

    /**
     * @return 解析出的日期，s为空或格式不符时返回null
     */
    public static Date parseDate(String s, String pattern) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 左侧补0到指定长度，已够长时原样返回
     */
    public static String zeroPad(String s, int length) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
