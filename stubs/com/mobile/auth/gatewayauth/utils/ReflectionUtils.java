// Stand-in for the Aliyun number-auth SDK's ReflectionUtils (com.mobile.auth.gatewayauth), which no registry
// serves: finds the running Application through ActivityThread.
package com.mobile.auth.gatewayauth.utils;

import android.app.Application;

public class ReflectionUtils {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
