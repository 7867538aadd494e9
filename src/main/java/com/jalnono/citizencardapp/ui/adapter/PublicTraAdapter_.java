/*
 * Supplies PublicTraAdapter's context: getInstance_ makes a new instance, and init_ copies the
 * constructor argument into the inherited field once the parent constructor has run.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class PublicTraAdapter_ extends PublicTraAdapter {

    private Context context_;

    private PublicTraAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PublicTraAdapter_ getInstance_(Context context) {
        return new PublicTraAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }
}
