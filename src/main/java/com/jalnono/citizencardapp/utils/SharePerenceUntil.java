/*
 * Stores and reads a few string settings in a private SharedPreferences file named "userInfo",
 * through two private helpers that each public pair calls with the application context. Every
 * setter writes synchronously with commit, and every getter returns the string "-1" when its key
 * was never set. The file is separate from the one SharePerfUtils uses, so clearing that one does
 * not touch these values.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnono.citizencardapp.base.Myapplication;

public class SharePerenceUntil {
    /**
     * 存储键值对
     *
     * @param context 上下文环境
     * @param key     键
     * @param value   值
     */
    private static void setParam(Context context, String key, String value) {
        // The file is opened again on every call, and MODE_PRIVATE keeps it readable only by this
        // app.
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    /**
     * 获取存储的键值对
     *
     * @param context 上下文环境
     * @param key     键
     * @return 值，不存在时为 "-1"
     */
    private static String getParam(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getString(key, "-1");
    }

    public static void setisFirstLogin(String value) {
        // The public wrappers take no Context; they use Myapplication.getContext() for every read
        // and write.
        SharePerenceUntil.setParam(Myapplication.getContext(), "FirstLogin", value);
    }

    public static String getFirstLogin() {
        return SharePerenceUntil.getParam(Myapplication.getContext(), "FirstLogin");
    }

    public static void setMainfunc(String value) {
        // The key is the literal "setMainfunc", which getsetMainfunc reads back.
        SharePerenceUntil.setParam(Myapplication.getContext(), "setMainfunc", value);
    }

    public static String getsetMainfunc() {
        return SharePerenceUntil.getParam(Myapplication.getContext(), "setMainfunc");
    }

    public static void setCardNum(String value) {
        SharePerenceUntil.setParam(Myapplication.getContext(), "cardNum", value);
    }

    public static String getCardNum() {
        return SharePerenceUntil.getParam(Myapplication.getContext(), "cardNum");
    }


    public static void setIP(String value) {
        // The setter is named setIP and the getter getIp, but both use the key "ip".
        SharePerenceUntil.setParam(Myapplication.getContext(), "ip", value);
    }

    public static String getIp() {
        return SharePerenceUntil.getParam(Myapplication.getContext(), "ip");
    }
}
