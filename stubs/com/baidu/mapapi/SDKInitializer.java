// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the app shows no Baidu map view,
// and the stand-in needs no start-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
