/*
 * Static conversions between hex strings, byte arrays and text, used to build APDU commands and
 * decode card responses. Hex input is read two characters per byte, and a trailing odd character
 * is ignored.
 */
package com.jalnono.citizencardapp.utils.nfc;

import com.plk.bluetoothlesdk.PlkUtilTool;

public class TransCodeUtils {

    /**
     * 全角转半角
     */
    public static String ToDBC(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space U+3000, which maps to an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E are shifted down by 0xFEE0. Example: 'Ａ' 65313
            // becomes 65, 'A'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 将16进制字符串按ASCII转为String
     */
    public static String ASCIItoStringHex16(String code) {
        String result = code;
        byte[] baKeyword = new byte[code.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that is not valid hex leaves that byte at 0, and parsing continues.
                // Example: "4142" gives "AB".
                baKeyword[i] = (byte) (0xff & Integer.parseInt(code.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            result = new String(baKeyword, "ASCII");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If decoding throws, the hex input is returned unchanged.
        return result;
    }

    /**
     * 左侧补零
     */
    public static String padLeft(String code, int length) {
        int zeroLength = 0;
        String zeroString = "0000000000000000";
        String padded = "";
        // Pads only up to 16 characters. Example: ("1F", 4) gives "001F". Longer targets, or codes
        // already at least length long, come back unchanged.
        if (length > code.length() && length <= 16 && length >= 0) {
            zeroLength = length - code.length();
            padded = zeroString.substring(0, zeroLength);
            padded = padded + code;
            code = padded;
        }
        return code;
    }

    /**
     * 16进制字符串转字节数组
     *
     * @param s 16进制字符串
     * @return 字节数组
     */
    public static byte[] hexStringToByteArray(String s) {
        if (s == null) {
            return null;
        }

        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < data.length; i++) {
            // Throws NumberFormatException on non-hex pairs. readNFc catches it as a read failure.
            int ss = Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
            // Maps 128–255 to the signed byte range. Example: "FF" gives 255, then -1.
            if (ss > 127) {
                ss = ss - 256;
            }
            data[i] = (byte) ss;
        }
        return data;
    }

    /**
     * 字节数组转换为16进制字符串
     *
     * @param b byte[] 字节数组
     * @return 转换后的Hex字符串
     */
    public static String byteArrayToHexString(byte[] b) {
        if (b == null) {
            return null;
        }

        // Empty input gives "", while null gives null.
        String hs = "";
        for (int i = 0; i < b.length; i++) {
            String stmp = PlkUtilTool.byteToHexString(b[i]);
            hs = hs + stmp;
        }
        return hs;
    }

    /**
     * 输入16进制的字符串, gbk转String
     */
    public static String GBKtoStringHex(String code) {
        String result = code;
        byte[] baKeyword = new byte[code.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(code.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Same parsing as ASCIItoStringHex16, decoded as GBK, so a Chinese character takes two
            // bytes (four hex digits).
            result = new String(baKeyword, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * int to fix-length of hex
     */
    public static String toHex(int num, int length) {
        // Integer.toHexString gives lowercase digits, and negative numbers give 8 digits. Example:
        // toHex(255, 4) returns "00ff".
        return padLeft(Integer.toHexString(num), length);
    }
}
