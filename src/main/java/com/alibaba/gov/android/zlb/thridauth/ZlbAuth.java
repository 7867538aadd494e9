/*
 * Runs an authorization flow in another installed app and reports the outcome through AuthCallback
 * as an AuthResult code and description. The steps run in order: parameter check, install check,
 * resolving a fixed explicit component, then launching it through ResultRequestService and mapping
 * the returned activity result. Each early exit calls the callback once before returning, and the
 * install and resolve failures also open a download page afterwards.
 */
package com.alibaba.gov.android.zlb.thridauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.zlb.thridauth.fragment.ResultRequestService;

/**
 * ZlbAuth class
 */
public class ZlbAuth {

    /**
     * 授权方法
     *
     * @param activity activity
     * @param params   参数
     * @param callback 授权结果回调
     */
    public static void auth(Activity activity, AuthParam params, AuthCallback callback) {
        AuthResult result = new AuthResult();
        // A null params throws NullPointerException here; an empty appCode or appName ends the
        // flow with code -1.
        if (TextUtils.isEmpty(params.appCode) || TextUtils.isEmpty(params.appName)) {
            result.setResultDesc("参数格式异常");
            result.setResultCode("-1");
            callback.onAuthResult(result);
            return;
        }
        if (!CheckInstall.isAppInstalled(activity)) {
            result.setResultDesc("APP尚未安装");
            result.setResultCode("-2");
            callback.onAuthResult(result);
            openDownloadPage(activity);
            return;
        }
        Intent intent = new Intent();
        ComponentName comp =
                new ComponentName("com.hanweb.android.zhejiang.activity",
                        "com.alibaba.gov.android.zwfw.login.ZWThridAppAuthActivity");
        intent.setComponent(comp);
        // Keeps the launched authorization screen out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (!CheckInstall.isIntentExisting(activity, intent)) {
            result.setResultDesc("浙里办尚不支持");
            result.setResultCode("-3");
            callback.onAuthResult(result);
            openDownloadPage(activity);
            return;
        }
        intent.putExtra("app_code", params.appCode);
        intent.putExtra("app_name", params.appName);
        intent.putExtra("app_icon", params.appIcon);
        intent.putExtra("is_legal", params.isLegal);
        try {
            // Any exception from creating the service or starting the activity is reported like a
            // missing app, with code -2 and the download page.
            ResultRequestService requestService = new ResultRequestService(activity);
            requestService.startForResult(intent, new ResultRequestService.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Outcomes: 0 with the ticket when an OK result carries ticket_id, -5 when an
                    // OK result lacks it, and -4 for any other result code; for a request code
                    // other than 111 the callback still fires, with no code set here.
                    if (requestCode == 111) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null && !TextUtils.isEmpty(data.getStringExtra("ticket_id"))) {
                                result.setResultCode("0");
                                result.setResultDesc("校验成功");
                                result.setTicketId(data.getStringExtra("ticket_id"));
                            } else {
                                result.setResultCode("-5");
                                result.setResultDesc("校验失败");
                            }
                        } else {
                            result.setResultCode("-4");
                            result.setResultDesc("用户已取消");
                        }
                    }
                    callback.onAuthResult(result);
                }
            });
        } catch (Exception e) {
            result.setResultDesc("APP尚未安装");
            result.setResultCode("-2");
            callback.onAuthResult(result);
            openDownloadPage(activity);
        }
    }

    /**
     * 打开下载页面
     *
     * @param activity activity
     */
    private static void openDownloadPage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.zjzwfw.gov.cn/col/col1229640638/index.html"));
        // Opens the page in a separate task through whichever app handles ACTION_VIEW for the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
