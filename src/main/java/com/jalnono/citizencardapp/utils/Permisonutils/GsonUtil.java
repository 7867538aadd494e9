/*
 * Lazily builds one shared Gson for the JSON kept in preferences. On API levels above M it also
 * skips final fields as well as static and transient ones. Older devices get a default Gson, which
 * skips only static and transient fields.
 */
package com.jalnono.citizencardapp.utils.Permisonutils;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class GsonUtil {
    private volatile static GsonUtil sInstance;
    private Gson mGson;
    public static GsonUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GsonUtil();
        }
        return sInstance;
    }
    public Gson getGson() {
        if (mGson == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                mGson = new GsonBuilder().excludeFieldsWithModifiers(
                        Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .create();
            } else {
                mGson = new Gson();
            }
        }
        return mGson;
    }
}
