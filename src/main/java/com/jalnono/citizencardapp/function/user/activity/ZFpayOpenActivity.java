/*
 * Lets a signed-in user accept the small no-password payment agreement and begin enabling it
 * through one of three flows, chosen by the "type" intent extra. Once the agreement checkbox is
 * ticked, type "1" fetches a certify id from the server and runs face verification before opening
 * SetPayPwdActivity. Type "2" opens SetPayPwdActivity directly. Type "3" asks for the current
 * password in a dialog, sends the open-pay-code request and then shows ZFscodeActivity. Each
 * request carries login_name and ses_id read from SharePerfUtils; a server result of "0" counts as
 * success, and "999996" routes to Utilss.Relogin.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalnono.citizencardapp.function.refacerecognition.entity.GetSinresp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.CloseCodeBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SpringText;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class ZFpayOpenActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.txt_zfopenxy)
    TextView txt_zfopenxy;
    @BindView(R.id.btn_zfopen)
    Button btnZfopen;
    @BindView(R.id.check_isread)
    CheckBox checkIsread;
    /**
     * Mirrors the agreement checkbox through the listener set in iniLisner, and starts false until
     * the user ticks it.
     */
    boolean IsAgree;
    /**
     * Selects the flow in onViewClicked ("1", "2" or "3"). It is also forwarded to
     * SetPayPwdActivity, so the next screen knows which flow led there.
     */
    String type;
    /**
     * Cached user details; open() updates its pay_code_flag and writes it back to SharePerfUtils.
     */
    UserDetailMessageResp userDetailBean;
    /**
     * Password field of the dialog, assigned in showDialog and read later by open(), so open()
     * depends on showDialog having run first.
     */
    EditText pwdEt;
    /**
     * Password dialog shared between showDialog and the success path of open(), which dismisses
     * it.
     */
    Dialog dialog;
    RefaceBean refaceinfo;
    /**
     * Holds login_name and ses_id, which open() copies into its request.
     */
    UserKeyBean userKeyBean;
/**
 * Only its emptiness matters: when non-empty, open() passes a "bus" extra on to ZFscodeActivity.
 */
