package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * The ways to pay of the e-wallet recharge screen.
 */
public final class WalletModule {

    private WalletModule() {
    }

    public static PayMethodAdapter3 create(Context context) {
        return new PayMethodAdapter3(context);
    }
}
