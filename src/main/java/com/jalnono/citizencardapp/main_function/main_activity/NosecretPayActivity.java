/*
 * Shows whether password-free payment is on and lets the user switch it on or off. init reads the
 * "isOpen" and "pwdOpen" extras and sets the icon, the title, the button text and whether the
 * agreement checkbox is shown. A button tap either calls downPay, or, once the agreement is
 * ticked, opens the password keyboard, whose GetPass callback calls OpenPay. The other path shows
 * a dialog that leads to card activation through isReal. Both network calls parse a ResultBean:
 * "0" shows a toast and finishes, "999996" sends the user to Relogin, and anything else shows the
 * message.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenActivity;
import com.jalnono.citizencardapp.function.user.entity.req.OpenNoPayReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.ResultBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SpringText;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.keyborad;

/**
 * Implements keyborad.GetMessage so the password keyboard can hand the entered code back through
 * GetPass.
 */
public class NosecretPayActivity extends BaseActivity implements keyborad.GetMessage {
    @BindView(R.id.check_txt)
    CheckBox checkTxt;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_title_state)
    TextView tvTitleState;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    /**
     * Set only in init from the "isOpen" extra. When true, a button tap closes the feature at
     * once. When false, the tap needs the ticked agreement and a known pwdOpen value.
     */
    private boolean isOpen = false;//false=未开启，true=已开启
    keyborad keyborad;
    keyborad.GetMessage getMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.act_no_secret_pay;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("免密支付");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // The keyboard is built once here and reused on each tap. getMessage points at this
        // activity, so GetPass gets the entered code.
        keyborad = new keyborad(this);
        getMessage = this;
        // The click callback opens the agreement page in MainWebActivity. Offsets 6 and 14 bracket
        // 《免密支付协议》 inside the 14-character label: six leading characters, then characters 6 to 13.
        SpringText.ForegroundColorSpanClick(checkTxt, "已阅读并同意《免密支付协议》", getResources().getColor(R.color.code_green), 6, 14, new SpringText.Setlisener() {
            @Override
            public void click() {
                startActivity(new Intent(NosecretPayActivity.this, MainWebActivity.class).putExtra("type", "new").putExtra("url", BaseConst.MMXY).putExtra("title", "免密支付协议"));
            }
        });
        // The caller must always supply "isOpen", because equals is called on it directly.
        // OyCodeActivity passes the server's open_state, where "0" means enabled.
        if (getIntent().getStringExtra("isOpen").equals("0")) {
            isOpen = true;
            Glide.with(this).load(R.mipmap.smzf_cg).into(imgState);
            tvTitleState.setText("免密支付已开启");
            checkTxt.setVisibility(View.GONE);
            tvBtn.setText("关闭免密支付");
        } else {
            isOpen = false;
            Glide.with(this).load(R.mipmap.smzf_sn).into(imgState);
            tvTitleState.setText("免密支付未开启");
            checkTxt.setVisibility(View.VISIBLE);
            tvBtn.setText("立即开启");
        }
    }

    @OnClick(R.id.tv_btn)
    public void onClicks(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_btn:
                // When enabled, the agreement checkbox is hidden, so closing goes straight to
                // downPay without a confirmation dialog.
                if (isOpen) {
                    downPay();
                } else {
                    if (checkTxt.isChecked()) {
                        // "01" asks for the password and then opens; "02" first sends the user to
                        // card activation. Any other value, such as OyCodeActivity's default "88",
                        // does nothing on a tap.
                        if ("01".equals(getIntent().getStringExtra("pwdOpen"))) {
                            if (isOpen) {
                                showCloseDialog();
                            } else {
                                keyborad.skyBoard(getMessage);
                            }
                        } else if ("02".equals(getIntent().getStringExtra("pwdOpen"))) {
                            showSmkQyDialog();
                        }
                    } else {
                        showToast("请阅读并勾选免密支付协议");
                    }
                }
                break;
        }
    }

    @Override
    public void showSmkQyDialog() {
        final CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "使用该功能必须启用市民卡，是否前往？");
        finalCommonDialog.setPositiveText("去启用");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                isReal(NosecretPayActivity.this, new Intent(NosecretPayActivity.this, CityCardOpenActivity.class));
            }
        });
        finalCommonDialog.show();
    }

    public void showCloseDialog() {
        final CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "确定关闭免密支付码？");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                downPay();
            }
        });
        finalCommonDialog.show();
    }

    /**
     * Sends the open request with the stored login name and session id. It is reached only through
     * GetPass, after the keyboard returns a code.
     */
    public void OpenPay(String code) {
        showProgressDialog("正在请求");
        OpenNoPayReq req = new OpenNoPayReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        // Only the UnionEncrypt output of the typed code goes into the request.
        req.pwd = UnionEncrypUtils.UnionEncrypt(code);
        UserResponsibly.getInstance(NosecretPayActivity.this).OpenNoPay(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                // o's toString is parsed as ResultBean JSON. On "0" the activity finishes, and
                // OyCodeActivity's onResume then re-queries the status.
                ResultBean result = new Gson().fromJson(o.toString(), ResultBean.class);
                if ("0".equals(result.result)) {
                    showToast(result.msg);
                    finish();
                } else if ("999996".equals(result.result)) {
                    Utilss.Relogin(NosecretPayActivity.this);
                } else {
                    showToast(result.msg);
                }
            }

            @Override
            public void onError(String error) {
                // Failure keeps the screen open so the user can retry.
                showToast(error);
                hideProgressDialog();
            }
        });
    }

    /**
     * Same request and result handling as OpenPay, but it needs no password.
     */
    public void downPay() {
        showProgressDialog("正在请求");
        SerchCountReq req = new SerchCountReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        UserResponsibly.getInstance(NosecretPayActivity.this).DownNoPay(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                ResultBean result = new Gson().fromJson(o.toString(), ResultBean.class);
                if ("0".equals(result.result)) {
                    showToast(result.msg);
                    finish();
                } else if ("999996".equals(result.result)) {
                    Utilss.Relogin(NosecretPayActivity.this);
                } else {
                    showToast(result.msg);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
                hideProgressDialog();
            }
        });
    }

    @Override
    public void isReal(Context ctx, Intent intent) {
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(ctx);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(ctx);
        if (keyBean != null) {
            if (userDetailBean != null) {
                if (userDetailBean.name != null && !userDetailBean.name.equals("")) {
                    ((Activity) ctx).startActivityForResult(intent, 10);
                } else {
                    ((BaseActivity) ctx).showCommonDialog(0);
                }
            } else {
                ((BaseActivity) ctx).showCommonDialog(0);
            }
        } else {
            // preGetToken is the only step taken when no user key bean is stored.
            preGetToken();
        }
    }

    @Override
    public void GetPass(String code) {
        OpenPay(code);
    }
}
