// Stand-in for Umeng share: the app keys of the share platforms, which only the platform clients (not here) read.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String secret) {
    }
}
