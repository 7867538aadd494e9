package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the drop-down filter adapters of the service point and merchant screens.
 */
public final class DictAdapterFactory {

    private DictAdapterFactory() {
    }

    public static DictAdapter getInstance(Context context) {
        return new DictAdapter(context);
    }

    public static DictAdapter getInstance_(Context context) {
        return new DictAdapter(context);
    }
}
