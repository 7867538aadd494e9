/*
 * Runs the screen for applying for an electronic social security card. init loads the stored user
 * detail and key beans, ties the agreement checkbox to IsAgree, and disables the apply button when
 * the "isaplly" extra is "1". An apply tap needs IsAgree; AliFace then asks the server for a
 * certify_id, and a confirmation dialog leads to startAliFace. startAliFace checks
 * READ_PHONE_STATE and runs the verify SDK, and only resultStatus "9000" goes on to elecCardApply.
 * On result "0", elecCardApply closes the screen, posts an UpdateEvent and opens
 * SocialCodeActivity, while the agreement link fetches a URL and shows it in MainWebActivity.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.refacerecognition.entity.GetSinresp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.SocialCodeActivity;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardApplyReq;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.socialService.soc_bean.ApplyBean;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 社保卡申领
 */
public class ApplySocActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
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
     * Filled in init from SharePerfUtils; elecCardApply and getSign read it, so init must have run
     * before either is called.
     */
    UserDetailMessageResp userDetailBean;
    UserKeyBean userKeyBean;
    /**
     * Last apply response, replaced on each successful call of elecCardApply.
     */
    private ApplyBean mApplyBean;

    @BindView(R.id.btn_applyser)
    Button btnApplyser;
    @BindView(R.id.check_isread)
    CheckBox checkIsread;
    UserDetailMessageResp mUserDetailMessageResp;
    /**
     * Card number from the apply response; handed to SocialCodeActivity as "number" only when it
     * is not empty.
     */
    String ecard_no;
    @BindView(R.id.txt_appregister)
    TextView txtAppregister;
    /**
     * Response of getSign, kept after the call whatever its result code.
     */
    RefaceBean refaceinfo;
    /**
     * Built anew from ServiceFactory each time the permission check passes in startAliFace.
     */
    private IService mService;
    /**
     * Mirrors the checkbox and starts false, so the apply button only shows a toast until the box
     * is checked.
     */
    private boolean IsAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_soc;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("电子社保卡申领");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);

        userDetailBean = SharePerfUtils.getUserDetailBean(this);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        iniLisner();
        // Any value other than "1" leaves the button enabled; with "1" the button is greyed and
        // disabled, so onViewClicked never sees an apply click.
        String isaplly = getIntent().getStringExtra("isaplly");
        if (isaplly.equals("1")){
            btnApplyser.setBackgroundColor(getResources().getColor(R.color.grey_deep));
            btnApplyser.setEnabled(false);
            btnApplyser.setClickable(false);
        }
    }

    private void iniLisner() {
        // Keeps IsAgree in step with the checkbox on every toggle, including unchecking, which
        // blocks the apply path again.
        checkIsread.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IsAgree = isChecked;
            }
        });

    }


    @OnClick({R.id.btn_applyser, R.id.txt_appregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_applyser:
                //进行人脸识别
                if (IsAgree){
                    AliFace();
                }else{
                    showToast("同意协议后进行申领");
                }

                break;
            case R.id.txt_appregister://协议
                Loadprotocol();
                break;
        }
    }

    /**
     * 获取协议
     */
    private void Loadprotocol() {
        showProgressDialog("获取协议中");
        LocalProReq localProReq = new LocalProReq();
        // The request asks for agreement type "03"; the elec_url of the response is the page
        // opened.
        localProReq.elec_type = "03";
        UserResponsibly.getInstance(this).sendGetLocal(localProReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                LocalProBean proBean = new Gson().fromJson(response.toString(), LocalProBean.class);
                // Result "0" opens the agreement page titled in the intent, "999996" hands off to
                // Utilss.Relogin, and any other result shows the server's msg.
                if (proBean.getResult().equals("0")){
                    Intent intent=new Intent(ApplySocActivity.this, MainWebActivity.class);
                    intent.putExtra("title","温州市电子社保卡业务办理协议");
                    intent.putExtra("url",proBean.getElec_url());
                    startActivity(intent);
                } else if (proBean.getResult().equals("999996")) {
                    Utilss.Relogin(ApplySocActivity.this);
                } else {
                    showToast(proBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });

    }

    private void elecCardApply() {
        ElecCardApplyReq applyReq = new ElecCardApplyReq();
        // cert_no and mobile pass through PswUntils.en3des before sending, while name, login_name
        // and ses_id go as stored; cert_type is fixed at "1".
        applyReq.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        applyReq.cert_type = "1";
        applyReq.name = userDetailBean.name;
        applyReq.mobile = PswUntils.en3des(userDetailBean.mobile);
        applyReq.login_name = userKeyBean.login_name;
        applyReq.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).elecCardApply(applyReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The server msg is shown for every result; only result "0" moves on to the next
                // screen.
                mApplyBean = new Gson().fromJson(response.toString(), ApplyBean.class);
                ecard_no = mApplyBean.getEcard_no();
                showToast(mApplyBean.getMsg());
                if (mApplyBean.getResult().equals("0")) {
                    // finish() only marks the screen to close, so the event post and the
                    // startActivity below still run in this callback.
                    finish();
                    // Posted on the default EventBus with the label "社保卡" so subscribers can
                    // refresh their state after a successful application.
                    EventBus.getDefault().post(new UpdateEvent("社保卡"));
                    Intent intent = new Intent(ApplySocActivity.this, SocialCodeActivity.class);
                    if (!TextUtils.isEmpty(ecard_no)) {
                        intent.putExtra("number", ecard_no);
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }
    /**
     * 人脸识别
     */
    private void AliFace() {
        SerchCountReq serchCountReq = new SerchCountReq();
        // Reads the key bean again from SharePerfUtils instead of the userKeyBean field, so it
        // uses the latest stored login_name and ses_id.
        UserKeyBean key = SharePerfUtils.getUserKeyBean(this);

        serchCountReq.login_name = key.login_name;
        serchCountReq.ses_id = key.ses_id;
        UserResponsibly.getInstance(this).aliFace(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG",response.toString());
                SearchFaceBean faceBean = new Gson().fromJson(response.toString(), SearchFaceBean.class);
                // When the result is "0" but certify_id is empty, no dialog and no toast appear.
                if ("0".equals(faceBean.result)) {
                    if (!TextUtils.isEmpty(faceBean.certify_id)) {
                        // The listener given to showAuthDialog starts the SDK with this certify_id
                        // once the user confirms.
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startAliFace(faceBean.certify_id);
                            }
                        });//进行人脸识别

                    }
                } else {
                    if (faceBean.result.equals("999996")) {
                        Utilss.Relogin(ApplySocActivity.this);
                    } else {
                        showToast(faceBean.msg);
                    }
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * 进行人脸识别
     */
    private void startAliFace(final String certify_id) {
        // READ_PHONE_STATE must be granted before the SDK runs; both denial callbacks show the
        // same dialog pointing the user to the permission settings.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
                new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        Map<String, Object> params = new HashMap<>();
                        // 设置人脸SDK标识
                        params.put("bizCode", "FACE_SDK");
                        params.put("certifyId", certify_id);

                        mService = ServiceFactory.create(ApplySocActivity.this)
                                .build();
                        mService.startService(params, true, new ICallback() {
                            @Override
                            public void onResponse(Map<String, String> map) {
                                // The SDK returns a map of strings; it is turned into JSON with
                                // fastjson and parsed by Gson into SearchFaceBean so that
                                // resultStatus can be read.
                                SearchFaceBean authBean = new Gson().fromJson(JSON.toJSONString(map), SearchFaceBean.class);
                                // Only "9000" leads to elecCardApply; "6004", "6005" and "4002"
                                // each show their own toast, and any other status shows a general
                                // failure toast.
                                if ("9000".equals(authBean.resultStatus)) {
                                    elecCardApply();


                                } else if ("6004".equals(authBean.resultStatus)) {
                                    // Only this branch also hides the progress dialog before its
                                    // toast.
                                    hideProgressDialog();
                                    showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                                } else if ("6005".equals(authBean.resultStatus)) {
                                    showToast("API 限流中");
                                } else if ("4002".equals(authBean.resultStatus)) {
                                    showToast("没有赋予摄像头权限");
                                } else {
                                    showToast("人脸认证失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void forbitedPermissons(String[] strings) {
                        // 由用户手动给予权限
                        showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }

                    @Override
                    public void forbitPermissons() {
                        //由用户手动给予权限
                        showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }
                });
    }

    /**
     * 获取签名
     */
    private void getSign() {
        // Builds a GetSinresp with from_client "Android", the encrypted cert_no and the user name,
        // and posts it to BaseConst.EleReface through GongHuiResponsably.
        showProgressDialog("获取签名..");
        GetSinresp sinresp = new GetSinresp();
        sinresp.login_name=userKeyBean.login_name;
        sinresp.ses_id=userKeyBean.ses_id;
        sinresp.from_client="Android";
        sinresp.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        sinresp.user_name = userDetailBean.name;
        new GongHuiResponsably(this).getData(sinresp, BaseConst.EleReface, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo=gson.fromJson(response.toString(),RefaceBean.class);
                // A "0" result is only stored in refaceinfo; "999996" triggers Utilss.Relogin, and
                // other results show the server msg.
                if (!refaceinfo.getResult().equals("0")){
                    if(refaceinfo.getResult().equals("999996")){
                        Utilss.Relogin(ApplySocActivity.this);
                    } else {
                        showToast(refaceinfo.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                // The error goes straight to Toast here rather than through showToast.
                Toast.makeText(ApplySocActivity.this,error.toString(),Toast.LENGTH_SHORT).show();

            }
        });

    }
}
