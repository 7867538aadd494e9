/*
 * Shows a success page after either a payment or a release of a signing arrangement, chosen by the
 * "type" extra. An empty type means payment; "release" or "hospital" means a release. For a
 * payment, it reads the stored order detail under "pay_detail", converts its amount with
 * AmountUtils.changeF2Y and shows it. For a release, it overwrites that text with a fixed message.
 * The toolbar back icon and the rl_back view run the same exit logic, which finishes an earlier
 * screen held in a static field and then this one.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.eventbus.RefreshEvent;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:     //缴费成功
 */

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_content)
    TextView contentTv;
    /**
     * Read once in init; TextUtils.isEmpty treats both null and "" as the payment case, and any
     * value besides the three handled ones keeps the layout's title.
     */
    String type;

    @BindView(R.id.tv_finish)
    TextView finishTv;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)){
            mToolBar.setTitle("支付成功");
        }
        // Both release types use the same title; only the body and button text set below differ.
        if ("release".equals(type)) {
            mToolBar.setTitle("解除成功");
        }else if ("hospital".equals(type)){
            mToolBar.setTitle("解除成功");
        }
        mToolBar.setBackImage();
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // Mirrors click(), so the toolbar icon and rl_back must be kept in step if either changes.
        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(type)) {
                    // The payment path finishes the earlier payment screen and posts RefreshEvent
                    // so subscribers on the default EventBus can reload.
                    CommonPayActivity.commonPayActivity.finish();
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                } else {
                    AlipaySignActivity.alipaySignActivity.finish();
                    finish();
                }
            }
        });
        // Read for every type; for the two release types, the text it produces is replaced further
        // down.
        OrderDetailSPResp pay_detail = (OrderDetailSPResp) SharePerfUtils.getModel(PaySuccessActivity.this, "pay_detail", OrderDetailSPResp.class);
        // A null model throws here, and any exception from reading or converting the amount is
        // caught and printed, leaving the content text unchanged.
        try {
            LogUtils.e("TAG付款后", pay_detail.tr_amt);
            String tr_amt = pay_detail.tr_amt;

            String tx = AmountUtils.changeF2Y(tr_amt);

            contentTv.setText("诊间结算自费部分" + tx + "元支付成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after the amount block, so release types always end with their own message even
        // when a stored payment detail exists.
        if ("release".equals(type)){
            contentTv.setText("代扣解除成功！");
            finishTv.setText("返回电子社保卡");
        } else if ("hospital".equals(type)){
            contentTv.setText("医后付解除成功！");
            finishTv.setText("返回电子社保卡");
        }

    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (TextUtils.isEmpty(type)) {
                    CommonPayActivity.commonPayActivity.finish();
                    // The plain-payment path posts RefreshEvent. The toolbar back icon
                    // finishes the same screens and posts it too.
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                }else {
                    // Release types instead finish the signing screen referenced by
                    // AlipaySignActivity's static field.
                    AlipaySignActivity.alipaySignActivity.finish();
                    finish();
                }
                break;

        }
    }
}
