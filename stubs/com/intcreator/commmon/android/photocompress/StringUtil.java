// Stand-in for the com.intcreator.commmon utils library, not served by any registry: string checks.
package com.intcreator.commmon.android.photocompress;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
