package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the transaction list adapter of the account screens.
 */
public final class AccountAdapterFactory {

    private AccountAdapterFactory() {
    }

    public static AccountAdapter create(Context context) {
        return new AccountAdapter(context);
    }

    public static AccountAdapter getInstance_(Context context) {
        return new AccountAdapter(context);
    }
}
