package com.jalnono.citizencardapp;

import com.jalnono.citizencardapp.utils.ActivityManagerUtil;

/**
 * The older screens' name for the activity stack kept by {@link ActivityManagerUtil}.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void finishAllActivities() {
        ActivityManagerUtil.getAppManager().finishAllActivity();
    }
}
