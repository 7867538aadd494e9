/*
 * Builds WzrsAdapter with a context: getInstance_ returns a new instance, and its init_ copies the
 * constructor argument into the inherited context field.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class WzrsAdapter_ extends WzrsAdapter {

    private Context context_;

    private WzrsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static WzrsAdapter_ getInstance_(Context context) {
        return new WzrsAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }
}
