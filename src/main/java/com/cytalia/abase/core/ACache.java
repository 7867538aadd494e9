/*
 * Stores string values as files in an ACache subfolder of the app cache directory, one file per
 * key named by the key's hashCode, with an expiry time on the first line. get hands out one shared
 * instance per folder path, and each instance locks its own reads and writes. Reading parses the
 * expiry, deletes the file once it has passed, and returns the text after the first newline.
 */
package com.cytalia.abase.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个键一个文件，内容前写入到期时间（毫秒，0为不过期）
 */
public class ACache {

    /**
     * Keyed by absolute folder path, so every context resolving to the same cache folder shares
     * one instance and its lock.
     */
    private static final Map<String, ACache> instances = new HashMap<String, ACache>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        // Keys with the same hashCode map to the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * @param saveTime 保存时间，单位秒
     */
    public synchronized void put(String key, String value, int saveTime) {
        // Seconds become an absolute millisecond time: saveTime 60 at now = 1,000,000 gives
        // 1,060,000. The 1000L keeps the product in long; zero or a negative value stores 0,
        // meaning no expiry.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 缓存的值，没有或已过期时返回null
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The loop repeats reads until the buffer is full, and stops early if the stream ends
            // before that.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String content = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int split = content.indexOf('\n');
            // Content with no newline gives split -1, so substring throws and the catch returns
            // null.
            long expiry = Long.parseLong(content.substring(0, split));
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            return content.substring(split + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles returns null when the folder is missing or cannot be listed.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
