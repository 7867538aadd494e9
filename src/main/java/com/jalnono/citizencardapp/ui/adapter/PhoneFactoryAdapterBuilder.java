/*
 * Static getInstance returns a new PhoneFactoryAdapter per call, and the private constructor stops
 * the class being instantiated.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the phone maker list adapter.
 */
public final class PhoneFactoryAdapterBuilder {

    private PhoneFactoryAdapterBuilder() {
    }

    public static PhoneFactoryAdapter getInstance(Context context) {
        return new PhoneFactoryAdapter(context);
    }
}
