/*
 * Whole hours since a millisecond timestamp, truncated: 47 hours 59 minutes gives 47.
 */
package com.jalnono.citizencardapp.utils.Permisonutils;

public class TimeUtils {
    //距给定时间已过去多少小时
    public static long getDistanceTime(long current) {
        long diff = System.currentTimeMillis() - current;

        long hours = diff / (1000 * 60 * 60);

        return hours;
    }
}
