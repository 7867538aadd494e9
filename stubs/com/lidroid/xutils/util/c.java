// Stand-in for xUtils 2 (com.lidroid.xutils): ProGuard's name for LogUtils, which part of the code uses.
package com.lidroid.xutils.util;

public class c extends LogUtils {
}
