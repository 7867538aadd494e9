/*
 * First step of account top-up. init() sets up the tool bar and marks stage 1 of a four-stage
 * progress view, then asks the server for the account's top-up limits using the stored login name
 * and session id. When the result arrives, the limits are divided by 100 with changeF2Y, and if
 * both are present they are shown in the tip text. The "other" and "self" taps open
 * AccountChargeSecondActivity with the charge type and the converted minimum as "low"; the history
 * tap opens ConditionOrderActivity.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.QueryLimitBean;
import com.jalnono.citizencardapp.function.accountquery.activity.ConditionOrderActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.math.BigDecimal;

/**
 * 账户充值
 *  选择充值类型
 */
public class AccountChargeFristActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    /**
     * Labels for the progress view's four stages; this screen marks stage 1.
     */
    String[] mStrings=new String[]{"账户类型","充值金额","充值中","完成"};

    @BindView(R.id.nfc_charge_progress)
    ChargeProgressView mNfcChargeProgress;
    @BindView(R.id.tv_other_charge)
    TextView mTvOtherCharge;
    @BindView(R.id.tv_self_charge)
    TextView mTvSelfCharge;
    @BindView(R.id.tv_charge_history)
    TextView mTvChargeHistory;
    /**
     * These hold the strings from queryLimit, replaced by the divided-by-100 form once changeF2Y
     * succeeds; both stay null until the query succeeds.
     */
    private String limit_acc,low_acc;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_charge_first;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("账户充值");
        mToolBar.setBackImage();
        mToolBar.back(this);
        mNfcChargeProgress.setData(mStrings);
        mNfcChargeProgress.setProgress(1);
        initData();
    }
    private void initData(){
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name= userKeyBean.login_name;
        req.ses_id=userKeyBean.ses_id;
        LogUtils.e("TAG名字",userKeyBean.login_name);
        // The query is asynchronous, so a tap before onSuccess runs passes a null "low" extra.
        UserResponsibly.getInstance(AccountChargeFristActivity.this).queryLimit(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.e("TAG",obj.toString());
                Gson gson = new Gson();
                // The callback object's string form is parsed as JSON into QueryLimitBean.
                QueryLimitBean queryLimitBean = gson.fromJson(obj.toString(), QueryLimitBean.class);
                limit_acc = queryLimitBean.getLimit_acc();
                low_acc = queryLimitBean.getLow_acc();
                // The tip is written only when both limits are non-empty; if a conversion throws,
                // the stack trace is printed and the tip is left unchanged.
                if (!TextUtils.isEmpty(limit_acc) && !TextUtils.isEmpty(low_acc)){
                    try {
                        limit_acc = changeF2Y(limit_acc);
                        low_acc = changeF2Y(low_acc);
                        tipsTv.setText("温馨提示：\n账户充值金额上限" + limit_acc + "元，充值下限为"+low_acc+"元\n充值金额必须为整数");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(low_acc)) {
                    try {
                        low_acc = changeF2Y(low_acc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    /**
     * 分转元
     */
    public static String changeF2Y(String amount) throws Exception{
        // String.matches requires the whole string to be an optional minus sign followed by
        // digits, so "12.5", " 100" and "" are rejected before parsing.
        if(!amount.matches("\\-?[0-9]+")){
            throw new Exception("金额格式有误");
        }
        // Long.valueOf can still throw NumberFormatException for digit strings beyond the long
        // range; division by 100 always has an exact result, e.g. "1050" gives "10.5", "5000"
        // gives "50", "-250" gives "-2.5".
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }

    @OnClick({R.id.tv_other_charge, R.id.tv_self_charge, R.id.tv_charge_history})
    public void onViewClicked(View view) {
        // The three bound ids are the only views routed here, and each case below sets the target
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_other_charge://为他人充值
                intent.setClass(AccountChargeFristActivity.this, AccountChargeSecondActivity.class);
                intent.putExtra("type", AccountChargeSecondActivity.TYPE_OTHER_CHARGE);
                intent.putExtra("low",low_acc);
                break;
            case R.id.tv_self_charge://自己充值
                intent.setClass(AccountChargeFristActivity.this, AccountChargeSecondActivity.class);
                intent.putExtra("type", AccountChargeSecondActivity.TYPE_SELF_CHARGE);
                intent.putExtra("low",low_acc);
                break;
            case R.id.tv_charge_history:
                intent.setClass(AccountChargeFristActivity.this, ConditionOrderActivity.class);
                intent.putExtra("type", "01");
                break;
        }
        // For a charge type the intent's "type" comes from the constants in
        // AccountChargeSecondActivity, and the history screen receives the literal "01".
        startActivity(intent);
    }
}
