// Stand-in for the logger bundled with the Alipay face-verification SDK: writes to the Android log.
package com.alipay.alipaylogger;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
