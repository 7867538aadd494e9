/*
 * A final subclass whose private constructor forces creation through getInstance_, which returns a
 * new RechargeModule_ for the context on each call.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

public final class RechargeModule_ extends RechargeModule {

    private RechargeModule_(Context context) {
        super(context);
    }

    public static RechargeModule_ getInstance_(Context context) {
        return new RechargeModule_(context);
    }
}
