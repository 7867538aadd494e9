/*
 * Subclass of NewsAdapter that adds nothing but the static getInstance_, its only way to be built.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class NewsAdapter_ extends NewsAdapter {

    private NewsAdapter_(Context context) {
        super(context);
    }

    public static NewsAdapter_ getInstance_(Context context) {
        return new NewsAdapter_(context);
    }
}
