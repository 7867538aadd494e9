// Stand-in for Baidu location (com.baidu.location), which no registry serves. The device position comes from the
// system property "stubs.location" ("latitude,longitude"; default the city centre of Wenzhou, 27.99,120.70); a
// value that is not a position answers as a phone that can't locate (TypeCriteriaException). Results go to the
// listeners on the main looper when started, then every scan span (when 1000 ms or more) until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "stubs.location";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    static BDLocation currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, "27.99,120.70");
        try {
            String[] parts = value.split(",");
            return new BDLocation(BDLocation.TypeGpsLocation,
                    Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE);
        }
    }
}
