/*
 * Each call to getInstance returns a new PhoneInfoAdapter, and the class has no instances of its
 * own.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the phone model list adapter.
 */
public final class PhoneInfoAdapterBuilder {

    private PhoneInfoAdapterBuilder() {
    }

    public static PhoneInfoAdapter getInstance(Context context) {
        return new PhoneInfoAdapter(context);
    }
}
