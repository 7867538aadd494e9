/*
 * Sets up Umeng push and sharing. preInit configures the ACCS client and Umeng pre-initialisation,
 * and it also runs init right away when the process is not the main one. In the main process, init
 * must be called separately after preInit. init does the full Umeng setup, sets the WeChat and QQ
 * share keys, registers for push and stores the device token in preferences. It also installs a
 * notification click handler that opens either PaymentActivity or ConsultDetailActivity. bindAlias
 * ties the device to the stored login name.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.jalnono.citizencardapp.base.BaseBean;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PaymentActivity;
import com.jalnono.citizencardapp.utils.log.LogUtils;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void preInit(Context context) {

        // Errors while configuring ACCS are only printed, so preInit still goes on to
        // UMConfigure.preInit.
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + BaseConst.PushMessage.UMENG_APPID);
            builder.setAppSecret(BaseConst.PushMessage.UMENG_APPSCRET);
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UMConfigure.preInit(context, BaseConst.PushMessage.UMENG_APPID, BaseConst.PushMessage.CHANNEL);

        // In the main process nothing more happens here, so that process must call init itself
        // later.
        if (!isMainProcess(context)) {
            // 非主进程中直接完成初始化
            init(context);
        }
    }

    public static void init(final Context context) {
        // Uses the same app id and channel as preInit, plus the app secret, with the phone device
        // type.
        UMConfigure.init(context, BaseConst.PushMessage.UMENG_APPID, BaseConst.PushMessage.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, BaseConst.PushMessage.UMENG_APPSCRET);

        PlatformConfig.setWeixin(BaseConst.PushMessage.WX_ID, BaseConst.PushMessage.WX_SCRET);
        PlatformConfig.setQQZone(BaseConst.PushMessage.QQ_ID, BaseConst.PushMessage.QQ_SCRET);

        // register() is asynchronous; the token arrives later in onSuccess, not as a return value.
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            // Saves the token under "deviceToken" in preferences, where other code can read it.
            @Override
            public void onSuccess(String deviceToken) {
                //注册推送服务成功回调
                SharePerfUtils.putString(context, "deviceToken", deviceToken);
            }

            // A failed registration is only logged; nothing here retries it.
            @Override
            public void onFailure(String code, String msg) {
                Log.e(TAG, "register failure：--> code:" + code + ",desc:" + msg);
            }
        });

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(final Context context, UMessage msg) {
                // Runs when a notification with a custom action is tapped.
                LogUtils.e("TAG", "********************" + msg.custom);
                // 获取消息扩展字段
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    // Scans the extras first: a "message_type" entry equal to "1" opens the
                    // payment screen and returns, so the custom payload below is not parsed for
                    // such messages.
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null) {
                        LogUtils.e("TAG", "key:" + key);
                    }
                    if ("message_type".equals(key) && "1".equals(value)) {
                        // 支付通知
                        Intent intent = new Intent(context, PaymentActivity.class);
                        // Needed because the context given to the handler may not be an Activity,
                        // and starting an Activity from a non-Activity context requires a new
                        // task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("TYPE", "umeng");
                        context.startActivity(intent);
                        return;
                    }
                }
                // Otherwise the custom field is parsed as a BaseBean; Gson returns null for a null
                // or empty string, and then nothing is opened.
                BaseBean resp = new Gson().fromJson(msg.custom, BaseBean.class);
                if (resp == null) {
                    return;
                }
                // Opens the consult detail for the message id from the payload, with isbox set to
                // 0.
                Intent intent = new Intent(context, ConsultDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isbox", 0);
                intent.putExtra("msg_id", resp.msg_id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 友盟 绑定别名：以登录名为别名ID，别名type为 user_id
     */
    public static void bindAlias(Context context) {

        // With no stored user key bean no alias is set; when one exists, the login name is bound
        // under alias type "user_id", and the callback ignores the outcome.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        if (userKeyBean != null)
            PushAgent.getInstance(context).setAlias(userKeyBean.login_name, "user_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
    }

    /**
     * 注册小米、华为厂商推送通道
     */
    private static void registerDeviceChannel(Context context) {
        // Registers the vendor push channels from the imported registrars, using the configured
        // app id and key for the first and the application context for the second.
        MiPushRegistar.register(context, BaseConst.PushMessage.XM_APPID, BaseConst.PushMessage.XM_Key);
        HuaWeiRegister.register((Application) context.getApplicationContext());

    }

    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // Delegates to Umeng's own process check, which preInit uses to decide whether to run init
        // at once.
        return UMUtils.isMainProgress(context);
    }
}
