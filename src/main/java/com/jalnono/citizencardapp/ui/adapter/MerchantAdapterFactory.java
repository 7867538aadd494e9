/*
 * Returns a new MerchantAdapter on each call, and the private constructor keeps the class from
 * being instantiated.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the merchant list adapter.
 */
public final class MerchantAdapterFactory {

    private MerchantAdapterFactory() {
    }

    public static MerchantAdapter getInstance(Context context) {
        return new MerchantAdapter(context);
    }
}
