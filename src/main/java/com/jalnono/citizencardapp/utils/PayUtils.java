/*
 * Starts Alipay payments on a worker thread and handles their results on a Handler, and sends
 * WeChat Pay requests built from a JSON string. aliPay results go to mHandler, which reads the
 * "order_detail" model from preferences, marks its state and opens ChargeResultActivity. If an
 * SmbPayResult callback is set, a successful payment calls that instead. shebaoAliPay results go
 * to shebaoHandler, which reads "pay_detail" instead. The smbPayResult field is shared state: the
 * two-argument aliPay sets it, and nothing in this class resets it, so it also applies to later
 * one-argument aliPay calls on the same instance.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.accountcharge.activity.ChargeResultActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.main_function.main_activity.CodePaymentActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PaySuccessActivity;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.paybean.AuthResult;
import com.jalnono.citizencardapp.utils.paybean.PayResult;
import com.jalnono.citizencardapp.utils.paybean.WechatResp;

import java.util.Map;

public class PayUtils {

    /**
     * msg.what codes that let each handler tell a payment result from an authorisation result;
     * both handlers use the same two codes.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付
    private static final int SDK_AUTH_FLAG = 2;//支付宝授权


    private static PayUtils sInstance;
    private Activity mActivity;

    /**
     * Lazily caches the first instance without synchronisation, so the Activity passed on later
     * calls is ignored and results keep going to the first Activity.
     */
    public static PayUtils getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new PayUtils(activity);
        }
        return sInstance;
    }

    /**
     * Public, so callers can also create separate instances that bypass the cached one and have
     * their own handlers and smbPayResult.
     */
    public PayUtils(Activity activity) {
        this.mActivity = activity;
    }

    SmbPayResult smbPayResult;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayUtils, so
     * results arrive on that thread, normally the UI thread when built from an Activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
        {

            // msg.obj is the Map returned by PayTask.payV2 in the worker thread.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            Intent intent = new Intent(mActivity, ChargeResultActivity.class);
            // Loaded before the status check because all three outcomes except the callback path
            // write its state and pass it on as the "order_detail_sp" extra.
            OrderDetailSPResp orderDetail = (OrderDetailSPResp) SharePerfUtils.getModel(mActivity, "order_detail", OrderDetailSPResp.class);
            // Example: resultStatus "9000" with smbPayResult set only calls jumpPage(); with no
            // callback, the stored order gets state 0 and ChargeResultActivity opens.
            if (TextUtils.equals(resultStatus, "9000")) {
                if (smbPayResult != null) {
                    smbPayResult.jumpPage();
                } else {
                    // State codes read by the result screen: 0 for this success branch, -1 for the
                    // "6001" branch and -2 for any other status.
                    orderDetail.state = 0;
                    intent.putExtra("order_detail_sp", orderDetail);
                    mActivity.startActivity(intent);
                }
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 支付取消
                orderDetail.state = -1;
                intent.putExtra("order_detail_sp", orderDetail);
                mActivity.startActivity(intent);
            } else {
                // 支付失败
                orderDetail.state = -2;
                intent.putExtra("order_detail_sp", orderDetail);
                mActivity.startActivity(intent);
            }
        }
                    break;
                // Both the success and failure toasts include the auth code, so the user sees it
                // either way.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mActivity,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mActivity,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and only the result
        // is posted back.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SDK_PAY_FLAG;
                // Posted to mHandler so the result handling, which starts Activities, runs on the
                // handler's thread and not on the worker.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*
     * 社保支付宝支付
     *
     * @param orderInfo 支付宝订单信息
     */
    public void shebaoAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SDK_PAY_FLAG;
                // Unlike aliPay, the result goes to shebaoHandler, which uses the "pay_detail"
                // preference record and its own success screens.
                shebaoHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler shebaoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Logs the raw result map before it is parsed.
                    LogUtils.e("TAG支付结果",msg.obj.toString());
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the "pay_detail" record decides the path: an empty or null
                        // pay_type opens PaySuccessActivity and removes the record; any other
                        // value finishes CodePaymentActivity through its static reference.
                        // Non-"9000" statuses lead to no UI action here.
                        OrderDetailSPResp orderDetailSPResp = (OrderDetailSPResp) SharePerfUtils.getModel(mActivity, "pay_detail", OrderDetailSPResp.class);
                        if (TextUtils.isEmpty(orderDetailSPResp.pay_type)) {
                            Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                            mActivity.startActivity(intent);
                            SharePerfUtils.remove(mActivity, "pay_detail");

                        } else {
                            CodePaymentActivity.codePaymentActivity.finish();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 支付取消
                        } else {
                            // 支付失败
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mActivity,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mActivity,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Stores the callback before starting the thread, so mHandler already sees it when the result
     * arrives.
     */
    public void aliPay(final String orderInfo, SmbPayResult smbPayResult) {
        this.smbPayResult = smbPayResult;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SDK_PAY_FLAG;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void startWechatPay(String weixinpay) {
        // Expects JSON with partnerid, prepayid, noncestr, timestamp and sign fields, which are
        // copied into the PayReq below.
        Gson gson = new Gson();
        WechatResp weixinResp = gson.fromJson(weixinpay, WechatResp.class);
        PayReq payReq = new PayReq();
        Myapplication.getInstance();
        payReq.appId = "WX_APP_ID_PLACEHOLDER";
        payReq.partnerId = weixinResp.partnerid;// 微信支付分配的商户号
        payReq.prepayId = weixinResp.prepayid;// 微信返回的支付交易会话ID
        payReq.packageValue = "Sign=WXPay";// 固定值
        payReq.nonceStr = weixinResp.noncestr;
        payReq.timeStamp = weixinResp.timestamp;// 时间戳
        payReq.sign = weixinResp.sign;// 签名
        payReq.extData = "app data"; // optional
        // Sends the request through the IWXAPI instance held statically on Myapplication.
        Myapplication.mIWXAPI.sendReq(payReq);
    }

    /**
     * Builds and sends the same PayReq as the one-argument overload.
     */
    public void startWechatPay(String weixinpay, String smWechat) {
        Gson gson = new Gson();
        WechatResp weixinResp = gson.fromJson(weixinpay, WechatResp.class);
        PayReq payReq = new PayReq();
        Myapplication.getInstance();
        payReq.appId = "WX_APP_ID_PLACEHOLDER";
        payReq.partnerId = weixinResp.partnerid;// 微信支付分配的商户号
        payReq.prepayId = weixinResp.prepayid;// 微信返回的支付交易会话ID
        payReq.packageValue = "Sign=WXPay";// 固定值
        payReq.nonceStr = weixinResp.noncestr;
        payReq.timeStamp = weixinResp.timestamp;// 时间戳
        payReq.sign = weixinResp.sign;// 签名
        payReq.extData = "app data"; // optional
        Myapplication.mIWXAPI.sendReq(payReq);
    }
}
