package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;

/**
 * The recharge amount grid of the recharge screens.
 */
public class RechargeModule extends RechargeItemAdapter {

    public RechargeModule(Context context) {
        super(context);
    }

    public static RechargeItemAdapter create(Context context) {
        return new RechargeModule(context);
    }
}
