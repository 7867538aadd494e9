/*
 * Runs a password-reset screen. On start, getCode asks the server for an image code, draws it as a
 * bitmap and keeps the returned action number; tapping the image fetches a new one. Apply checks
 * that both fields are filled, then JudgeReset sends the 3DES-encrypted login number with the
 * typed code and that action number. A verified reply either opens SecJugeNextActivity at once
 * with is_verify 1, or runs AliFace, which gets a certify_id, shows an auth dialog and, once
 * READ_PHONE_STATE is granted, starts the face SDK; status 9000 opens SecJugeNextActivity with
 * is_verify 0. The fields getmobile, getloginname and face_id carry server data between these
 * asynchronous steps, so JudgeReset's reply must arrive before the SDK callback reads them.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.C017Resp;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.RefunBean;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.ResetReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CodeUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;
    @BindView(R.id.btn_apply)
    Button mBtnApply;
    private UserDetailMessageResp mUserDetailMessageResp;
    private UserKeyBean mUserKeyBean;
    @BindView(R.id.img_code)
    ImageView img_code;
    private Bitmap bitmap;//用于存储图片
    private String  verCode;
    /**
     * getmobile and getloginname come from JudgeReset's reply and face_id from AliFace's reply;
     * startAliFace's SDK callback reads all three later, when it builds the next intent.
     */
    String getmobile,getloginname,face_id;
    /**
     * Action number from the latest successful getCode reply, sent back with the typed code in
     * JudgeReset; it is replaced together with the image, so it matches the picture on screen.
     */
    private String  actionno;
    private IService mService; // 声明SDK服务接口

    @Override
    protected int getLayoutId() {

        return R.layout.activity_forget_pws;
    }

    @Override
    protected void init() {
        mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        mToolBar.setTitle("密码重置");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // Fetch a code at once, so an image is showing before the first submit.
        getCode();
        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old image stays in the view until a new reply succeeds, because
                // setImageBitmap is only called on a "0" result.
                bitmap=null;
                getCode();
            }
        });
    }

    @OnClick({R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_apply:
                // A field that is empty after trimming stops here with its own toast; only when
                // both fields hold text does the flow reach JudgeReset.
                if (!mEdtPhone.getText().toString().trim().equals("")) {

                    if (!mEdtSmsCode.getText().toString().trim().equals("")) {
                        JudgeReset();
                    } else {

                        showToast("请输入验证码");
                    }

                } else {
                    showToast("请输入验证信息后进行操作");
                }
                break;

        }
    }

    /**
     * Sends login_name and ses_id from the stored key bean when one exists, and sends neither when
     * none is stored. On result "0" it renders ver_code and stores action_no; on any other result
     * it shows the server message and keeps the previous image and action number.
     */
    private void getCode() {
        UserCardReq req = new UserCardReq();
        UserKeyBean  userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if(userKeyBean!=null){
            req.login_name = userKeyBean.login_name;
            req.ses_id = userKeyBean.ses_id;
        }

        UserResponsibly.getInstance(this).getCodeC017(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                C017Resp  resp = new Gson().fromJson(o.toString(),C017Resp.class);
                if (resp.result.equals("0")){
                    //根据验证码生成图片
                    bitmap = CodeUtils.getInstance().createBitmap(resp.getVer_code());
                    //设置图片源
                    img_code.setImageBitmap(bitmap);
                    actionno= resp.getAction_no();
                }else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * The progress dialog opened here is hidden in both callbacks. need_ver is fixed at "1" and
     * the login number is encrypted with PswUntils.en3des before sending.
     */
    private void JudgeReset() {
        showProgressDialog("正在验证信息");
        ResetReq  req = new ResetReq();
        req.login_no =  PswUntils.en3des(mEdtPhone.getText().toString().trim());
        req.need_ver = "1";
        req.ver_code=mEdtSmsCode.getText().toString().trim();
        req.action_no=actionno;
        UserResponsibly.getInstance(this).ResetInfo(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                RefunBean bean = new Gson().fromJson(o.toString(),RefunBean.class);
                // Mobile and login name are saved before the result is checked, so the face path
                // can still forward them after its own asynchronous calls.
                getmobile = bean.getMobile();
                getloginname=bean.getLogin_name();
                if (bean.getResult().equals("0")){
                    // is_verify "0" sends the user through face verification; any other value
                    // finishes this screen and goes straight on with is_verify 1.
                    if (bean.getIs_verify().equals("0")){
                        AliFace();
                    }else {
                        finish();
                        Intent  intent = new Intent(ForgetPswActivity.this,SecJugeNextActivity.class);
                        intent.putExtra("login_name",bean.getLogin_name());
                        intent.putExtra("mobile",bean.getMobile());
                        intent.putExtra("is_verify",1);
                        startActivity(intent);
                    }

                } else if(bean.getResult().equals("999996")) {
                    Utilss.Relogin(ForgetPswActivity.this);
                } else {
                    // On any other failure a fresh code is fetched, so the next attempt sends a
                    // new action number.
                    getCode();
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }

        });
    }

    /**
     * Sends the same encrypted login number as JudgeReset. face_id is stored from certify_id
     * before the result check, and the auth dialog appears only when the result is "0" and the id
     * is non-empty; a "0" reply with an empty id does nothing.
     */
    private void AliFace() {
        SerchCountReq req = new SerchCountReq();
        req.login_no = PswUntils.en3des(mEdtPhone.getText().toString().trim());
        UserResponsibly.getInstance(this).aliFaceNoUserData(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG",o.toString());
                SearchFaceBean bean = new Gson().fromJson(o.toString(),SearchFaceBean.class);
                LogUtils.e("TAG",bean.certify_url);
                LogUtils.e("bizcode", "FACE_SDK");
                face_id = bean.certify_id;
                if ("0".equals(bean.result)){
                    if (!TextUtils.isEmpty(face_id)){
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAliFace();
                            }
                        });
                    }
                } else if(bean.result.equals("999996")) {
                    Utilss.Relogin(ForgetPswActivity.this);
                }
                else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }

        });
    }

    /**
     * The SDK runs only after READ_PHONE_STATE is granted. A new service is built on each run and
     * given bizCode FACE_SDK and the certify id saved by AliFace.
     */
    private void startAliFace() {
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> iAttrMap = new HashMap<>();
                iAttrMap.put("bizCode", "FACE_SDK");// 传入人脸识别bizCode:FACE_SDK
                iAttrMap.put("certifyId", face_id);// 人脸任务接口返回的certify_id

                mService = ServiceFactory.create(ForgetPswActivity.this).build();
                mService.startService(iAttrMap, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> map) {
                        // The SDK result map is serialised with fastjson and parsed back with
                        // Gson, so resultStatus can be read as a SearchFaceBean field.
                        SearchFaceBean bean = new Gson().fromJson(JSON.toJSONString(map),SearchFaceBean.class);
                        // 9000 forwards the saved login name and mobile with is_verify 0; this
                        // screen is not finished on this path. 6004, 6005 and 4002 each get their
                        // own toast, and any other status gets the generic failure toast.
                        if ("9000".equals(bean.resultStatus)){
                            Intent  intent = new Intent(ForgetPswActivity.this,SecJugeNextActivity.class);
                            intent.putExtra("login_name",getloginname);
                            intent.putExtra("mobile",getmobile);
                            intent.putExtra("is_verify",0);
                            startActivity(intent);
                        } else if ("6004".equals(bean.resultStatus)){
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(bean.resultStatus)){
                            showToast("API 限流中");
                        } else if ("4002".equals(bean.resultStatus)){
                            showToast("没有赋予摄像头权限");
                        } else {
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            // Both denial callbacks show the same dialog pointing the user to permission settings.
            @Override
            public void forbitedPermissons(String[] deniedPermissions) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }
}
