package com.jalnono.citizencardapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * 系统定位开关变化（PROVIDERS_CHANGED）：开启或关闭时通知监听者。
 */
public class LocationStateBroadcastReceiver extends BroadcastReceiver {

    private static OnLocationStateChangeListener listener;

    public static void setOnLocationStateChangeListener(OnLocationStateChangeListener onLocationStateChangeListener) {
        listener = onLocationStateChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (on) {
            listener.onLocationServiceTurnedOn();
        } else {
            listener.onLocationServiceTurnedOff();
        }
    }

    public interface OnLocationStateChangeListener {
        void onLocationServiceTurnedOn();

        void onLocationServiceTurnedOff();
    }
}
