package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志：未捕获的异常写入应用外部文件目录下的 crash 文件夹，然后交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private CrashHandler() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * One file per crash, named by its time, e.g. crash-20240105-123000.log.
     */
    private void saveCrashInfo(Throwable ex) {
        try {
            File dir = new File(mContext.getExternalFilesDir(null), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".log";
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "save crash info failed", e);
        }
    }
}
