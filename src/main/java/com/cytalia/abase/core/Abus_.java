/*
 * Holds one process-wide bus built on the first getInstance_ call, using the application context
 * when there is one; later calls return it and ignore their argument.
 */
package com.cytalia.abase.core;

import android.content.Context;

/**
 * 总线的单例，应用内所有控制器共用一个
 */
public final class Abus_ extends Abus {

    private static Abus_ instance_;

    private Context context_;

    private Abus_(Context context) {
        context_ = context;
    }

    public static synchronized Abus_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new Abus_(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance_;
    }
}
