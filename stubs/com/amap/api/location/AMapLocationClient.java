// Stand-in for AMap location (com.amap.api.location). The served jar runs no location service under the app's host,
// so it never answers; this one answers as the phone would, from the system property "stubs.location"
// ("latitude,longitude"; default the city centre of Wenzhou, 27.99,120.70); a value that is not a position answers
// with error code 12 (can't locate). Results go to the listener on the main looper when started, then every
// interval until stopped (once only with setOnceLocation(true)).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "stubs.location";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            if (option.onceLocation) {
                started = false;
            } else if (started) {
                main.postDelayed(this, Math.max(option.interval, 1000));
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, "27.99,120.70");
        try {
            String[] parts = value.split(",");
            return new AMapLocation(0, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return new AMapLocation(12, 0, 0);
        }
    }
}
