/*
 * Runs a real-name verification screen. The user enters a certificate number and a name, and the
 * server is asked for a certify id. The face-verification SDK is then started with that id, and a
 * successful scan is sent back to the server before the user profile is reloaded. Control passes
 * from the button click through AliFace, startAliFace, Shimin and getUserDetailData, and each step
 * starts the next only from its success callback. The certify_id field carries the id from the
 * first server reply into both the SDK call and the final submission.
 */
package com.jalnono.citizencardapp.function.refacerecognition.ref_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.refacerecognition.entity.GetSinresp;
import com.jalnono.citizencardapp.function.refacerecognition.entity.ShiminResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class SmActivity extends BaseActivity{
    /**
     * Holds the last parsed server reply; Shimin overwrites it on every success callback before
     * reading result, flag and the messages from it.
     */
    RefaceBean refaceinfo;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.etxt_certerNo)
    EditText etxt_certerNo;
    @BindView(R.id.etxt_name)
    EditText etxt_name;
    @BindView(R.id.btn_yanzheng)
    Button btn_yanzheng;
    /**
     * Session key read from preferences in init. Shimin takes login_name and ses_id from it, so
     * init must have run before any submission.
     */
    UserKeyBean userKeyBean;
    UserDetailMessageResp mUserDetailMessageResp;
    private String Mysign="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_face;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("实名认证");

        mToolBar.setBackImage();
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // Loaded once here, so a session saved later by another screen is not seen by Shimin until
        // the activity is recreated.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(this);

        btn_yanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before the check, so input made only of spaces counts as
                // empty and shows the toast instead of starting verification.
                if(etxt_certerNo.getText().toString().trim().equals("")||etxt_name.getText().
                        toString().trim().equals("")){
                    Toast.makeText(SmActivity.this, "请输入完整的身份证号或者姓名", Toast.LENGTH_SHORT).show();
                }else{
                    AliFace();
                }
            }
        });

        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is finished before the main screen starts, so it is removed from the
                // back stack. isCareVersion decides whether the care-version or the standard main
                // activity opens.
                SmActivity.this.finish();
                Intent intent;
                if (isCareVersion()) {
                    intent = new Intent(SmActivity.this, CareVersionMainActivity.class);
                } else {
                    intent = new Intent(SmActivity.this, MainActivity.class);
                }
                startActivity(intent);
            }
        });
    }
    private void showSmdialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "市民卡业务需要本人进行办理，为了更好地保障你的账号安全，我们推荐您完成实名信息的认证。");
        dialog.setCancelable(false);
        dialog.setNagetiveGone();
        dialog.setPositiveText("确认");
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Final step, reached only after the SDK reports status 9000. It sends the certify_id from
     * AliFace together with the name and the certificate number. Both are read again from the
     * inputs at this point, so edits made during the scan would be sent.
     */
    private void Shimin() {
        showProgressDialog("正在实名..");
        ShiminResp shiminResp = new ShiminResp();
        shiminResp.login_name = userKeyBean.login_name;
        shiminResp.ses_id = userKeyBean.ses_id;
        shiminResp.certify_id = certify_id;
        shiminResp.cert_name = etxt_name.getText().toString().trim();
        // Only the certificate number goes through PswUntils.en3des; the name is sent as typed,
        // matching the request built in AliFace.
        shiminResp.cert_no = PswUntils.en3des(etxt_certerNo.getText().toString().trim());
        new GongHuiResponsably(this).getData(shiminResp, BaseConst.Shimin, new BaseResponsably.ResultCallback() {

            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo = gson.fromJson(object.toString(), RefaceBean.class);
                // Result "0" shows show_msg when it is non-empty and otherwise msg, then reloads
                // the profile. Any result other than "0" or "999996" only shows msg and stops the
                // flow.
                if (refaceinfo.getResult().equals("0")) {
                    if(TextUtils.isEmpty(refaceinfo.getShow_msg())){
                        showToast(refaceinfo.getMsg());
                    }else{
                        showToast(refaceinfo.getShow_msg());
                    }

                    // When flag is "0", the profile is reloaded under the login name returned by
                    // the server. Otherwise, including a missing flag, the stored login name is
                    // used. The session id always comes from the stored key.
                    if(refaceinfo.getFlag()!=null&&refaceinfo.getFlag().equals("0")){
                        getUserDetailData(refaceinfo.getLogin_name(),userKeyBean.ses_id);
                    }else{
                        getUserDetailData(userKeyBean.login_name,userKeyBean.ses_id);
                    }
                } else if (refaceinfo.getResult().equals("999996")) {
                    hideProgressDialog();
                    // This result does not show a message; it hands over to Utilss.Relogin
                    // instead.
                    Utilss.Relogin(SmActivity.this);
                } else {
                    hideProgressDialog();
                    showToast(refaceinfo.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // A request error only hides the progress dialog and shows the message; the screen
                // stays open so the user can retry.
                hideProgressDialog();
                Toast.makeText(SmActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Built anew each time the permission check passes in startAliFace, so each scan uses a fresh
     * service instance.
     */
    private IService mService;
    /**
     * Set only when AliFace gets result "0" with a non-empty id. startAliFace and Shimin both read
     * it, so they depend on AliFace having succeeded first.
     */
    String certify_id;
    /**
     * First step. It asks the server, through UserResponsibly.aliFaceIDCard, for a certify id tied
     * to the entered name and the encrypted certificate number. The session key is read from
     * preferences again here rather than taken from userKeyBean.
     */
    private void AliFace() {
        SerchCountReq serchCountReq = new SerchCountReq();
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
        serchCountReq.login_name = keyBean.login_name;
        serchCountReq.ses_id = keyBean.ses_id;
        serchCountReq.cert_no = PswUntils.en3des(etxt_certerNo.getText().toString().trim());
        serchCountReq.cert_name = etxt_name.getText().toString().trim();
        UserResponsibly.getInstance(this).aliFaceIDCard(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.e("TAG", object.toString());
                SearchFaceBean searchFaceBean = new Gson().fromJson(object.toString(), SearchFaceBean.class);
                // If result is "0" but certify_id is empty, the flow stops with neither an SDK
                // launch nor a toast.
                if ("0".equals(searchFaceBean.result)) {
                    if (!TextUtils.isEmpty(searchFaceBean.certify_id)) {
                        certify_id = searchFaceBean.certify_id;
                        startAliFace();
                    }
                } else  if (searchFaceBean.result.equals("999996")) {
                    Utilss.Relogin(SmActivity.this);
                }else{
                    showToast(searchFaceBean.msg);
                }
            }

            @Override
            public void onError(String Msg) {
                showToast(Msg);
            }
        });
    }

    /**
     * READ_PHONE_STATE must be granted before the SDK starts. Both refusal callbacks show the same
     * explanation dialog, and no scan starts in either case.
     */
    private void startAliFace() {
        String[] states = {"android.permission.READ_PHONE_STATE"};
        PermissionsUtils.getInstance().chekPermissions(context, states, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                /* 人脸SDK的业务码 */
                params.put("bizCode", "FACE_SDK");
                /* 服务端初始化认证流程得到的certifyId */
                params.put("certifyId", certify_id);

                // The params map carries the fixed bizCode and the certifyId that AliFace stored
                // just before.
                mService = ServiceFactory.create(SmActivity.this).build();
                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> map) {
                        // The SDK's string map is turned into JSON with fastjson and read back
                        // with Gson into SearchFaceBean so that resultStatus can be compared. Only
                        // 9000 continues to Shimin. 6004, 6005 and 4002 each get their own
                        // message, and any other status is appended to a generic failure toast,
                        // e.g. "人脸认证失败" followed by the status value.
                        SearchFaceBean searchFaceBean = new Gson().fromJson(JSON.toJSONString(map), SearchFaceBean.class);
                        if ("9000".equals(searchFaceBean.resultStatus)) {
                            showToast("人脸成功");

                            Shimin();
                        } else if("6004".equals(searchFaceBean.resultStatus)){
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        }else if("6005".equals(searchFaceBean.resultStatus)){
                            showToast("API 限流中");
                        }else if("4002".equals(searchFaceBean.resultStatus)){
                            showToast("没有赋予摄像头权限");
                        }else {
                            showToast("人脸认证失败" + searchFaceBean.resultStatus);
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] permisson) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }

    private void getSign() {
        showProgressDialog("信息生成中..");
        GetSinresp getSinresp = new GetSinresp();
        getSinresp.login_name = userKeyBean.login_name;
        getSinresp.ses_id = userKeyBean.ses_id;
        getSinresp.from_client = "Android";
        getSinresp.cert_no = PswUntils.en3des(etxt_certerNo.getText().toString().trim());
        getSinresp.user_name = etxt_name.getText().toString().trim();
        new GongHuiResponsably(this).getData(getSinresp, BaseConst.Reface, new BaseResponsably.ResultCallback() {

            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo = gson.fromJson(object.toString(), RefaceBean.class);
                if (refaceinfo.getResult().equals("0")) {
                   Mysign=refaceinfo.getSign();
                    Toast.makeText(SmActivity.this, refaceinfo.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (refaceinfo.getResult().equals("999996")) {
                    Utilss.Relogin(SmActivity.this);
                } else {
                    showToast(refaceinfo.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                Toast.makeText(SmActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 获取个人信息数据
     */
    private void getUserDetailData(String loginName,String sessid) {
        // The key is built from the arguments, not taken from userKeyBean, and it is written to
        // preferences only after the profile call succeeds. A failed call therefore leaves the
        // stored session as it was.
        showProgressDialog("正在刷新个人信息");
        final UserKeyBean key = new UserKeyBean();
        key.login_name = loginName;
        key.ses_id = sessid;
        UserResponsibly.getInstance(this).postUserDetailMessage(key, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                UserDetailMessageResp resp = new Gson().fromJson(object.toString(), UserDetailMessageResp.class);
                // The key and the profile are both stored before UserLoginEvent is posted, so
                // listeners that read preferences see the new values. After that, this screen
                // finishes and the main screen for the current mode opens, as the back button
                // does.
                if (resp.result.equals("0")) {
                    SharePerfUtils.setUserkeyBean(SmActivity.this, key);
                    SharePerfUtils.setUserDetailBean(SmActivity.this, resp);
                    RxBus.getDefault().post(new UserLoginEvent(true));
                    SmActivity.this.finish();

                    Intent intent;
                    if (isCareVersion()) {
                        intent = new Intent(SmActivity.this, CareVersionMainActivity.class);
                    } else {
                        intent = new Intent(SmActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                } else {
                    RxBus.getDefault().post(new UserLoginEvent(true));

                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                // A request error closes the screen and shows the message, without changing any
                // stored data.
                SmActivity.this.finish();
                showToast(msg);
            }
        });
    }
}
