/*
 * Runs a face verification in two steps: AliFace asks the server for a certify id using the stored
 * login name and session id, then startAliFace obtains READ_PHONE_STATE through PermissionsUtils
 * and passes the id to the verification SDK service. The SDK result status becomes a code and
 * message for the AliFaceResultCallBcak given to the constructor. If the permission is refused, a
 * dialog offers the app's settings page. The context is cast to Activity, so it must be one, and
 * that activity must pass permission results on to PermissionsUtils.
 */
package com.jalnono.citizencardapp.utils.alifaceauth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class AliFaceUtils {
    Context context; //调用上下文
    /**
     * Kept as a field after startService; a new service is built each time the permission check
     * passes.
     */
    private IService mService; //人脸认证服务
    AliFaceResultCallBcak aliFaceResultCallBcak; //人脸认证结果回调

    public AliFaceUtils(Context context, AliFaceResultCallBcak aliFaceResultCallBcak) {
        this.context = context;
        this.aliFaceResultCallBcak = aliFaceResultCallBcak;
    }
    public void AliFace(){
        SerchCountReq mSerchCountReq = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        mSerchCountReq.login_name = userKeyBean.login_name;
        mSerchCountReq.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(context).aliFace(mSerchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e("TAG", result.toString());
                SearchFaceBean searchFaceBean = new Gson().fromJson(result.toString(), SearchFaceBean.class);
                // A result of "0" with a non-empty certify_id starts verification; "0" with an
                // empty id ends quietly without calling the callback.
                if("0".equals(searchFaceBean.result)){
                    if(!TextUtils.isEmpty(searchFaceBean.certify_id)){
                        startAliFace(searchFaceBean.certify_id);
                    }
                }else {
                    // A result of "999996" sends the user to log in again; any other result shows
                    // the server's msg as a toast.
                    if(searchFaceBean.result.equals("999996")){
                        Utilss.Relogin(context);
                    }else {
                        ToastUtils.showToast(context,searchFaceBean.msg);
                    }
                }
            }
            @Override
            public void onError(String message) {
            }
        });
    }
    private void startAliFace(String certifyId){
        // If the permission is already granted, passPermissons runs at once; otherwise it runs
        // later, from the activity's permission result.
        PermissionsUtils.getInstance().chekPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                // 设置需要使用的业务码
                String bizCode = "FACE_SDK";
                // The SDK receives the business code and the server's certify id through this map.
                Map<String, Object> extParams = new HashMap<String, Object>();
                extParams.put("bizCode", bizCode);
                extParams.put("certifyId", certifyId);

                // 构造service
                mService = ServiceFactory.create((Activity) context).build();
                // 发起验证。
                mService.startService(extParams, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> response) {
                        // The response map is turned into JSON with fastjson and parsed with Gson
                        // so resultStatus can be read as a field; for example, a resultStatus of
                        // "6005" reaches the callback as code 1 with the rate-limit message.
                        SearchFaceBean searchFaceBean =  new Gson().fromJson(JSON.toJSONString(response), SearchFaceBean.class);
                        // Only "9000" gives code 0; every other status, listed or not, gives code
                        // 1.
                        if ("9000".equals(searchFaceBean.resultStatus)) {
                            aliFaceResultCallBcak.faceResult(0,"人脸识别成功");
                        } else if ("6004".equals(searchFaceBean.resultStatus)) {
                            aliFaceResultCallBcak.faceResult(1,"刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(searchFaceBean.resultStatus)) {
                            aliFaceResultCallBcak.faceResult(1,"API 限流中");
                        } else if ("4002".equals(searchFaceBean.resultStatus)) {
                            aliFaceResultCallBcak.faceResult(1,"没有赋予摄像头权限");
                        } else {
                            aliFaceResultCallBcak.faceResult(1,"人脸认证失败");
                        }
                    }
                });
            }
            @Override
            public void forbitedPermissons(String[] permissions) {
                // Both failure paths show the same explanation dialog.
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });

    }
    /**
     * The positive button, labelled cancel, only closes the dialog; the negative
     * permission-settings button opens the system app details screen so the user can grant the
     * permission by hand.
     */
    public void showPressionDialog(String text) {
        CommonDialog mCommonDialog = new CommonDialog(context, "温馨提示", text);
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 应用权限详情 界面
                Uri packageURI = Uri.parse("package:" + "com.jalnono.citizencardapp");
                // The package in the URI is a literal, so it must match the app's package id for
                // the settings page to show this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                context.startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }
}
