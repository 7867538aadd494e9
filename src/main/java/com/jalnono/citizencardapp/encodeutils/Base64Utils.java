package com.jalnono.citizencardapp.encodeutils;

import android.util.Base64;

/**
 * Base64 编解码（无换行）
 */
public class Base64Utils {

    /**
     * NO_WRAP puts the output on one line with no trailing newline, so it can go into a JSON
     * string without trimming.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * DEFAULT decoding skips line breaks, so it reads both this class's own output and wrapped
     * Base64.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
