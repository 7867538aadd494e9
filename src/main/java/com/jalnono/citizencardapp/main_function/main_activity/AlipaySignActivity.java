/*
 * Shows the details of an existing payment agreement and lets the user release it. The "type"
 * extra picks the labels and the endpoint: "1" uses releaseAlipay and "2" uses releaseHos, and
 * both send login_name, ses_id and paychannel "03". A reply with result "0" opens
 * PaySuccessActivity tagged "release" or "hospital"; any other result shows the server's message.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.BaseResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AlipaySignActivity extends BaseActivity {

    @BindView(R.id.tv_email)
    TextView emailTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_type)
    TextView titleTv;
    @BindView(R.id.tv_button)
    TextView buttonTv;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    String agreement_login_id;
    String agreement_user_id;
    String signing_time;
    // "1"代扣；"2"医后付
    String type;

    /**
     * Set to the newest instance each time init runs, which gives other code a handle to this
     * screen.
     */
    public static AlipaySignActivity alipaySignActivity;

    UserKeyBean userKeyBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_sign;
    }

    @Override
    protected void init() {

        alipaySignActivity = this;
        userKeyBean = SharePerfUtils.getUserKeyBean(this);


        // Any type other than "1" or "2" keeps the layout's default title and labels, and clicks
        // on the release row then do nothing.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            mToolBar.setTitle("支付宝代扣");
        } else if ("2".equals(type)) {
            mToolBar.setTitle("支付宝医后付");
            titleTv.setText("当前签约号");
            buttonTv.setText("解除当前签约");
        }

        //toolBar返回按钮
        mToolBar.setBackImage();
        mToolBar.back(this);

        tool_bar_left_img.setVisibility(View.VISIBLE);

        // Missing extras arrive as null, and the two TextViews then show empty text.
        signing_time = getIntent().getStringExtra("signing_time");
        agreement_login_id = getIntent().getStringExtra("agreement_login_id");
        agreement_user_id = getIntent().getStringExtra("agreement_user_id");
        emailTv.setText(agreement_login_id);
        timeTv.setText(signing_time);

    }

    @OnClick({R.id.rl_release})
    public void click(View view) {
        if (view.getId() == R.id.rl_release) {
            //解除签约
            if ("1".equals(type)) {
                release();
            } else if ("2".equals(type)) {
                //医后付解除签约
                releaseHos();
            }
        }
    }

    private void release() {
        PayCodeOpenBean bean = new PayCodeOpenBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.paychannel = "03";

        UserResponsibly.getInstance(this).releaseAlipay(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResp baseResp = new Gson().fromJson(result.toString().trim(), BaseResp.class);
                if ("0".equals(baseResp.result)) {
                    Intent intent = new Intent(AlipaySignActivity.this, PaySuccessActivity.class);

                    intent.putExtra("type", "release");
                    startActivity(intent);
                } else {
                    showToast(baseResp.msg);
                }
            }

            // Request failures show nothing and leave the screen open.
            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Sends the same request fields as release(); only the endpoint and the "hospital" tag passed
     * to PaySuccessActivity differ.
     */
    private void releaseHos() {

        PayCodeOpenBean bean = new PayCodeOpenBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        bean.paychannel = "03";

        UserResponsibly.getInstance(this).releaseHos(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResp baseResp = new Gson().fromJson(result.toString().trim(), BaseResp.class);
                if ("0".equals(baseResp.result)) {
                    Intent intent = new Intent(AlipaySignActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", "hospital");
                    startActivity(intent);
                } else {
                    showToast(baseResp.msg);
                }
            }

            @Override
            public void onError(String message) {

            }
        });

    }

}
