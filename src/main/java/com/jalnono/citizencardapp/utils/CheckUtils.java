/*
 * Drives an in-app update: creating the object at once shows an update dialog built from a
 * DownloadResp, and the dialog's buttons lead either through a storage-permission check or
 * straight to the download. The download writes jalnono<ver_no>.apk, reports progress to the
 * dialog on the main thread, and on finish hands the file to the package installer only if its
 * package name and signing certificates match the running app. The dialog sits in a static field
 * shared by every instance, which the progress and failure callbacks null-check because the
 * cancelable dialog's cancel button clears it. A separate static helper reports whether any
 * location provider is on.
 */
package com.jalnono.citizencardapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.DownCountReq;
import com.jalnono.citizencardapp.function.user.entity.resp.DownloadResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.progress.DownloadListener;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.widght.UpdateDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class CheckUtils {
    private String TAG = "SettingActivity";
    /**
     * Static, so the most recently built dialog is the one all callbacks update; only the
     * cancelable dialog's cancel button sets it back to null.
     */
    static UpdateDialog updateDialog;
    private Context mContext;
    private DownloadResp mDownloadResp;
    private String Url;
    /**
     * Destination of the current download, set in updateApkByRx before the request starts so
     * downloadFinish can install it.
     */
    private File file;
    public CheckUtils(Context mContext, DownloadResp mDownloadResp) {
        this.mContext = mContext;
        this.mDownloadResp = mDownloadResp;
        // An empty file_url falls back to a fixed default package address.
        if(mDownloadResp.file_url.equals("")){
            Url="http://203.0.113.2:4988/resources/om/app_android/app-release.apk";
        }else {
            Url=mDownloadResp.file_url;
        }
        // The dialog is shown from the constructor, so creating the object is enough to prompt the
        // user; judgePermission later casts mContext to Activity, so that path needs an Activity
        // context.
        showUpdateDialog(mDownloadResp);
    }

    /**
     * Used below API 30: asks for read and write external storage through PermissionsUtils. When
     * it reports them passed, the download starts and the dialog switches to progress mode with
     * submit disabled so it can't be pressed again; either refusal callback only shows a toast and
     * leaves the dialog open for another try.
     */
    private void judgePermission() {
        PermissionsUtils.getInstance().chekPermissions(
                (Activity) mContext, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        //更新App
                        updateApkByRx(mDownloadResp.ver_no);
                        updateDialog.setProgressVisiable(true);
                        updateDialog.setSumbitEnable(false);
                    }

                    @Override
                    public void forbitedPermissons(String[] permission) {
                        Toast.makeText(mContext,"请到设置界面中开启该权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void forbitPermissons() {
                        /**请到设置界面中开启该权限*/
                        Toast.makeText(mContext,"请到设置界面中开启该权限", Toast.LENGTH_SHORT).show();
                    }

                });
    }
    /**
     * 动态申请文件读取权限弹窗
     * @param mContext
     * @param title
     * @param content
     */
    public void ShowRefdialog(Context mContext, String title, String content) {

        com.jalnono.citizencardapp.widght.CommonDialog mCommonDialog = new com.jalnono.citizencardapp.widght.CommonDialog(mContext, title, content);
        //设置弹窗的取消按钮事件
        mCommonDialog.setPositiveText("取消");
        // The submit button is relabeled as cancel and only dismisses, while the cancel-side
        // button is relabeled to open the permission settings.
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();

            }
        });
        //设置弹窗的确定按钮事件
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen where all-files access is granted for this package,
                // whose name comes from ReflectionUtils' application rather than mContext.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + ReflectionUtils.getApplication().getPackageName()));
                mContext.startActivity(intent);
                mCommonDialog.dismiss();

            }
        });
        mCommonDialog.show();
    }

    public void showUpdateDialog(DownloadResp mDownloadResp) {
        updateDialog = new UpdateDialog(mContext,"发现新版本",mDownloadResp.description);
        updateDialog.setTitle(this.mDownloadResp.description);
        // When force_update is 0 the dialog can't be dismissed: the negative button is hidden,
        // back and outside touches are ignored, and submit goes through checkPerssion so
        // permissions are settled before downloading.
        if(mDownloadResp.force_update==0){
            updateDialog.setNagetiveGone();
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPerssion();
                }
            });
            updateDialog.show();
        }else {
            // Any other force_update value leaves the dialog cancelable; cancel dismisses it and
            // clears the static field.
            updateDialog.setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    if (updateDialog != null) {
                        updateDialog = null;
                    }
                }
            });
            updateDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新计算数据库的下载
                    DownCount();
                    // On this path the download count is reported and the download starts at once,
                    // with no permission check.
                    updateApkByRx(mDownloadResp.ver_no);
                    updateDialog.setProgressVisiable(true);
                    updateDialog.setSumbitEnable(false);
                }
            });

            updateDialog.show();
        }
    }

    /**
     *
     * 根据android的版本进行区分
     * @param mDownloadResp
     */
    private void judageAndroid11(DownloadResp mDownloadResp) {
        //Android 11判断是否有文件管理权限
        if (Environment.isExternalStorageManager()) {
            updateApkByRx(mDownloadResp.ver_no);
            updateDialog.setProgressVisiable(true);
            updateDialog.setSumbitEnable(false);
        }else {
            //Android 11,通过MANAGE_APP_ALL_FILES_ACCESS_PERMISSION来申请文件管理权限
            Showialogpersion(mContext, "权限申请提示", "为了保证用户的APP使用体验，我们会进行应用内版本升级,APP升级会申请文件管理权限。");
        }
    }

    private void checkPerssion(){
        // 30 is Android 11, where the all-files access check in judageAndroid11 takes the place of
        // the runtime storage-permission request.
        if(Build.VERSION.SDK_INT >= 30) {
            judageAndroid11(mDownloadResp);
        }
        else{
            judgePermission();
        }
    }

    /**
     * 动态申请监听android 11弹窗
     * @param mContext
     * @param title
     * @param content
     */
    public void Showialogpersion(Context mContext, String title, String content) {

        com.jalnono.citizencardapp.widght.CommonDialog mCommonDialog = new com.jalnono.citizencardapp.widght.CommonDialog(mContext, title, content);
        //设置弹窗的取消按钮事件
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();

            }
        });
        //设置弹窗的确定按钮事件
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + ReflectionUtils.getApplication().getPackageName()));
                mContext.startActivity(intent);
                mCommonDialog.dismiss();

            }
        });
        mCommonDialog.show();
    }

    /**
     * 更新下载文件
     *
     * @param versionCode
     */
    private void updateApkByRx(final String versionCode) {
        // The target file is jalnono<ver_no>.apk. For ver_no "3.2.1" it is jalnono3.2.1.apk in
        // <external storage>/download, or in the download cache directory when external storage
        // isn't mounted.
        String destFileDir = "";
        final String destFileName = "jalnono"+versionCode+".apk";
        String status = Environment.getExternalStorageState();
        //判断是否有SD卡
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download";

        } else {
            destFileDir = Environment.getDownloadCacheDirectory().getAbsolutePath();
        }
        File f = new File(destFileDir, destFileName);

        // Kept in the field because downloadFinish installs from file, not from this local.
        file =f;

        // 下载文件
        UserResponsibly.getInstance(mContext).download(Url, destFileDir, destFileName, new DownloadListener() {
            @Override
            public void startDownload() {
            }

            @Override
            // 下载成功
            public void downloadFinish() {
                requestInstallPermission(file);
            }

            // 更新下载
            @Override
            public void inProgress(final long progress, final long total, boolean done) {
                // The value is re-emitted on the Android main thread before the dialog is touched.
                Flowable.just(progress)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // For example progress 512 of total 2048 gives 512 / 2048 * 100 =
                                // 25.0; total is promoted to float, so a zero total yields NaN or
                                // infinity instead of throwing.
                                float ProgressNub = (float) progress / total * 100.0F;
                                // The dialog may have been cancelled and cleared while the
                                // download runs.
                                if (updateDialog == null) return;
                                // The cast truncates, so 99.9 shows as 99 on the bar while the
                                // text shows the one-decimal value.
                                updateDialog.setProgress((int) ProgressNub);
                                // 设置收到的数据量
                                updateDialog.setProgressText(String.valueOf(float2Df(ProgressNub)));
                            }
                        });
            }

            @Override
            // 下载失败
            public void fail(String msg) {
                Toast.makeText(mContext,"更新失败", Toast.LENGTH_SHORT).show();
                if (updateDialog != null) updateDialog.dismiss();
            }
        });
    }

    private void requestInstallPermission(File f) {
        try {
            // Any exception from installApk is only printed; by then the dialog is already
            // dismissed.
            installApk(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void installApk(File f) {
        // Dismissed first so the dialog closes even when the file is missing or rejected.
        if (updateDialog != null) updateDialog.dismiss();
        if (!f.exists()) {
            return;
        }
        // A file without this app's package name and signing certificates is deleted and never
        // reaches the installer.
        if (!isSignedLikeThisApp(f)) {
            f.delete();
            Toast.makeText(mContext,"更新失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Android 7.0 及以上需通过 FileProvider 生成 Uri
            uri = FileProvider.getUriForFile(mContext, "com.jalnono.citizencardapp.fileprovider", f);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(f);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mContext.startActivity(intent);

    }

    /**
     * True only when the archive parses, declares the running app's package name, and has a
     * non-empty signature array equal element by element, in the same order, to the installed
     * package's; a parse failure or a missing installed package gives false.
     */
    private boolean isSignedLikeThisApp(File f) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //四舍六入五凑偶数
    private float float2Df(float f) {
        // Locale.US fixes the decimal separator to '.', so parseFloat reads the output in any
        // device locale; with DecimalFormat's default rounding, 12.25 becomes 12.2 and 12.75
        // becomes 12.8.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        try {
            f = Float.parseFloat(df.format(f));
        } catch (NumberFormatException e) {
            // Output that parseFloat can't read reports 0.
            return 0.0F;
        }
        return f;
    }

    /**
     * Reports the download to the server: bef_ver_id is the installed version code and aft_ver_id
     * the value stored under CountNumber, and the login name is sent only when a user key is
     * stored. Both callbacks are empty, so the result never affects the update.
     */
    private void DownCount() {
        final UserKeyBean userinfo = SharePerfUtils.getUserKeyBean(mContext);
        final DownCountReq mDownCountReq = new DownCountReq();
        if (userinfo != null) {
            mDownCountReq.login_nmae = userinfo.login_name;
        }
        mDownCountReq.bef_ver_id = "" + Config.getVersionCode(mContext);
        mDownCountReq.aft_ver_id = "" + SharePerfUtils.getInt(mContext, BaseConst.KEY.CountNumber);
        UserResponsibly.getInstance(mContext).postDownload(mDownCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Object bean) {


            }
        });

    }
    /**
     * True when either the GPS or the network provider is enabled; a null context or a missing
     * location service gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsEnable || isNetworkEnable) {
            return true;
        }

        return false;
    }
}
