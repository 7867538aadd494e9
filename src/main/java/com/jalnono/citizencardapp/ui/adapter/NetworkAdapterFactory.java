/*
 * getInstance and getInstance_ do the same thing. Each call returns a new NetworkAdapter, with
 * nothing cached or shared between calls.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the service point list adapter.
 */
public final class NetworkAdapterFactory {

    private NetworkAdapterFactory() {
    }

    public static NetworkAdapter getInstance(Context context) {
        return new NetworkAdapter(context);
    }

    public static NetworkAdapter getInstance_(Context context) {
        return new NetworkAdapter(context);
    }
}
