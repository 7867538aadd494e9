/*
 * Lets the user enter a social security card number and, once the server accepts it, starts the
 * EsscSDK and uploads the issue data the SDK returns. A tap on btn_commit checks for non-empty
 * trimmed text and calls getShebao, and a "0" result there chains to getSign. getSign stores the
 * sign text and calls startEsscSdk. The SDK's JSON result goes to getSignData and, when both the
 * issue number and the level are present, on to saveSign. One progress dialog, opened in
 * getShebao, stays up across both server calls and is closed by whichever callback ends the chain.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.U084Req;
import com.jalnono.citizencardapp.function.user.bean.U084Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class SocialPutCodeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edit_txt)
    EditText edit_txt;

    /**
     * Issue number and level from the latest SDK result.
     */
    private String signNo;
    private String signLevel;
    /**
     * Sign text from querySheBaoSign, appended after the "?" of the SDK start URL.
     */
    private String sign;

    @Override
    protected int getLayoutId() {
        return R.layout.act_social_put_code;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("电子社保卡");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    /**
     * Sends the trimmed card number with the stored login name and session id to getNumberShebao.
     * On a "0" result the progress dialog stays open for getSign. Any other result, or a request
     * error, closes the dialog and shows the message.
     */
    private void getShebao() {
        showProgressDialog();
        U084Req req = new U084Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.sub_card_no = edit_txt.getText().toString().trim();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).getNumberShebao(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                U084Resp resp = new Gson().fromJson(o.toString(), U084Resp.class);
                if (resp.result.equals("0")) {
                    getSign();
                } else {
                    hideProgressDialog();
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * 查询SDK必要参数
     */
    private void getSign() {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(this).querySheBaoSign(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The dialog opened in getShebao is closed here, before the result is checked.
                hideProgressDialog();
                LogUtils.e("TAG", o.toString());
                SignBean bean = new Gson().fromJson(o.toString(), SignBean.class);
                if ("0".equals(bean.result)) {
                    sign = bean.getSign_text();
                    startEsscSdk();
                } else if (bean.result.equals("999996")) {//999996失效
                    Utilss.Relogin(SocialPutCodeActivity.this);
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * 调结社保SDK
     */
    private void startEsscSdk() {
        // The start URL is the Biap main URL, a "?" and the sign. An empty or null SDK result
        // shows a "失败" (failed) toast.
        EsscSDK.getInstance().startSdk(this, Biap.getInstance().getMainUrl() +
                "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(SocialPutCodeActivity.this, "失败", Toast.LENGTH_LONG).show();
                } else {
                    getSignData(result);
                }
            }
        });
    }

    /**
     * 解析数据上传
     *
     * @param signJson
     */
    private void getSignData(String signJson) {
        // Unlike SocialCodeActivity.getSignData, this version reads neither the action type nor
        // the area code, so it sends no unbind and saves no area code.
        SignBean bean = new Gson().fromJson(signJson, SignBean.class);
        signNo = bean.getSignNo();
        signLevel = bean.getSignLevel();
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveSign(signNo, signLevel);
        }
    }

    /**
     * 保存签发标识
     *
     * @param signNumber
     * @param issue_grade
     */
    private void saveSign(String signNumber, String issue_grade) {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        // The sign number is encrypted before upload. The response is only logged and errors are
        // shown as a toast.
        bean.issue_no = PswUntils.en3des(signNumber);
        bean.issue_grade = issue_grade;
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


    @Override
    public void finish() {
        // The keyboard is hidden and the input cleared after super.finish(), so a typed number
        // does not stay in the field.
        super.finish();
        hideSoftInput(edit_txt);
        edit_txt.getText().clear();
    }

    @OnClick(R.id.btn_commit)
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Input made only of spaces counts as empty and shows a prompt to enter the card
                // number instead of sending a request.
                if (TextUtils.isEmpty(edit_txt.getText().toString().trim())) {
                    showToast("请输入社保卡号");
                } else {
                    hideSoftInput(view);
                    getShebao();
                }
                break;
        }
    }
}
