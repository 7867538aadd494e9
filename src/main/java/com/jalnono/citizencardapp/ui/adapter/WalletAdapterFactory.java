package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the card trade list adapter of the NFC detail screen.
 */
public final class WalletAdapterFactory {

    private WalletAdapterFactory() {
    }

    public static WalletAdapter create(Context context) {
        return new WalletAdapter(context);
    }
}
