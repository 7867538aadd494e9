/*
 * Creates a PopGridAdapter through getInstance_ only. It stores the context and then copies it
 * into the inherited field that the grid cells are built with.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class PopGridAdapter_ extends PopGridAdapter {

    private Context context_;

    private PopGridAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PopGridAdapter_ getInstance_(Context context) {
        return new PopGridAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }
}
