// Stand-in for AMap location (com.amap.api.location): the listener the client reports to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
