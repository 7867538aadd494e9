/*
 * Builds a GovServiceAdapter whose inherited context field is filled at construction. The
 * constructor is private, so the static getInstance_ is the only way in.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class GovServiceAdapter_ extends GovServiceAdapter {

    private Context context_;

    private GovServiceAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GovServiceAdapter_ getInstance_(Context context) {
        return new GovServiceAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }
}
