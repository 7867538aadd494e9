/*
 * Lets the user open or close a pay-after-treatment service, starting from the state passed in as
 * the "credit_state" extra ("Y" opened, "N" not). Opening needs the agreement box ticked.
 * checkAliPay then asks the server whether the user may open the service and whether a withholding
 * agreement must be set up first. If none is needed, open("0") is sent; otherwise a dialog leads
 * through alipay() to daikou(), which launches the URL the server returns. Closing goes through a
 * confirm dialog to open("1"), and open() flips credit_state and the button on success, so
 * credit_state, IsAgree and userKeyBean are shared by every step.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AfterHospitalActivity extends BaseActivity {

    @BindView(R.id.check_isread)
    CheckBox checkIsRead;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.btn_open)
    Button btnZfopen;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.hos_webView)
    WebView webView;

    /**
     * Decides both the initial layout and which path a click takes, and only open() changes it
     * after a successful request. A missing extra leaves it null: the opening layout is shown, but
     * checkAliPay acts only on "N", so a successful reply then leads to no further step.
     */
    String credit_state;
    String type;
    /**
     * Read once in init; every request copies login_name and ses_id from it.
     */
    UserKeyBean userKeyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_hospital;
    }

    @Override
    protected void init() {


        //判断当前状态
        credit_state = getIntent().getStringExtra("credit_state");

        //如果等于Y表明已经开通了，此时为关闭按钮
        if ("Y".equals(credit_state)) {
            // The agreement row is hidden because the closing path never checks IsAgree.
            llCheck.setVisibility(View.GONE);
            btnZfopen.setText("关闭医后付");
            type = "1";
        } else if ("N".equals(credit_state)) {
            //表明没有开通，此时可以进行开通

        }

        userKeyBean = SharePerfUtils.getUserKeyBean(this);


        mToolBar.setTitle("医后付");
        //toolBar返回按钮
        mToolBar.setBackImage();
        mToolBar.back(this);

        iniListener();
        initData();

        webView.loadUrl(BaseConst.After_hospital);


    }

    private void iniListener() {

        // Copies the box state into IsAgree. The listener also fires when open() unticks the box,
        // so IsAgree drops back to false after a close.
        checkIsRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IsAgree = isChecked;
            }
        });

    }

    @OnClick({R.id.btn_open})
    public void click(View view) {
        // Only "Y" takes the closing path, so any other value, null included, goes to the opening
        // path.
        if (view.getId() == R.id.btn_open) {
            //判断当前状态是否开通，显示不同的按钮
            if ("Y".equals(credit_state)) {
                //说明已经开通了，此时关闭
                showCloseDialog();
            } else {
                //表明没有开通，此时可以进行开通
                if (IsAgree) {
                    //判断是否能开通支付宝代扣
                    checkAliPay();
                } else {
                    showToast("请先认真阅读本协议内容");
                }
            }

        }

    }

    /**
     * Sends login_name, ses_id and paychannel "03" to checkAlipay, and acts only when the reply's
     * result is "0" and credit_state is "N". Example: credit_pay "Y" with is_exists "0" calls
     * open("0") directly; credit_pay "Y" with is_exists "1" shows the withholding dialog; any
     * other credit_pay shows the no-permission toast; any other is_exists value does nothing.
     */
    private void checkAliPay() {
        PayCodeOpenBean bean = new PayCodeOpenBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.paychannel = "03";
        UserResponsibly.getInstance(this).checkAlipay(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                AlipayBean bean = new Gson().fromJson(result.toString(), AlipayBean.class);
                if ("0".equals(bean.result)) {
                    //表明没有开通，此时可以进行开通
                    if ("N".equals(credit_state)) {
                        //是否有开通权限，非"Y"没有开通权限
                        String credit_pay = bean.getCredit_pay();
                        if ("Y".equals(credit_pay)) {
                            //判断是否已经开通了支付宝代扣
                            String is_exists = bean.getIs_exists();
                            if ("0".equals(is_exists)) {
                                //直接开通支付宝
                                open("0");
                            } else if ("1".equals(is_exists)) {
                                //进入支付宝，开通支付宝代扣(表明没有开通)，用户需要跳支付宝
                                showCommonDialog();
                            }
                        } else {
                            showToast("您暂无医后付开通权限");
                        }
                    }

                } else {
                    // A non-"0" result shows the server's own msg text, while onError below shows
                    // a fixed message instead.
                    showToast(bean.msg);
                }

            }

            @Override
            public void onError(String message) {
                showToast("服务器异常，请稍后再试");
            }
        });
    }


    private void initData() {


    }


    /**
     * flag is "0" when opening from checkAliPay and "1" when closing from the close dialog. The
     * reply does not say which action ran, so on result "0" the branch is picked from the current
     * credit_state, which is then flipped to keep it in step with the button. A non-"0" result or
     * an error leaves the state and the UI unchanged and shows nothing.
     */
    private void open(String flag) {

        PayCodeOpenBean bean = new PayCodeOpenBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.flag = flag;

        UserResponsibly.getInstance(this).openAfter(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e("TAG", result.toString());
                AlipayBean alipayBean = new Gson().fromJson(result.toString(), AlipayBean.class);
                if ("0".equals(alipayBean.result)) {
                    //开通成功,此时再进行判断当前状态
                    if ("Y".equals(credit_state)) {
                        // Unticking resets IsAgree through the listener, so the user has to agree
                        // again before opening the service again.
                        checkIsRead.setChecked(false);
                        llCheck.setVisibility(View.VISIBLE);
                        btnZfopen.setText("立即开通");
                        credit_state = "N";
                        showToast("关闭成功");
                    } else {
                        llCheck.setVisibility(View.GONE);
                        btnZfopen.setText("关闭医后付");
                        credit_state = "Y";
                        showToast("开通成功");
                    }
                }


            }

            @Override
            public void onError(String message) {

            }
        });
    }


    boolean IsAgree;

    /**
     * Shown when the server reports that withholding must be set up first. Confirming dismisses
     * the dialog and continues to alipay() only if some app handles the alipays scheme; otherwise
     * it shows an install prompt.
     */
    public void showCommonDialog() {
        CommonDialog finalCommonDialog = new CommonDialog(this, "提示",
                "医后付需先开通支付宝代扣，是否继续开通？");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                if (checkAliPayInstalled(AfterHospitalActivity.this)) {
                    alipay();
                } else {
                    showToast("您还未安装支付宝，请先安装支付宝");
                }
            }
        });
        finalCommonDialog.show();
    }


    /**
     * Confirming dismisses the dialog and sends open("1"), the closing request.
     */
    public void showCloseDialog() {
        CommonDialog finalCommonDialog = new CommonDialog(this, "提示",
                "关闭后将不再享受医后付待遇,是否关闭？");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                //点击确定进行关闭
                open("1");
            }
        });
        finalCommonDialog.show();
    }

    /**
     * Runs the same checkAlipay query again at the moment the user confirms, this time without
     * looking at credit_pay or credit_state. Only is_exists "1" continues to daikou(); "0", any
     * other value, a non-"0" result or an error all end the flow without a message.
     */
    private void alipay() {
        PayCodeOpenBean bean = new PayCodeOpenBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.paychannel = "03";
        UserResponsibly.getInstance(this).checkAlipay(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                AlipayBean bean = new Gson().fromJson(result.toString(), AlipayBean.class);
                if ("0".equals(bean.result)) {
                    //判断是否已经开通了支付宝代扣
                    String is_exists = bean.getIs_exists();
                    if ("0".equals(is_exists)) {

                    } else if ("1".equals(is_exists)) {
                        //进入支付宝，开通支付宝代扣(表明没有开通)
                        daikou();
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Asks callAlipay for a signing URL. A non-"0" result shows msg and returns before any Intent
     * is built.
     */
    private void daikou() {
        PayCodeOpenBean bean = new PayCodeOpenBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).callAlipay(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                AlipayBean bean = new Gson().fromJson(result.toString(), AlipayBean.class);
                if (!"0".equals(bean.result)) {
                    showToast(bean.msg);
                    return;
                }
                LogUtils.e("TAG", "地址：" + bean.getAlipay_url());
                Uri alipayUrl = null;
                // The URL is opened with ACTION_VIEW, so the system picks the app that handles it;
                // Uri.parse throws a NullPointerException if alipay_url is null.
                alipayUrl = Uri.parse(bean.getAlipay_url());
                final Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                showToast("服务器异常，请稍后再试");
            }
        });
    }

    //判断是否安装支付宝
    public static boolean checkAliPayInstalled(Context context) {


        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;

    }

}
