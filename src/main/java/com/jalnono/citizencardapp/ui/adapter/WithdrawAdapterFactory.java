/*
 * A holder that cannot be instantiated; create returns a new WithdrawAdapter bound to the given
 * context on every call.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the withdrawal record list adapter.
 */
public final class WithdrawAdapterFactory {

    private WithdrawAdapterFactory() {
    }

    public static WithdrawAdapter create(Context context) {
        return new WithdrawAdapter(context);
    }
}
