/*
 * Builds file URIs and fills intents that share them with other apps, choosing by API level. From
 * N (API 24) it uses a FileProvider content URI with a read grant and an optional write grant;
 * below that it uses a plain file URI.
 */
package com.jalnono.citizencardapp.utils.UploadImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

    /**
     * 获取一个file所对应的Uri对象.
     * 7.0及以上使用FileProvider
     */
    public static Uri uriFromFile(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".FileProvider", which must match a
            // FileProvider declared for the app, or getUriForFile throws.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 为intent设置文件数据和类型（包含7.0以上）
     */
    public static void setIntentDataAndType(Activity activity, Intent intent, String type, File f, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProviderUtils.uriFromFile(activity, f), type);
            // The grant flags let the receiving app open the content URI, which it could not read
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(f), type);
        }
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, Uri uri, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The caller's URI is used as given in both branches; only the grant flags depend on
            // the API level.
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(uri, type);
        }
    }
}
