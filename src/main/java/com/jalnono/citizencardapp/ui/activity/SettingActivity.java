/*
 * Runs the settings screen: it shows the app version and cache size, and shows the logout button
 * only for a logged-in user. It handles the actions for clearing the cache, checking for updates,
 * calling support, opening the website, sharing, logging out and opening help. The update flow
 * goes checkUpdate → requestVersionInfo → showUpdateDialog → downloadUpdate → startDownload →
 * installApk. The downloaded APK is saved at ErrorMessages.downloadDir + "jalnono.apk" and is read
 * back from that same path. The view fields are assigned by the subclass before initView runs, and
 * initView must create progressDialog before any download callback uses it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.AppManager;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.AppUser;
import com.jalnono.citizencardapp.bean.DownloadMeg;
import com.jalnono.citizencardapp.bean.DownloadResponse;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.FileUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StorageUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.UiThread;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 系统设置页面
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * These four views are null until the subclass's onViewChanged assigns them from the layout,
     * so none of them may be touched before initView.
     */
    protected TextView titleText;// 标题

    protected Button logoutButton; // 退出按钮

    protected TextView versionText; // 版本号文本

    protected TextView cacheSizeText; // 缓存大小

    /**
     * Created once in initView and shared by the download callbacks, which show it, move its
     * progress and dismiss it.
     */
    private ProgressDialog progressDialog;

    private boolean pendingFlag = false;


    /**
     * 将以##分隔的文本转为逐行显示，并返回
     */
    private String formatIssueText(String text) {
        // text must not be null, because split is called on it directly; a missing issue text
        // would throw a NullPointerException here.
        StringBuilder builder = new StringBuilder();
        // Split drops trailing empty pieces, so "a##b##" gives ["a","b"]; an empty string gives
        // [""], which produces a single newline.
        String[] temp = text.split("##");
        if (temp != null && temp.length > 0) {
            for (String item:
                 temp) {
                // Every piece, including the last, is followed by a newline, so "fix1##fix2"
                // becomes "fix1\nfix2\n".
                builder.append(item + "\n");
            }
        }
        return builder.toString();
    }


    /**
     * 计算并刷新显示缓存
     */
    private void refreshCacheSize() {
        // The total is the sum of the files dir, the cache dir and, on FROYO or later, the
        // external cache dir.
        long cacheSize = 0;
        File videoDir = getFilesDir();
        File cacheDir = getCacheDir();
        cacheSize += FileUtil.getDirSize(videoDir);
        cacheSize += FileUtil.getDirSize(cacheDir);
        if (AppContext.isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            File extrnalStorageDir = StorageUtil.getExternalCacheDir(this);
            cacheSize += FileUtil.getDirSize(extrnalStorageDir);
        }
        // A total of zero shows a literal "0KB" instead of going through formatSize.
        String cacheSizeStr = "0KB";
        if (cacheSize > 0) {
            cacheSizeStr = FileUtil.formatSize(cacheSize);
        }
        cacheSizeText.setText(cacheSizeStr);

    }

    private void showShareDialog() {
        // The share content is fixed text and links that don't depend on the user or the current
        // version.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("欢迎下载示例APP！");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.portal.example/");
        // text是分享文本
        oks.setText("欢迎下载示例APP！");
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://cdn.portal.example/ic_launcher.png");
        // url是分享的链接
        oks.setUrl("http://www.portal.example/");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.portal.example/");
        // 启动分享GUI
        oks.show(this);
    }

    private void initProgressDialog() {
        // Horizontal style shows a 0–100 bar, which matches the percent computed in the progress
        // callback. The dialog is not cancelable, so it goes away only when a download success or
        // error callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("下载文件");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
    }

    /**
     * Called by the subclass once the views are bound; nothing here hides logoutButton, so a
     * logged-out user sees whatever visibility the layout gives it.
     */
    public void initView() {
        titleText.setText("系统设置");
        versionText.setText(NetworkUtil.getVersionName());
        if (AppContext.getInstance().isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
        }
        refreshCacheSize();

        initProgressDialog();

    }

    /**
     * A granted permission needs no follow-up here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * This runs on the UI thread because it is reached from the HTTP callback. A null version code
     * returns with no message. A non-numeric one makes parseInt throw NumberFormatException.
     * Example: with the installed code at 12, a server value of "12" shows the up-to-date toast,
     * while "13" builds the dialog.
     */
    @UiThread
    void showUpdateDialog(final DownloadMeg data) {
        if (data.getVersionCode() == null) return;
        int currentVersion = NetworkUtil.getVersionCode();
        int serverVersion = Integer.parseInt(data.getVersionCode());
        if (serverVersion <= currentVersion) {
            AppContext.showLongToast("当前已是最新版本");
            LogUtils.a("版本比较，当前版本=" + currentVersion
                    + ",服务器版本=" + data.getVersionCode());
            return;
        }
        String msg = "最新版本:" + data.getName() + "\n\n更新内容\n" + formatIssueText(data.getIssue());
        // Only the exact string "true" forces the update; any other value, null included, gives
        // the dialog that can be ignored.
        if ("true".equals(data.getMustUpdate())) {
            // 强制更新
            AlertDialog.Builder builder = DialogUtil.showConfirmDialog(SettingActivity.this
                    ,
                    msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog is dismissed first; the subclass then routes
                            // downloadUpdate to the UI thread, and from there startDownload to a
                            // background task.
                            downloadUpdate();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining a forced update exits the whole app, not just this screen.
                            AppManager.getInstance().exitApp((Context) SettingActivity.this);
                        }
                    });
            builder.setCancelable(false);
            builder.show();
        } else {
            AlertDialog.Builder builder = DialogUtil.showIgnorableDialog(SettingActivity.this
                    , msg
                    ,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    downloadUpdate();
                }
            },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The ignored version code is stored under the setting key
                            // "ignoreVersionNo".
                            AppContext.getInstance().putSetting("ignoreVersionNo",data.getVersionCode());
                            LogUtils.a("用户忽略更新版本:ignoreVersionNo="+data.getVersionCode());
                            dialog.dismiss();
                        }
                    });
            builder.setCancelable(false);
            builder.show();

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog can't be cancelled, so the user must either open this app's system settings
        // page to grant storage access or exit the app.
        AlertDialog.Builder builder = DialogUtil.showPermissionDialog(SettingActivity.this,
                "需要开启开源中国对您手机的存储权限才能下载安装，是否现在开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This opens this app's detail page in the system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().exitApp((Context) SettingActivity.this);
                    }
                });
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * 点击清除缓存
     */
    public void clearCache() {
        // The user is read before the caches are wiped and saved again afterwards, so clearing the
        // cache doesn't log the user out.
        AppUser user = null;
        if (AppContext.getInstance().isLoggedIn())
            user = AppContext.getInstance().getUser();
        AppContext.getInstance().clearAllCaches();
        refreshCacheSize();
        if (user != null)
            AppContext.getInstance().saveUser(user);
        AppContext.showLongToast("清除缓存成功");
    }

    /**
     * 点击检查更新
     */
    public void checkUpdate() {
        // Both request callbacks in requestVersionInfo hide this loading indicator.
        showLoading("正在检查版本更新");
        requestVersionInfo();
    }

    /**
     * 点击联系客服
     */
    public void contactService() {
        NetworkUtil.callPhone(this,"0123456789");
    }

    /**
     * 点击跳转官网
     */
    public void openWebsite() {
        NetworkUtil.openUrl(this,"http://www.portal.example");
    }

    /**
     * 点击分享
     */
    public void shareApp() {
        showShareDialog();
    }

    /**
     * 点击退出按钮
     */
    public void logout() {
        // The session is cleared before the screen closes.
        AppContext.getInstance().logout();
        this.finish();
    }

    /**
     * 点击帮助
     */
    public void openHelp() {
        Navigator.openHelpPage(this);
    }

    /********************

     请求版本

     ********************/
    void requestVersionInfo() {
        // The request is built with the fixed code "smk0003" and the current token, and the JSON
        // is paired with the key "content" on the params object.
        String requstJson = ApiClient.buildRequest(null,"smk0003",AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + requstJson);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.a("content", requstJson);
        versionRequest = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                "http://app.portal.example:8080/Version/download/check",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure only shows a toast; no dialog is opened.
                        hideLoading();
                        AppContext.showLongToast(getString(R.string.requestErr_net));
                        LogUtils.a("onFailure 获取版本信息，网络异常");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                        LogUtils.a("版本信息： " + stringResponseInfo.a);
                        hideLoading();
                        // An empty body gives the parse-error toast; a non-empty body is parsed
                        // into DownloadResponse.
                        if (!StringUtil.isEmpty(stringResponseInfo.a)) {
                            DownloadResponse data =
                                    JSON.parseObject(stringResponseInfo.a, DownloadResponse.class);
                            // Only code "0" leads to the version comparison; any other code shows
                            // a generic error toast.
                            if (data.getCode().equals("0")) {
                                showUpdateDialog(data.getData());
                            } else {
                                AppContext.showLongToast("获取版本信息异常");
                            }
                        } else {
                            AppContext.showLongToast(getString(R.string.requestErr_parse));
                        }
                    }

                });
    }

    /**
     * 下载更新
     */
    private Callback.Cancelable downloadHandle; // 请求句柄

    @UiThread
    void downloadUpdate() {
        // The subclass turns this into a UI-thread hop followed by a background call to
        // startDownload.
        startDownload();
    }

    void startDownload() {
        RequestParams params = new RequestParams("http://app.portal.example:8080/Version/download/fileDownload");
        // This path must stay the same as the one installApk reads, or the install step will find
        // no file.
        params.b(ErrorMessages.downloadDir+"jalnono.apk");
        params.a(new PriorityExecutor(1, true));
        params.a(true);
        downloadHandle = x.http().a(params,
                new Callback.ProgressCallback<File>() {

                    // Set by the cancel override and checked on success, so a cancelled download
                    // is never installed.
                    Boolean cancelled = false;
                    @Override
                    public void a(long total, long current, boolean isDownloading) {
                        // total > 0 avoids a division by zero. The product is computed in long
                        // before the cast, so large files don't overflow: total 2,000,000 and
                        // current 500,000 give 25.
                        if (isDownloading && total > 0) {
                            progressDialog.setProgress((int) (current * 100 / total));
                            Log.i("tag", "下载中,total=" + total + ",current=" + current);
                        }
                    }

                    @Override
                    public void a(File result) {
                        Log.i("tag", "下载成功的时候执行" + Thread.currentThread().getName());
                        // The dialog is dismissed before installing, so the installer screen isn't
                        // covered by it.
                        progressDialog.dismiss();

                        if (!cancelled) {
                            installApk();
                        }

                    }

                    @Override
                    public void a(Throwable ex, boolean isOnCallback) {
                        Log.i("tag", "onError: 失败" + Thread.currentThread().getName());
                        // A failed download only dismisses the dialog; the user gets no message.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void a(Callback.CancelledException cex) {
                        Log.i("tag", "取消" + Thread.currentThread().getName());
                        cancelled = true;
                    }

                    @Override
                    public void c() {
                        Log.i("tag", "等待,在onStarted方法之前执行" + Thread.currentThread().getName());
                    }

                    @Override
                    public void b() {
                        Log.i("tag", "开始下载的时候执行" + Thread.currentThread().getName());
                        // The dialog is shown here and not when the download is set up, so it
                        // appears only once the transfer starts.
                        progressDialog.show();
                    }

                    @Override
                    public void a() {
                        Log.i("tag", "完成,每次取消下载也会执行该方法" + Thread.currentThread().getName());
                    }
                });
    }



    /**
     * 校验安装包与当前应用的包名及签名是否一致
     */
    private boolean matchesInstalledSignature(File file) {
        PackageManager pm = getPackageManager();
        // If the archive can't be parsed this is null and the check fails; the package name must
        // also equal this app's own.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // An empty or missing signature list is rejected. Arrays.equals then needs the same
            // signatures, in the same order, as the installed app.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk() {
        // A missing file does nothing and shows no message; a file that fails the check is
        // deleted, so it can't be installed later.
        File file = new File(ErrorMessages.downloadDir + "jalnono.apk");
        if (file.exists()) {
            if (!matchesInstalledSignature(file)) {
                file.delete();
                AppContext.showLongToast("安装包校验失败");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 a content URI from FileProvider must be used. The authority string must
            // match the provider the app declares, and the read grant lets the installer open the
            // file.
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                //参数1 上下文,参数2 程序自定义的provider
                Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.jalnono.citizencardapp.provider", file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                // Below API 24 the plain file URI is used, with NEW_TASK as the only flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            SettingActivity.this.startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // This hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
