/*
 * Converts a byte array to uppercase hexadecimal, two characters per byte with the high nibble
 * first; an empty array also yields an empty string.
 */
package com.jalnono.citizencardapp.util;

/**
 * 字节和十六进制字符串转换
 */
public class HexUtils {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * @return 大写十六进制字符串，bytes为null时返回空串
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift removes sign extension: byte -1 gives (-1 >> 4) & 0x0f = 15,
            // so it prints FF.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
