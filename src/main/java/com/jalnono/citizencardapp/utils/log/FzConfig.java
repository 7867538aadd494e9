/*
 * Holds global, mutable static settings: HTTP request limits, logging switches, and the key names
 * and status values used to read response data.
 */
package com.jalnono.citizencardapp.utils.log;

public abstract class FzConfig {

    public static int NETWORK_NULL = 0x00000000;

    public static class Request {

        /**
         * 连接超时
         */
        public static int socketTimeout = 15 * 1000;
        /**
         * 最大重连次数
         */
        public static int maxRetries = 5;

        /**
         * 最大连接数
         */
        public static int maxConnections = 10;

        /**
         * HTTP请求线程
         */
        public static int httpThreadCount = 3;
        /**
         * 默认解码
         */
        public static String charset = "GBK";
    }

    /**
     * Logging switches default to off with an empty log path, and none are final, so callers can
     * reassign them at runtime.
     */
    public static class Log{
        /**
         * 写日志到文件
         */
        public static  String LogPath = "";

        public static boolean isPoint = false;
        /**
         * 调试配置
         */
        public static boolean isDubug = false;
    }

    /**
     * Response field names, and the status strings that mark success ("1") and failure ("0").
     */
    public static String STATUS = "retCode";

    public static String MSG = "retMsg";

    public static String SUCCESS = "1";

    public static String FAILURE = "0";

    public static String DATA = "data";
}
