package com.jalnono.citizencardapp.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件与字符串的转换（网页上传、保存图片用）
 */
public class ImageUtils {

    /**
     * The whole file as bytes; an empty array when it cannot be read.
     */
    public static byte[] file2byte(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Base64 image text to a Bitmap; null when it is not an image.
     */
    public static Bitmap stringToBitmap(String string) {
        return BitmapUtil.ElestringtoBitmap(string);
    }
}
