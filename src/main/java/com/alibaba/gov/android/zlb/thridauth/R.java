package com.alibaba.gov.android.zlb.thridauth;

/**
 * 常量替代
 */
@SuppressWarnings("all")
public final class R {

    /**
     * 私有构造
     */
    private R() {

    }

    /**
     * 字符串常量
     */
    public static final class string {

        /**
         * 私有构造
         */
        private string() {
        }

        public static final int app_name = 0x7f11005d;
    }

    /**
     * 颜色常量
     */
    public static final class color {

        /**
         * 私有构造
         */
        private color() {
        }

        public static final int black = 0x7f060045;

        public static final int purple_200 = 0x7f0601af;

        public static final int purple_500 = 0x7f0601b0;

        public static final int purple_700 = 0x7f0601b2;

        public static final int teal_200 = 0x7f0601d6;

        public static final int teal_700 = 0x7f0601d7;

        public static final int white = 0x7f060232;
    }

    /**
     * Drawable常量
     */
    public static final class drawable {

        /**
         * 私有构造
         */
        private drawable() {
        }

        public static final int ic_launcher_background = 0x7f080118;

        public static final int ic_launcher_foreground = 0x7f080119;
    }

    /**
     * Mipmap常量
     */
    public static final class mipmap {

        /**
         * 私有构造
         */
        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0e0054;

        public static final int ic_launcher_round = 0x7f0e0055;
    }
}
