package com.jalnono.citizencardapp.utils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具：判空、脱敏、金额、日期、十六进制
 */
public class StringUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 脱敏. type 1 证件号 (first and last character kept), 2 手机号 (3 + 4 kept), 3 姓名 (last
     * character kept), 7 社会保障号码 (3 + 3 kept), 8 卡号 (4 + 4 kept); any other type returns
     * the text unchanged. Null gives "".
     */
    public static String Desensit(String str, int type) {
        if (isEmpty(str)) {
            return "";
        }
        switch (type) {
            case 1:
                return mask(str, 1, 1);
            case 2:
                return mask(str, 3, 4);
            case 3:
                return mask(str, 0, 1);
            case 7:
                return mask(str, 3, 3);
            case 8:
                return mask(str, 4, 4);
            default:
                return str;
        }
    }

    /**
     * Keeps `head` leading and `tail` trailing characters and stars the rest. A text too short to
     * keep both is starred after its first character, e.g. a two-character name "张三" gives "*三"
     * for (0, 1).
     */
    private static String mask(String str, int head, int tail) {
        int len = str.length();
        if (head + tail >= len) {
            if (len == 1) {
                return "*";
            }
            head = Math.min(head, len - 1);
            tail = Math.max(0, len - head - 1);
        }
        return setEncryptionMsg(str, head, len - tail);
    }

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with '*'.
     */
    public static String setEncryptionMsg(String str, int start, int end) {
        if (isEmpty(str)) {
            return "";
        }
        start = Math.max(0, start);
        end = Math.min(str.length(), end);
        StringBuilder sb = new StringBuilder(str.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        if (end > start) {
            sb.append(str.substring(end));
        } else {
            sb.append(str.substring(start));
        }
        return sb.toString();
    }

    /**
     * 姓名脱敏：只显示最后一个字
     */
    public static String setNameEncrypt(String name) {
        return Desensit(name, 3);
    }

    /**
     * 手机号脱敏：138****1234
     */
    public static String setPhoneEncrypt(String phone) {
        return Desensit(phone, 2);
    }

    /**
     * 身份证号脱敏：保留前 4 位和后 4 位
     */
    public static String setIDCardEncrypt(String idCard) {
        if (isEmpty(idCard)) {
            return "";
        }
        return mask(idCard, 4, 4);
    }

    /**
     * 手机号校验：1 开头的 11 位数字
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 16 random letters and digits, used as a request nonce.
     */
    public static String getRandomStr() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Two decimals, e.g. 12.3 gives "12.30".
     */
    public static String priceFormat(double price) {
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 分转元，保留 scale 位小数, e.g. ("1234", 2) gives "12.34". An empty amount gives 0.
     */
    public static String changeMoney(String fen, int scale) {
        if (isEmpty(fen) || fen.trim().length() == 0) {
            return BigDecimal.ZERO.setScale(scale).toString();
        }
        return new BigDecimal(fen.trim()).divide(new BigDecimal(100)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 余额（分）转元，保留 scale 位小数; the same conversion as changeMoney.
     */
    public static String changeToMoney(String fen, int scale) {
        return changeMoney(fen, scale);
    }

    public static String longToDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 默认格式 yyyy-MM-dd
     */
    public static String longToDate(long time) {
        return longToDate(time, "yyyy-MM-dd");
    }

    /**
     * Start of that day (00:00:00.000) in milliseconds.
     */
    public static long longToDate2(long time) {
        if (time == 0) {
            return 0; // no day picked stays 0, which ConditionOrderActivity reads as "no date filter"
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Re-formats a date text, e.g. ("20240105123000", "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss").
     * Text that does not parse is returned as given.
     */
    public static String StringToDate(String date, String fromPattern, String toPattern) {
        try {
            Date d = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * True while the given time (yyyyMMddHHmmss or yyyy-MM-dd HH:mm:ss) is still in the future.
     * Text that does not parse counts as expired.
     */
    public static boolean isDateTimeValid(String dateTime) {
        String[] patterns = {"yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                Date d = format.parse(dateTime);
                return d.getTime() > System.currentTimeMillis();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return false;
    }

    /**
     * Current Unix time in seconds as 8 upper-case hex digits.
     */
    public static String getTimestampToHex8() {
        return padLeft(Long.toHexString(System.currentTimeMillis() / 1000).toUpperCase(Locale.ROOT), 8);
    }

    /**
     * 充电桩二维码：地址或内容中带充电桩标识（charge / connector / pile）
     */
    public static boolean isChargingStation(String code) {
        if (isEmpty(code)) {
            return false;
        }
        String lower = code.toLowerCase(Locale.ROOT);
        return lower.contains("charg") || lower.contains("connectorid") || lower.contains("pileno") || lower.contains("pilecode");
    }

    /**
     * 左侧补零, e.g. ("3e8", 8) gives "000003e8". A longer text is returned unchanged.
     */
    public static String padLeft(String str, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = str.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(str).toString();
    }

    /**
     * Upper-case hex, e.g. {0x90, 0x00} gives "9000". Null gives "".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * "9000" gives {0x90, 0x00}; an odd trailing digit is dropped.
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int len = hex.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}
