/*
 * Loads images from URLs into ImageViews. display first checks a memory cache shared across the
 * process; on a miss it shows the loading image, downloads on a background pool and posts the
 * result back to the main thread. The view's tag holds the last URL requested for it, and the
 * posted callback applies a result only while that tag still matches. The cache, pool and handler
 * are static and shared by every instance, while each instance keeps its own default images.
 */
package com.cytalia.abase.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：后台下载，内存缓存，加载中和失败时显示默认图
 */
public class ABitmap {

    /**
     * Capacity is counted in bytes because sizeOf returns each bitmap's byte count: 8 * 1024 *
     * 1024 = 8,388,608 bytes, so two 1000x1000 ARGB_8888 bitmaps (4,000,000 bytes each) fit but a
     * third evicts the least recently used.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService loader = Executors.newFixedThreadPool(3);

    private static final Handler main = new Handler(Looper.getMainLooper());

    private int loadingImage;

    private int failImage;

    /**
     * @param loadingImage 加载中显示的图片资源
     * @param failImage    加载失败显示的图片资源
     */
    public void configDefaultImage(int loadingImage, int failImage) {
        this.loadingImage = loadingImage;
        this.failImage = failImage;
    }

    public void display(final ImageView imageView, final String url) {
        Bitmap cached = url == null ? null : cache.get(url);
        // The tag is set before any early return, so a null URL also stops a pending download from
        // drawing into this view, since url.equals(null) is false.
        imageView.setTag(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        // With no URL there is nothing to fetch, so the fail image replaces the loading image at
        // once.
        if (url == null) {
            if (failImage != 0) imageView.setImageResource(failImage);
            return;
        }
        // Read now, so a later configDefaultImage call does not change the fail image of this
        // request.
        final int fail = failImage;
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    // Failed downloads are not cached, so the next display of the same URL tries
                    // again.
                    cache.put(url, bitmap);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // the view may have been reused for another url meanwhile
                        if (!url.equals(imageView.getTag())) return;
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else if (fail != 0) {
                            imageView.setImageResource(fail);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 counts as failure, and so does every exception caught
            // below.
            if (conn.getResponseCode() != 200) return null;
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 清空内存中的图片缓存
     */
    public void clearCache() {
        cache.evictAll();
    }
}
