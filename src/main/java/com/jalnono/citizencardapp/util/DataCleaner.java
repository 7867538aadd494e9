/*
 * Empties app storage directories. Each public method picks directories in the app's data area and
 * passes them to cleanDirectory, which deletes their contents depth-first and keeps the
 * directories themselves.
 */
package com.jalnono.citizencardapp.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存和数据
 */
public class DataCleaner {

    /**
     * 清除内部缓存目录（/data/data/包名/cache）下的文件
     */
    public static void cleanAppCache(Context context) {
        cleanDirectory(context.getCacheDir());
    }

    /**
     * 清除数据库和文件目录下的文件（应用设置在app_config目录，不受影响）
     */
    public static void cleanAppData(Context context) {
        // The databases directory is found as a sibling of the files directory, under their shared
        // parent.
        cleanDirectory(new File(context.getFilesDir().getParentFile(), "databases"));
        cleanDirectory(context.getFilesDir());
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留；dir为null或不存在时不做什么
     */
    public static void cleanDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children are deleted first because File.delete removes only empty directories.
                // The result of delete is ignored, so anything that cannot be deleted stays
                // without notice.
                cleanDirectory(f);
            }
            f.delete();
        }
    }
}
