package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * The ways to pay of the account recharge screen.
 */
public final class RechargeListAdapter_ extends PayMethodAdapter2 {

    private RechargeListAdapter_(Context context) {
        super(context);
    }

    public static RechargeListAdapter_ getInstance_(Context context) {
        return new RechargeListAdapter_(context);
    }
}
