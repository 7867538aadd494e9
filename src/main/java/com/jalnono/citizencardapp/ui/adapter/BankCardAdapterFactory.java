/*
 * Each call to getInstance returns a new BankCardAdapter, and the class itself cannot be
 * instantiated.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the bank card list adapter.
 */
public final class BankCardAdapterFactory {

    private BankCardAdapterFactory() {
    }

    public static BankCardAdapter getInstance(Context context) {
        return new BankCardAdapter(context);
    }
}
