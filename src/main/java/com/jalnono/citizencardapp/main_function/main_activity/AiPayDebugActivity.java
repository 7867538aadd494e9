/*
 * Test screen whose single button runs a face-verification flow. aliFace asks the server for a
 * certify_id using the stored login_name and ses_id, and a successful reply shows a confirmation
 * dialog. Confirming checks READ_PHONE_STATE before startAliFace passes the id to the verification
 * SDK. The SDK's result map is converted into a SearchFaceBean so that its resultStatus can be
 * checked.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AiPayDebugActivity extends BaseActivity {

    @BindView(R.id.btn)
    Button btn;
    /**
     * Replaced by a newly built service each time the permission check passes.
     */
    private IService mService;


    @Override
    protected int getLayoutId() {
        return R.layout.act_aipay;
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.btn})
    public void onClicks(View v) {
        if (v.getId() == R.id.btn) {
            AliFace();
        }
    }

    private void AliFace() {

        SerchCountReq serchCountReq = new SerchCountReq();
        // Read again on every click, so the request uses whatever session is stored at that
        // moment.
        UserKeyBean usb = SharePerfUtils.getUserKeyBean(this);
        serchCountReq.login_name = usb.login_name;
        serchCountReq.ses_id = usb.ses_id;

        UserResponsibly.getInstance(this).aliFace(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                LogUtils.e("TAG", result.toString());
                SearchFaceBean bean = new Gson().fromJson(result.toString(), SearchFaceBean.class);

                // Result "0" with a non-empty certify_id shows the dialog, and "0" with an empty
                // id does nothing. Otherwise "999996" sends the user back to login and any other
                // code shows msg.
                if ("0".equals(bean.result)) {
                    if (!TextUtils.isEmpty(bean.certify_id)) {
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the id from this click's reply, captured in the listener.
                                startAliFace(bean.certify_id);
                            }
                        });

                    }
                } else {
                    if (bean.result.equals("999996")) {
                        //登录失败回到登录界面
                        Utilss.Relogin(AiPayDebugActivity.this);
                    } else {
                        showToast(bean.msg);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    //调阿里人脸识别
    private void startAliFace(String certify_id) {

        // The SDK starts only from passPermissons, so a denied permission never reaches
        // ServiceFactory.
        PermissionsUtils.getInstance()
                .chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {

                        final String certifyId = certify_id;

                        // These two entries are the only parameters passed to startService: a
                        // fixed bizCode and the certify_id from the server.
                        Map<String, Object> bizParams = new HashMap<>();
                        bizParams.put("bizCode", "FACE_SDK");
                        bizParams.put("certifyId", certifyId);

                        //拿到 IService

                        mService = ServiceFactory.create(AiPayDebugActivity.this).build();

                        //实名认证
                        mService.startService(bizParams, true, new ICallback() {
                            @Override
                            public void onResponse(Map<String, String> result) {

                                // The Map<String,String> is written out as JSON with fastjson and
                                // read back with Gson, which turns the SDK's key/value result into
                                // SearchFaceBean fields.
                                SearchFaceBean resultBean = new Gson().fromJson(JSON.toJSONString(result), SearchFaceBean.class);

                                if ("9000".equals(resultBean.resultStatus)) {
                                    //认证成功

                                }
                            }
                        });

                    }

                    @Override
                    public void forbitedPermissons(String[] permisson) {
                        // Both denial callbacks show the same explanation dialog, so the user sees
                        // one message either way.
                        showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }

                    @Override
                    public void forbitPermissons() {
                        showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }
                });


    }
}
