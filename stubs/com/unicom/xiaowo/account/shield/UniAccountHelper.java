// Stand-in for the Unicom one-tap sign-in SDK (com.unicom.xiaowo.account.shield), not in the tree. There is no
// carrier here to vouch for the phone number, so every step answers failure and the app falls back to password login.
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unicom.xiaowo.account.shield.helper.ActivityCallbackManager;
import com.unicom.xiaowo.account.shield.report.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UniAccountHelper {

    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void setLogEnable(boolean enable) {
    }

    public void init(Context context, String clientId, String clientSecret) {
    }

    public void mobileAuth(int timeout, ResultListener listener) {
        answerNoCarrier(listener);
    }

    public void preGetToken(int timeout, ResultListener listener) {
        answerNoCarrier(listener);
    }

    /** Keeps the page settings for the auth page, as the SDK does, but with no carrier the page is not opened. */
    public void requestToken(LoginPageConfig config, ResultListener listener) {
        ConfigManager.getInstance().setLoginPageConfig(config, listener);
        answerNoCarrier(listener);
    }

    /** Closes an open auth page. */
    public void quitAuthActivity() {
        ActivityCallbackManager.getInstance().finishAll();
    }

    private static void answerNoCarrier(final ResultListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "1");
            result.put("resultMsg", "未检测到运营商数据网络，无法使用本机号码一键登录");
            result.put("resultData", "");
            result.put("operatorType", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result.toString());
            }
        });
    }
}
