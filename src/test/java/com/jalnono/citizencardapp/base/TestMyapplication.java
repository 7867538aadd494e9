package com.jalnono.citizencardapp.base;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts this in place of Myapplication (it looks for "Test" + the manifest's
 * application class). A device always has a primary external storage volume, which the app's
 * start asks about (Environment.isExternalStorageManager); Robolectric has none until one is
 * added, so the volume is added here before the app's own set-up runs.
 */
public class TestMyapplication extends Myapplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir("emulated/0");
        super.onCreate();
    }
}
