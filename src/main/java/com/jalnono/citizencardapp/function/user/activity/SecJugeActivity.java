/*
 * Runs a security check before a password change, with two ways through. The face route starts in
 * AliFace. AliFace sends the encrypted "login_name" extra to the face lookup service and reads a
 * certify_id from the reply. It asks the user to confirm in a dialog, then startAliFace checks the
 * phone-state permission and hands the certify_id to the Alipay verify SDK. A "9000" status opens
 * ChangePswActivity. The phone route opens SecJugeNextActivity instead. Both routes forward the
 * separate "old_loginName" extra and finish this screen. getSign fetches face info into refaceinfo
 * through a different service, and its result is kept but not used any further here.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.RefundSignBean;
import com.jalnono.citizencardapp.function.user.fragment.ChangePswActivity;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class SecJugeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.line_rlsb)
    LinearLayout lineRlsb;
    @BindView(R.id.line_pho)
    LinearLayout linePho;
    @BindView(R.id.tool_bar_left_img)
    ImageView toolBarLeftImg;
    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Filled only in getSign's success callback; it stays null until that request returns.
     */
    RefaceBean refaceinfo;
    /**
     * Set from the "login_name" extra in init and used only by AliFace; the next screens get
     * "old_loginName" from the intent instead.
     */
    String login_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_juge;
    }

    @Override
    protected void init() {
        login_name = getIntent().getStringExtra("login_name");
        mToolBar.setTitle("安全校验");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    @OnClick({R.id.line_rlsb,R.id.line_pho})
    public void onViewClicked(View view) {
        // Both ids reach this method through @OnClick, so each id needs its own case; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.line_rlsb:
                AliFace();
                break;
            case R.id.line_pho:
                // finish is called before startActivity, so pressing back on the next screen does
                // not return to this check.
                finish();
                Intent intent = new Intent(this, SecJugeNextActivity.class);
                // is_verify is put as an int, so the receiving activity must read it with an int
                // getter.
                intent.putExtra("is_verify", -1);
                intent.putExtra("login_name", getIntent().getStringExtra("old_loginName"));
                startActivity(intent);
                break;
        }
    }

    private void AliFace() {
        SerchCountReq countReq = new SerchCountReq();
        // The login name is encrypted with PswUntils.en3des before it is sent; the service gets
        // only the encrypted form.
        countReq.login_no = PswUntils.en3des(login_name);
        UserResponsibly.getInstance(this).aliFaceNoUserData(countReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.e("TAG", object.toString());
                Gson gson = new Gson();
                // The callback object must turn into a JSON string that Gson can map onto
                // SearchFaceBean.
                SearchFaceBean resBean = gson.fromJson(object.toString(), SearchFaceBean.class);
                LogUtils.e("TAG", resBean.certify_url);
                // With result "0", the face flow starts only when certify_id is non-empty; an
                // empty id ends the flow with no message.
                if ("0".equals(resBean.result)) {
                    //开始刷脸
                    if (!TextUtils.isEmpty(resBean.certify_id)) {
                        //开始刷脸的弹窗
                        showAuthDialog(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The certify_id captured from this response is what the SDK later
                                // verifies against.
                                startAliFace(resBean.certify_id);
                            }
                        });
                    }

                } else {
                    // Any non-"0" result other than the session code shows the server's msg as a
                    // toast.
                    if (resBean.result.equals("999996")) {
                        //session登出
                        Utilss.Relogin(SecJugeActivity.this);
                    } else {
                        showToast(resBean.msg);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Network or service errors are only toasted, and the user can tap the face option
                // again.
                showToast(msg);

            }
        });
    }

    private void startAliFace(String certify_id) {
        // READ_PHONE_STATE must be granted before the SDK starts; the two denial callbacks show
        // the same settings prompt.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
                new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {

                        Map<String, Object> params = new HashMap<String, Object>();
                        // The SDK gets a fixed bizCode of "FACE_SDK" plus the certifyId issued by
                        // the server.
                        params.put("bizCode", "FACE_SDK");
                        params.put("certifyId", certify_id);
                        ServiceFactory.create(SecJugeActivity.this)
                                .build()
                                .startService(params,true, new ICallback() {
                                    @Override
                                    public void onResponse(Map<String, String> resultMap) {
                                        Gson gson = new Gson();
                                        // fastjson turns the SDK's result map into JSON, and Gson
                                        // then reads it back into SearchFaceBean, so the map's
                                        // resultStatus key fills the bean field.
                                        String res = JSON.toJSONString(resultMap);
                                        SearchFaceBean resBean = gson.fromJson(res, SearchFaceBean.class);
                                        // "9000" opens the password change with ver_flag "1".
                                        // "6004", "6005" and "4002" each get their own message,
                                        // and every other status shows a generic failure.
                                        if ("9000".equals(resBean.resultStatus)) {
                                            finish();
                                            Intent intent = new Intent(SecJugeActivity.this, ChangePswActivity.class);
                                            intent.putExtra("login_name", getIntent().getStringExtra("old_loginName"));
                                            intent.putExtra("ver_flag", "1");
                                            startActivity(intent);
                                        } else if ("6004".equals(resBean.resultStatus)) {
                                            hideProgressDialog();
                                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                                        } else if ("6005".equals(resBean.resultStatus)) {
                                            showToast("API 限流中");
                                        } else if ("4002".equals(resBean.resultStatus)) {
                                            showToast("没有赋予摄像头权限");
                                        } else {
                                            showToast("人脸认证失败");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void forbitedPermissons(String[] permissionsName) {
                        // The names of the denied permissions are ignored; only the fixed
                        // explanation is shown.
                        showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }

                    @Override
                    public void forbitPermissons() {
                        showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }
                });
    }

    private void getSign() {
        // The progress dialog is hidden again in both the success and the error callbacks.
        showProgressDialog("正在获取签名信息");
        RefundSignBean refundSignBean = new RefundSignBean();
        // Unlike AliFace, this request sends the "login_name" extra as it is, without encrypting
        // it.
        refundSignBean.login_name = getIntent().getStringExtra("login_name");
        refundSignBean.from_client = "Android";
        new GongHuiResponsably(this).getData(refundSignBean, BaseConst.RefundRefaceinfo, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {

                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo = gson.fromJson(object.toString(), RefaceBean.class);
                // On result "0" the parsed refaceinfo is only stored, and nothing else is
                // triggered.
                if (refaceinfo.getResult().equals("0")) {


                } else {

                    // "999996" sends the user to log in again; any other code shows err_info.
                    if (refaceinfo.getResult().equals("999996")) {
                        //session登出
                        Utilss.Relogin(SecJugeActivity.this);
                    } else {
                        showToast(refaceinfo.getErr_info());
                    }

                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                Toast.makeText(SecJugeActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
