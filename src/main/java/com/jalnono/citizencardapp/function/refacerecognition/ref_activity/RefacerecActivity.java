/*
 * Drives the face-recognition screen: on start it loads the stored user key, asks the server for
 * the current status and, when that succeeds, also fetches a sign and face id. The status flag
 * decides whether `btn_myself` is enabled or what text `txt_my` shows. Tapping `btn_myself`
 * requests a certify id, asks the user to confirm, checks the phone-state permission, then runs
 * the verify SDK. The SDK outcome is reported back through `Save`, which reuses the face id from
 * the sign call and shows a result dialog. `btn_other` opens `OtherRefActivity`, and a result code
 * of 4 shows the returned name and certificate number in a dialog.
 */
package com.jalnono.citizencardapp.function.refacerecognition.ref_activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefBean;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.refacerecognition.entity.RefReq;
import com.jalnono.citizencardapp.function.refacerecognition.entity.RefResultReq;
import com.jalnono.citizencardapp.function.refacerecognition.entity.RefyearReq;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RefacerecActivity extends BaseActivity {
    @BindView(R.id.btn_myself)
    Button btn_myself;
    @BindView(R.id.btn_other)
    Button btn_other;
    @BindView(R.id.txt_my)
    TextView txt_my;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Parsed server replies: `refinfo` comes from the status call, `refaceinfo` from the sign call
     * and `mSaveinof` from the result save.
     */
    RefBean refinfo;
    RefaceBean refaceinfo;
    RefBean mSaveinof;
    /**
     * Starts empty and is set only by a successful `getSign`. `Save` sends whatever it holds at
     * that moment, so a save before the sign reply arrives sends the empty string.
     */
    private String Face_id = "";
    private String Mysign = "";
    private IService mService;

    /**
     * Set in `AliFace` only when the server returns a non-empty id. `Save` later passes it as the
     * face token.
     */
    String certify_id;

    /**
     * Loaded in `init`. `getStatue`, `getSign` and `Save` all read `login_name` and `ses_id` from
     * it.
     */
    UserKeyBean userKeyBean;
    UserDetailMessageResp mUserDetailMessageResp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refacerec;
    }

    @Override
    protected void init() {
        // Must run before `getStatue`, because that request reads fields of `userKeyBean` straight
        // away.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        getStatue();
        initlisner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar setup is reapplied each time the screen returns to the
        // front.
        ImmersionBar.with(this).init();
    }

    /**
     * 人脸验证结果保存
     */
    private void Save(String face_flag,String face_token){
        // Reports the SDK outcome. `face_flag` "0" means passed and "1" means failed, and any
        // other server result after posting shows the failure dialog.
        RefResultReq refResultReq = new RefResultReq();
        /*登录名*/
        refResultReq.login_name = userKeyBean.login_name;
        /*sesssid*/
        refResultReq.ses_id = userKeyBean.ses_id;
        /*客户端类型*/
        refResultReq.from_client = "Android";

        refResultReq.face_flag = face_flag;

        refResultReq.face_token = face_token;

        // `err_msg` is assigned only for flags "0" and "1"; any other flag leaves the request's
        // default value.
        if("0".equals(face_flag)){
            refResultReq.err_msg = "";
        }else if("1".equals(face_flag)){
            refResultReq.err_msg = "人脸识别失败";
        }

        // Face id obtained earlier by `getSign`, not by the SDK run.
        refResultReq.face_id = Face_id;

        GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(this);
        gongHuiResponsably.getData(refResultReq, BaseConst.RefaceSave, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                mSaveinof = new Gson().fromJson(response.toString(), RefBean.class);
                // Server result "0" shows the success dialog and anything else shows the failure
                // one. A network error only shows a toast.
                if (mSaveinof.getResult().equals("0")){
                    ShowRefdialog(RefacerecActivity.this,"认证信息","认证成功,无需到社保窗口或社区认证！");
                }else {
                    ShowRefdialog(RefacerecActivity.this,"认证信息","认证失败,请重试或到社保窗口.社区认证!");
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast( "认证失败,请重试或到社保窗口.社区认证!");
            }
        });
    }

    /**
     * 获取签名信息
     */
    private void getSign(String user_name, String cert_no) {
        // The progress dialog opened here is closed in both callbacks, so neither path leaves it
        // spinning.
        showProgressDialog("正在获取签名信息");
        RefyearReq refyearReq = new RefyearReq();
        /*登录名*/
        refyearReq.login_name = userKeyBean.login_name;
        /*sesssid*/
        refyearReq.ses_id = userKeyBean.ses_id;
        /*客户端类型*/
        refyearReq.from_client = "Android";
        refyearReq.user_name = user_name;
        // The certificate number is passed through `PswUntils.en3des` before it is sent; the raw
        // value is not put in the request.
        refyearReq.cert_no = PswUntils.en3des(cert_no);
        GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(this);
        gongHuiResponsably.getData(refyearReq, BaseConst.RefaceSign, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo = gson.fromJson(response.toString(),RefaceBean.class);
                // "0" stores the sign and face id, "999996" sends the user to log in again, and
                // any other result toasts the server's error text.
                if (refaceinfo.getResult().equals("0")){
                    Mysign = refaceinfo.getSign();
                    Face_id = refaceinfo.getFace_id();
                }else if (refaceinfo.getResult().equals("999996")){
                    Utilss.Relogin(RefacerecActivity.this);
                }else {
                    showToast(refaceinfo.getErr_info());
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();

                Toast.makeText(RefacerecActivity.this, errorMsg.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取当前人脸识别状态
     */
    private  void getStatue(){
        // Called once from `init`. Its success path is the only place `getSign` is started.
        RefReq refReq = new RefReq();
        /*登录名*/
        refReq.login_name = userKeyBean.login_name;
        /*sesssid*/
        refReq.ses_id = userKeyBean.ses_id;
        GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(this);
        gongHuiResponsably.getData(refReq, BaseConst.Refaceinfo, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                refinfo = gson.fromJson(response.toString(),RefBean.class);
                if (refinfo.getResult().equals("0")){
                    // Runs for every successful status, whatever the flag, so the face id is
                    // fetched before the user taps anything.
                    getSign(refinfo.getUser_name(),refinfo.getCert_no());
                    // Flag "1" enables `btn_myself` with the pressed-style background, "2" and "4"
                    // show the server message, and "3" shows fixed text. Any other flag changes
                    // nothing.
                    if (refinfo.getFlag().equals("1")){
                        btn_myself.setEnabled(true);
                        btn_myself.setBackgroundResource(R.drawable.btn_pay_submit_selector_pressed);
                    }else if (refinfo.getFlag().equals("2")){
                        txt_my.setText(refinfo.getShow_msg());
                    }else if (refinfo.getFlag().equals("3")){
                        txt_my.setText("已认证");
                    }else if (refinfo.getFlag().equals("4")){
                        txt_my.setText(refinfo.getShow_msg());
                    }
                }else if (refinfo.getResult().equals("999996")){
                    Utilss.Relogin(RefacerecActivity.this);
                }else {
                    showToast(refinfo.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(RefacerecActivity.this, errorMsg.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initlisner(){
        btn_myself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliFace();
            }
        });
        btn_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1. `onActivityResult` checks only the result code, not this request
                // code.
                startActivityForResult(new Intent(RefacerecActivity.this,OtherRefActivity.class),1);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取人脸识别信息id
     */
    private void AliFace() {
        // Reads the user key afresh from shared preferences into a local variable that hides the
        // field of the same name.
        SerchCountReq serchCountReq = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        serchCountReq.login_name = userKeyBean.login_name;
        serchCountReq.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).aliFace(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                final SearchFaceBean mSearchFaceBean = new Gson().fromJson(response.toString(), SearchFaceBean.class);
                // A "0" result with an empty certify id does nothing at all: no dialog and no
                // toast.
                if ("0".equals(mSearchFaceBean.result)) {
                    if (!TextUtils.isEmpty(mSearchFaceBean.certify_id)) {
                        certify_id = mSearchFaceBean.certify_id;
                        // Verification starts only after the user confirms in the auth dialog. The
                        // click uses the id from this response.
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAliFace(mSearchFaceBean.certify_id);
                            }
                        });
                    }
                }else if (mSearchFaceBean.result.equals("999996")){
                    Utilss.Relogin(RefacerecActivity.this);
                } else {
                    showToast(mSearchFaceBean.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void startAliFace(String id) {
        // `READ_PHONE_STATE` must be granted before the SDK starts. Both denial callbacks show the
        // same explanation dialog.
        String[] permisson = new String[]{Manifest.permission.READ_PHONE_STATE};
        PermissionsUtils.getInstance().chekPermissions(context, permisson, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                String bizCode = "FACE_SDK";
                params.put("bizCode", bizCode);
                params.put("certifyId", id);
                // A new service is built on each grant and kept in `mService`.
                mService = ServiceFactory.create(RefacerecActivity.this).build();

                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> result) {
                        // The SDK result map is turned into JSON and parsed as `SearchFaceBean`,
                        // so `resultStatus` can be read as a field.
                        String jsonStr = JSON.toJSONString(result);
                        Gson mGson = new Gson();
                        SearchFaceBean faceResult = mGson.fromJson(jsonStr, SearchFaceBean.class);
                        // Only "9000" counts as passed. Any other status, including a missing one,
                        // reports failure; for example, a status of "6001" leads to `Save("1",
                        // certify_id)`.
                        if ("9000".equals(faceResult.resultStatus)) {
                            Save("0",certify_id);
                        }else {
                            Save("1",certify_id);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 expects string extras "Name" and "CeterNo" in `data`.
        if (resultCode ==4){
            showCricleDialog(data.getStringExtra("Name"),data.getStringExtra("CeterNo"));
        }
    }

    /*
     * 显示姓名和证件号弹窗
     * */
    public void showCricleDialog(String Name,String CeterNo){
//         自定义布局弹窗
        final  Dialog dialog = new Dialog(this, R.style.loadingDialog);
        // The custom layout must contain `dialog_sure`, `txt_Name` and `txt_CeterNo`, which are
        // looked up below.
        dialog.setContentView(R.layout.dialog_shimingmsg);

        // 设置dialog的宽窄
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 75% of the display width and cast down to int; for example, a 1080 px display
        // gives 810.
        p.width = (int) (d.getWidth() *0.75);
        dialogWindow.setGravity(Gravity.CENTER);
        //不想让点旁边使dialog消失，所以设置false
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout sure = dialog.findViewById(R.id.dialog_sure);
        TextView txt_Name = dialog.findViewById(R.id.txt_Name);
        TextView txt_CeterNo = dialog.findViewById(R.id.txt_CeterNo);
        txt_Name.setText(Name);
        txt_CeterNo.setText(CeterNo);

        //点击确定按钮
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm area is the only click handler here that closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
