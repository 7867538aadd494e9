package com.jalnono.citizencardapp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtil {

    /**
     * 外部存储上的应用缓存目录，外部存储不可用时返回null
     */
    public static File getExternalCacheDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return context.getExternalCacheDir();
    }
}
