// Stand-in for AMap location (com.amap.api.location): one position report, error code 0 for a fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;

    public AMapLocation(int errorCode, double latitude, double longitude) {
        super("lbs");
        this.errorCode = errorCode;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The country of the position: 中国 inside China's bounding box, else empty. */
    public String getCountry() {
        boolean china = errorCode == 0 && getLatitude() >= 18 && getLatitude() <= 54
                && getLongitude() >= 73 && getLongitude() <= 135;
        return china ? "中国" : "";
    }

    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }
}
