/*
 * Chains three asynchronous steps, where each step's callback starts the next: getSign asks the
 * server for the sign text, open hands it to the social-security SDK, and save stores the returned
 * sign data on the server. The only shared state is the listener from setOpenListener, so it must
 * be set before getSign for any outcome to be heard. Every failure goes through fail to
 * listener.failure. A session expiry goes to Utilss.Relogin instead, and the listener is not told.
 */
package com.jalnono.citizencardapp.utils.ecardopen;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 电子社保卡签约，与 OnlyWebview 的三步相同：取签约串（querySheBaoSign）→ 打开社保 SDK 页面 →
 * 保存签约编号、等级和地区（saveSheBaoSign）；结束时通知 EcardOpenInterface。
 */
public class EcardOpenutils {

    private Context mContext;
    private EcardOpenInterface listener;

    public EcardOpenutils(Context context) {
        this.mContext = context;
    }

    public void setOpenListener(EcardOpenInterface listener) {
        this.listener = listener;
    }

    /**
     * 第一步：获取签约串. Needs a stored login.
     */
    public void getSign(Context context) {
        UserKeyBean req = new UserKeyBean();
        // Uses the login stored in preferences; the server request carries its login_name and
        // ses_id.
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        req.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(context).querySheBaoSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                SignBean signBean = new Gson().fromJson(json.toString(), SignBean.class);
                // Only result "0" moves on to the SDK step.
                if ("0".equals(signBean.result)) {
                    open(context, signBean.getSign_text());
                } else if ("999996".equals(signBean.result)) {
                    Utilss.Relogin(context);
                } else {
                    // Any other result shows the server's message and also passes it to failure.
                    Toast.makeText(context, signBean.msg, Toast.LENGTH_SHORT).show();
                    fail(signBean.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                fail(errorMsg);
            }
        });
    }

    /**
     * 第二步：打开社保 SDK 的签约页面
     */
    private void open(Context context, String sign) {
        // The sign text is appended after "?" to the SDK's main URL, so it becomes the query
        // string of the page the SDK opens.
        EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
                // An empty result (null or "") is passed to failure as it is, so the listener may
                // receive null.
                if (TextUtils.isEmpty(result)) {
                    fail(result);
                    return;
                }
                SignBean signBean = new Gson().fromJson(result, SignBean.class);
                // The sign number and the level are both required; the area code is saved even
                // when it is empty.
                if (!TextUtils.isEmpty(signBean.getSignNo()) && !TextUtils.isEmpty(signBean.getSignLevel())) {
                    save(context, signBean, result);
                } else {
                    fail(result);
                }
            }
        });
    }

    /**
     * 第三步：保存签约信息
     */
    private void save(Context context, SignBean signBean, final String result) {
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        // The sign number is sent encrypted with PswUntils.en3des, while the level and the area
        // code are sent as given.
        req.issue_no = PswUntils.en3des(signBean.getSignNo());
        req.issue_grade = signBean.getSignLevel();
        req.es_area_code = signBean.getAab301();
        UserResponsibly.getInstance(context).saveSheBaoSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                SignBean saveBean = new Gson().fromJson(json.toString(), SignBean.class);
                // A response that parses to null reports failure with a null message.
                if (saveBean == null || !"0".equals(saveBean.result)) {
                    fail(saveBean == null ? null : saveBean.msg);
                    return;
                }
                if (listener != null) {
                    // On success the listener gets the SDK's original result text, not the save
                    // response.
                    listener.Sucesss(result);
                }
            }

            @Override
            public void onError(String errorMsg) {
                fail(errorMsg);
            }
        });
    }

    /**
     * Does nothing when no listener is set.
     */
    private void fail(String result) {
        if (listener != null) {
            listener.failure(result);
        }
    }
}
