/*
 * Creates a LiveServiceAdapter and copies the given context into its inherited field during
 * construction. The constructor is private, so getInstance_ is the only way in.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class LiveServiceAdapter_ extends LiveServiceAdapter {

    private Context context_;

    private LiveServiceAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static LiveServiceAdapter_ getInstance_(Context context) {
        return new LiveServiceAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }
}
