/*
 * Creates a new MessageAdapter on every call to create, and the class itself cannot be
 * instantiated.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * Creates the message list adapter.
 */
public final class MessageAdapterFactory {

    private MessageAdapterFactory() {
    }

    public static MessageAdapter create(Context context) {
        return new MessageAdapter(context);
    }
}
