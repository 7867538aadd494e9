/*
 * Receives Baidu location results and only logs them. A null result is logged as missing;
 * otherwise the location type, latitude and longitude go to the debug log.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位结果的接收者，记下每次定位的类型和坐标；各网点页面在此之后处理结果
 */
public class LocationReceiver implements BDLocationListener {

    private static final String TAG = "LocationReceiver";

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            Log.d(TAG, "no location");
            return;
        }
        Log.d(TAG, "locType=" + location.getLocType() + " latitude=" + location.getLatitude()
                + " longitude=" + location.getLongitude());
    }
}
