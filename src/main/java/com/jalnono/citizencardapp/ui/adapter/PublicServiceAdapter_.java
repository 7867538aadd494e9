/*
 * Gives PublicServiceAdapter its Context: getInstance_ builds a new instance on every call, the
 * private constructor stores the context in context_, and init_ then copies it into the inherited
 * context field.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class PublicServiceAdapter_ extends PublicServiceAdapter {

    private Context context_;

    private PublicServiceAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PublicServiceAdapter_ getInstance_(Context context) {
        return new PublicServiceAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }
}