String bus;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zfpay_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Both extras are read before the views are set up; if an extra is absent, the value is
        // null, and a null type matches no branch in onViewClicked.
        type= getIntent().getStringExtra("type");
        bus= getIntent().getStringExtra("bus");
        mToolBar.hideTitle();
        mToolBar.setBackImage();
        mToolBar.back(this);
        // Both beans must be loaded here, because open() dereferences them without reloading.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        userDetailBean=SharePerfUtils.getUserDetailBean(this);
        iniView();
        iniLisner();
    }

    private void iniView() {
        // In this string, 9 is the index of the opening 《 and 25 is one past the closing 》, so the
        // two numbers span exactly the bracketed agreement title; changing the text means
        // recounting them.
        SpringText.ForegroundColorSpanClick(txt_zfopenxy, "我已经阅读并同意 《温州市市民卡小额免密支付协议》", getResources().getColor(R.color.all_back), 9, 25, new SpringText.Setlisener() {
            @Override
            public void click() {
                //用户协议
                Loadprotocol();
            }
        });
    }

    private void iniLisner() {
        checkIsread.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                IsAgree = b;
            }
        });

    }

    @OnClick({R.id.rl,R.id.btn_zfopen})
    public void onViewClicked(View view) {
        // Clicks on R.id.rl also reach this method through the binding, but they match no case and
        // do nothing.
        switch (view.getId()) {
            case R.id.btn_zfopen:
                // With the box unticked, every type only shows the toast; with it ticked, a type
                // other than "1", "2" or "3" does nothing.
                if (IsAgree) {
                 if("1".equals(type)){
                        AliFace();
                    }else if("2".equals(type)){
                     Intent intent3 = new Intent(this, SetPayPwdActivity.class);
                     intent3.putExtra("type", type);
                     startActivity(intent3);
                     finish();
                    }else if("3".equals(type)){
                     showDialog();
                    }
                } else {
                    showToast("同意协议后立即开通");
                }
                break;
        }
    }

    private void showDialog() {
        dialog = new Dialog(this,R.style.loadingDialog);
        dialog.setContentView(R.layout.dialog_put_password);//这里设置dialog要加载的布局
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        // Width is 75% of the display width, truncated to an int; for example, 1080 px gives 810
        // px.
        p.width = (int) (d.getWidth() * 0.75); //宽度设置为屏幕的0.75
        window.setGravity(Gravity.CENTER);
        RelativeLayout btn_cancle = dialog.findViewById(R.id.dialog_cancel);
        RelativeLayout btn_sure =  dialog.findViewById(R.id.dialog_sure);
        pwdEt = dialog.findViewById(R.id.et_put_pwd);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is trimmed before the check, so a password made only of spaces is
                // rejected; open() trims it the same way before encrypting.
                if(pwdEt.getText().toString().trim().length() > 0){
                    showProgressDialog("正在验证");
                    /*调开通免密后续接口*/
                    open();
                }else{
                    showToast("请输入密码");
                }
            }
        });
        dialog.show();//显示对话框
    }

    private void open(){
        final PayCodeOpenBean req = new PayCodeOpenBean();
        req.login_name=userKeyBean.login_name;
        req.ses_id=userKeyBean.ses_id;
        // Only the trimmed password, encrypted by UnionEncrypUtils, is sent.
        req.pwd= UnionEncrypUtils.UnionEncrypt(pwdEt.getText().toString().trim());
        UserResponsibly.getInstance(ZFpayOpenActivity.this).openPayCode(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Both dialogs close before the response is parsed, so a failing result leaves the
                // user on this screen without the password dialog. In onError only the progress
                // dialog closes, so the user can retry the password.
                hideProgressDialog();
                dialog.dismiss();
                String str = data.toString();
                Gson gson = new Gson();
                CloseCodeBean openResp = gson.fromJson(str, CloseCodeBean.class);
                if ("0".equals(openResp.result)) {
                    // The new pay_code_flag is persisted before the activity is left, so later
                    // screens read the updated state from SharePerfUtils.
                    userDetailBean.pay_code_flag = openResp.pay_code_flag;
                    SharePerfUtils.setUserDetailBean(ZFpayOpenActivity.this,userDetailBean);
                    Intent intent4 = new Intent(ZFpayOpenActivity.this, ZFscodeActivity.class);
                    intent4.putExtra("type", "3");
                    if(!TextUtils.isEmpty(bus)){
                        // The literal "bus" is forwarded, not the received value.
                        intent4.putExtra("bus", "bus");
                    }
                    startActivity(intent4);
                    // Finishing removes this screen from the back stack once the code is opened.
                    finish();
                    }else if (openResp.result.equals("999996")) {
                    Utilss.Relogin(ZFpayOpenActivity.this);
                   } else {
                    showToast(openResp.msg);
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
     * Fetches the agreement with elec_type "04" and opens its URL in MainWebActivity. On error
     * the progress dialog is closed and the error is shown.
     */
    private void Loadprotocol() {
        showProgressDialog("获取协议中");
        LocalProReq req = new LocalProReq();
        req.elec_type = "04";
        UserResponsibly.getInstance(ZFpayOpenActivity.this).sendGetLocal(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                String str = data.toString();
                Gson gson = new Gson();
                LocalProBean loadLocalAll = gson.fromJson(str,
                        LocalProBean.class);
                if (loadLocalAll.getResult().equals("0")) {
                    Intent intent = new Intent(ZFpayOpenActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "小额免密支付功能开通协议");
                    intent.putExtra("url", loadLocalAll.getElec_url());
                    startActivity(intent);
                } else if (loadLocalAll.getResult().equals("999996")) {
                    Utilss.Relogin(ZFpayOpenActivity.this);
                } else {
                    showToast(loadLocalAll.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    private void AliFace() {
        SerchCountReq req = new SerchCountReq();
        // Re-reads the session from SharePerfUtils into a local variable that shadows the field of
        // the same name.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(ZFpayOpenActivity.this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(ZFpayOpenActivity.this).aliFace(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("TAG",data.toString());
                SearchFaceBean faceBean = new Gson().fromJson(data.toString(), SearchFaceBean.class);
                // A "0" result with an empty certify_id shows nothing and starts no verification.
                if ("0".equals(faceBean.result)) {
                    if (!TextUtils.isEmpty(faceBean.certify_id)) {

                        // showAuthDialog receives a listener, and face verification starts only
                        // when that listener fires, passing the certify id the server returned.
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startAliFace(faceBean.certify_id);
                            }
                        });
                    }
                } else {
                    if (faceBean.result.equals("999996")) {
                        Utilss.Relogin(ZFpayOpenActivity.this);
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
    private void startAliFace(final String id) {
        // Face verification runs only after READ_PHONE_STATE is granted; both refusal callbacks
        // show the same explanation dialog.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                // The SDK receives the fixed business code "FACE_SDK" together with the certify id
                // that AliFace obtained.
                params.put("bizCode", "FACE_SDK");// 业务标识
                params.put("certifyId", id);
// 调用服务，开始刷脸
                ServiceFactory.create(ZFpayOpenActivity.this).build().startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> params) {
// 这里处理刷脸完成后回调
                        String result = JSON.toJSONString(params);
                        SearchFaceBean faceResult = new Gson().fromJson(result, SearchFaceBean.class);
                        // Only "9000" moves on to SetPayPwdActivity, carrying the current type,
                        // and closes this screen. Each listed status shows its own message, and
                        // any other status shows a generic failure toast.
                        if ("9000".equals(faceResult.resultStatus)) {
                            Intent intent3 = new Intent(ZFpayOpenActivity.this, SetPayPwdActivity.class);
                            intent3.putExtra("type", type);
                            startActivity(intent3);
                            finish();
                        } else if ("6004".equals(faceResult.resultStatus)) {
                            hideProgressDialog();
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(faceResult.resultStatus)) {
                            showToast("API 限流中");
                        } else if ("4002".equals(faceResult.resultStatus)) {
                            showToast("没有赋予摄像头权限");
                        } else {
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] permissons) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }


    private void getSign() {
        showProgressDialog("获取签名..");
        GetSinresp req=new GetSinresp();
        req.login_name= userKeyBean.login_name;
        req.ses_id=userKeyBean.ses_id;
        req.from_client="Android";
        req.cert_no= PswUntils.en3des(userDetailBean.cert_no);;
        req.user_name=userDetailBean.name;
        new GongHuiResponsably(this).getData(req, BaseConst.EleReface, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo = gson.fromJson(data.toString(),
                        RefaceBean.class);
                if (refaceinfo.getResult().equals("0")) {
                } else if (refaceinfo.getResult().equals("999996")) {
                    Utilss.Relogin(ZFpayOpenActivity.this);
                } else {
                    showToast(refaceinfo.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                Toast.makeText(ZFpayOpenActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
