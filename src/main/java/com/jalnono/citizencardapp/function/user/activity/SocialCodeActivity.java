/*
 * Shows the electronic social security card screen and drives its card check, SDK launch and help
 * page from the clicks routed through click. The go-code button runs checkShebao. Depending on the
 * server's answer, it opens NewShebaoActivity, shows a confirm dialog, or calls getSign. getSign
 * stores the server's sign text in the sign field, and startEsscSdk then appends that text to the
 * Biap main URL to start the EsscSDK. The SDK's JSON result is parsed in getSignData, which may
 * call unBind and then saveSign to upload the issue data. Each server request takes the login
 * name, and most also take the session id, from the UserKeyBean stored in SharePerfUtils.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NewShebaoActivity;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.socialService.soc_activity.SocWebfuncActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class SocialCodeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_go_code)
    TextView codeTv;
    @BindView(R.id.tv_number)
    TextView numberTv;
    /**
     * Issue number, level and area code taken from the SDK result in getSignData; they keep their
     * last values between SDK runs.
     */
    private String signNo;
    private String signLevel;
    private String es_area_code;
    /**
     * Sign text from querySheBaoSign, written by getSign or checkPwd and read by both SDK starters
     * after the "?" of the start URL.
     */
    private String sign;
    /**
     * Assigned the current instance in init; nothing in this class resets it.
     */
    public static SocialCodeActivity socialCodeActivity;
    /**
     * Card number from the "number" intent extra, shown in numberTv.
     */
    String ecard_no;
    @Override
    protected void init() {
        socialCodeActivity=this;
        mToolBar.hideFgx();
        mToolBar.setTitle("电子社保卡");
        mToolBar.setBackImage();
        mToolBar.back(this);
         ecard_no = getIntent().getStringExtra("number");
        // A null or empty extra leaves numberTv with the text its layout gives it.
        if(!TextUtils.isEmpty(ecard_no)){
            numberTv.setText(ecard_no);
        }
    }

    /**
     * Handles the four clickable views. The history row only shows a "coming soon" toast, and the
     * number row's intent starts only if isReal lets it through.
     */
    @OnClick({R.id.tv_go_code,R.id.rl_use_history,R.id.rl_use_help,R.id.rl_number})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_go_code:
                checkShebao();
                break;
            case R.id.rl_use_history:
                showToast("敬请期待...");
                break;
            case R.id.rl_use_help:
                Loadprotocol();
                break;
            case R.id.rl_number:
                // The intent is built before the check so that isReal can start it unchanged once
                // the user passes.
                Intent intent = new Intent(this, SocWebfuncActivity.class);
                intent.putExtra("flag",0);
                isReal(intent);
                break;
        }
    }
    /**
     * Starts the given intent for result, with request code 10, only when a user key is stored and
     * the stored user detail has a non-empty name. With no key it calls preGetToken instead. With
     * a key but no detail, or with a null or empty name, it calls showCommonDialog(0) and drops
     * the intent. Example: key present and detail name "" gives the dialog, not the activity.
     */
    public void isReal(Intent intent){
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        if(userKeyBean!=null){
            if(userDetailBean!=null){
                if(userDetailBean.name==null||userDetailBean.name.equals("")){
                    showCommonDialog(0);
                }else{
                    startActivityForResult(intent,10);
                }
            }else{
                showCommonDialog(0);
            }
        }else{
            preGetToken();
        }
    }
    /**
     * 查询是否已申领电子社保卡
     */

    private void checkShebao() {
        // With no stored user key, a token fetch starts instead, as in isReal.
        // Only the login name and session id are copied into the request.
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if (userKeyBean == null) {
            preGetToken();
            return;
        }
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        // The response is parsed as AlipayBean. is_exists "1" goes to getSign, "0" goes on to
        // check change_flag, and any other value, including null, does nothing.
        UserResponsibly.getInstance(this).haveSheBao(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                AlipayBean bean = new Gson().fromJson(o.toString(), AlipayBean.class);
                if ("1".equals(bean.getIs_exists())) {
                    //已有 调SDK查询
                    getSign();
                } else if ("0".equals(bean.getIs_exists())) {
                    //未申领 查询是否有补换卡记录
                    String change_flag = bean.getChange_flag();
                    // change_flag "0" shows the dialog from showPop, "1" opens NewShebaoActivity,
                    // and other values do nothing.
                    if ("0".equals(change_flag)) {
                        showPop();
                    } else if ("1".equals(change_flag)) {
                        Intent intent = new Intent(SocialCodeActivity.this, NewShebaoActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * 弹窗
     */
    private void showPop() {
        CommonDialog commonDialog = new CommonDialog(this, "", "您有补换卡记录，请前往省平台重新申领电子社保卡，确定则跳转省社保平台，否则返回父级页面");
        // Only the confirm button gets a listener here. It dismisses the dialog, hides any
        // progress dialog and continues to getSign, the same step an existing card takes.
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                hideProgressDialog();
                getSign();
            }
        });
        commonDialog.show();
    }

    /**
     * 查询SDK必要参数
     */
    private void getSign() {
        // Fetches the sign text the SDK needs. Result "0" stores it and starts the SDK, "999996"
        // forces a relogin, and any other code shows the server message. Request errors show
        // their message.
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(this).querySheBaoSign(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                SignBean bean = new Gson().fromJson(o.toString(), SignBean.class);
                if ("0".equals(bean.result)) {
                    // The field must be set before startEsscSdk() runs, because startEsscSdk reads it to build the
                    // start URL.
                    sign = bean.getSign_text();
                    startEsscSdk();
                } else if (bean.result.equals("999996")) {//999996失效
                    Utilss.Relogin(SocialCodeActivity.this);
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }
    /**
     * 调结社保SDK
     */
    private void startEsscSdk() {
        // Builds the start URL from the Biap main URL, a "?" and the sign text, so a main URL "U"
        // and a sign "S" give "U?S". An empty or null result shows a "失败" (failed) toast; any
        // other result is parsed in getSignData.
        EsscSDK.getInstance().startSdk(this, Biap.getInstance().getMainUrl() +
                "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(SocialCodeActivity.this, "失败", Toast.LENGTH_LONG).show();
                } else {
                    getSignData(result);
                }
            }
        });
    }
    /**解析数据上传
     * @param signJson
     */
    private void getSignData(String signJson) {
        // The issue fields are stored before the action check, so they are updated even for an
        // unbind.
        SignBean bean=new Gson().fromJson(signJson,SignBean.class);
        //判断是否是解绑
        signNo = bean.getSignNo();
        signLevel = bean.getSignLevel();
        es_area_code = bean.getAab301();
        String actionType=bean.getActionType();
        // Action type "003" starts unBind. The save below is not skipped, so it still runs when
        // the issue number and level are present.
        if("003".equals(actionType)){
            //解绑

            unBind();
        }
        // The number and the level must both be non-empty; the area code is sent even when it is
        // empty or null.
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveSign(signNo, signLevel,es_area_code);
        }
    }
    /**
     * Asks the server to unbind using the login name only, with no session id. Success is only
     * logged, and errors are shown as a toast.
     */
    private void unBind() {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        UserResponsibly.getInstance(this).shebaoLogout(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * 保存签发标识
     *
     * @param signNumber
     * @param issue_grade
     */
    private void saveSign(String signNumber, String issue_grade,String es_area_code) {
        // The sign number is encrypted with PswUntils.en3des before sending. Grade and area code
        // go as received. The response is only logged and errors show their message.
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.issue_no = PswUntils.en3des(signNumber);
        bean.issue_grade = issue_grade;
        bean.es_area_code = es_area_code;
        UserResponsibly.getInstance(this).saveSheBaoSign(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }
    /**
     * Same sign query as getSign, but it continues to startEsscSdkForBusiSeq and shows server messages through
     * ToastUtils.
     */
    private void checkPwd() {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(this).querySheBaoSign(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                SignBean bean = new Gson().fromJson(o.toString(), SignBean.class);
                if ("0".equals(bean.result)) {
                    sign = bean.getSign_text();
                    startEsscSdkForBusiSeq();
                } else if (bean.result.equals("999996")) {//999996失效
                    Utilss.Relogin(SocialCodeActivity.this);
                } else {
                    ToastUtils.showToast(SocialCodeActivity.this, bean.msg);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Same SDK start as startEsscSdk(), but only the result's BusiSeq is used. An empty BusiSeq saves
     * nothing and leaves the SDK open.
     */
    private void startEsscSdkForBusiSeq() {
        EsscSDK.getInstance().startSdk(this, Biap.getInstance().getMainUrl() +
                "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(SocialCodeActivity.this, "失败", Toast.LENGTH_LONG).show();
                } else {
                    SignBean bean = new Gson().fromJson(result, SignBean.class);
                    if (!TextUtils.isEmpty(bean.getBusiSeq())) {
                        // Calls the one-argument saveSign overload, which stores the sequence
                        // through saveSheBaoPwd.
                        saveSign(bean.getBusiSeq());
                    }
                }
            }
        });
    }

    /**
     * Uploads the business sequence with the login name and session id. On success it closes the
     * SDK and then opens SocWebfuncActivity with flag 0. On error nothing is shown and the SDK
     * stays open.
     */
    private void saveSign(String busi_seq) {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.busi_seq = busi_seq;
        UserResponsibly.getInstance(this).saveSheBaoPwd(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                EsscSDK.getInstance().closeSDK();
                //跳入社平台
                Intent intent = new Intent(SocialCodeActivity.this, SocWebfuncActivity.class);
                intent.putExtra("flag",0);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * Loads the help page address, and both callbacks hide the progress dialog before doing
     * anything else. Result "0" opens MainWebActivity with the returned elec_url and the help
     * title, "999996" sends the user to relogin, and any other result shows the server message.
     */
    private void Loadprotocol() {
        showProgressDialog("获取内容中");
        LocalProReq req = new LocalProReq();
        req.elec_type = "07";
        UserResponsibly.getInstance(this).sendGetLocal(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                LocalProBean b = new Gson().fromJson(o.toString(), LocalProBean.class);
                if (b.getResult().equals("0")) {
                    Intent intent = new Intent(SocialCodeActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "电子社保卡使用帮助");
                    intent.putExtra("url", b.getElec_url());
                    startActivity(intent);
                } else if (b.getResult().equals("999996")) {
                    Utilss.Relogin(SocialCodeActivity.this);
                } else {
                    showToast(b.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.activity_social_code;
    }
}
