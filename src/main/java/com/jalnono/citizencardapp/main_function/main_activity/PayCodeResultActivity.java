/*
 * Shows the outcome of a code payment from values passed in the starting Intent. init reads the
 * message, result flag, business name, user id and an order object, then sets the icon, result
 * text and button labels for failure or success. onViewClicked, wired to the two buttons, either
 * closes the screen, restarts a fresh home screen, or opens the query screen with the passed
 * order. Only the exact string "false" counts as failure, so a missing result extra is treated as
 * success.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryResultActivity;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.widght.ToolBar;

public class PayCodeResultActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    /**
     * Filled from Intent extras in init; result decides which branch both init and the click
     * handler take.
     */
    String msg;
    String result;
    String bindid;
    AccountInnerList resp;
    String biz_name;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_btn_one)
    Button tvBtnOne;
    @BindView(R.id.tv_btn_two)
    Button tvBtnTwo;

    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_code_result;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("支付结果");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        msg = getIntent().getStringExtra("msg");
        result = getIntent().getStringExtra("result");
        biz_name = getIntent().getStringExtra("biz_name");
        bindid = getIntent().getStringExtra("user");
        // The order under key "order" is kept here only to forward it to the query screen on
        // success.
        resp = getIntent().getParcelableExtra("order");
        // Putting the literal first keeps this null-safe: a missing "result" extra falls into the
        // success branch.
        if ("false".equals(result)) {
            tvBtnOne.setText("重新支付");
            tvBtnTwo.setText("返回首页");
            tvBtnTwo.setVisibility(View.VISIBLE);
            ivResult.setImageResource(R.mipmap.smzf_sn);
            tvResult.setText("支付失败");
            tvContent.setText(msg);
        } else {
            // Only user id "000000" reveals the second button on success. Any other id, including
            // null, leaves the button as the layout declares it and points the content text to the
            // payer's own app account.
            if (bindid != null && bindid.equals("000000")) {
                tvBtnTwo.setVisibility(View.VISIBLE);
            } else {
                tvContent.setText("可登录付款用户的APP账号查看交易记录");
            }
        }
    }

    @OnClick({R.id.tv_btn_one, R.id.tv_btn_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both outcomes just close this screen, returning to whatever started it.
            case R.id.tv_btn_one:
                if ("false".equals(result)) {
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_btn_two:
                if ("false".equals(result)) {
                    Intent intent;
                    // isCareVersion() selects which of the two home activities to start.
                    if (isCareVersion()) {
                        intent = new Intent(PayCodeResultActivity.this, CareVersionMainActivity.class);
                    } else {
                        intent = new Intent(PayCodeResultActivity.this, MainActivity.class);
                    }
                    // NEW_TASK together with CLEAR_TASK discards the existing task, including this
                    // screen, so no finish() is needed and Back cannot return to the result.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // On success, the second button opens the query screen with the order under
                    // "bean" and finishes this screen so it is not left underneath.
                    Intent intent = new Intent(PayCodeResultActivity.this, QueryResultActivity.class);
                    intent.putExtra("bean",resp);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
