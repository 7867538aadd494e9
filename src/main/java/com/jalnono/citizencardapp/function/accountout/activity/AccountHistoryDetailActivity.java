/*
 * Shows the details of one withdrawal record, passed in as the Parcelable extra "bean", and marks
 * how far it has progressed on a four-step ChargeProgressView. init must load the record before
 * initView, because initView reads it for every field.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountout.entity.resp.AccountHistoryBean;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountHistoryDetailActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.nfc_charge_progress)
    ChargeProgressView mNfcChargeProgress;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_no)
    TextView mTvBankNo;
    @BindView(R.id.tv_bank_host)
    TextView mTvBankHost;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_apply_money)
    TextView mTvApplyMoney;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    AccountHistoryBean mHistoryBean;
    /**
     * Step labels: submit application, awaiting review, payment processing, complete.
     */
    private String mDatas[] = new String[]{"提交申请", "等待审核", "打款处理", "完成"};


    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initView() {
        mToolBar.setTitle("账户提取流程");
        mToolBar.setBackImage();
        mToolBar.back(this);
        mTvCardNo.setText(mHistoryBean.card_no);
        String trade_no = mHistoryBean.trade_no;
        // The first two characters are dropped, so "AB12345" shows as "12345". A null or shorter
        // value leaves the view's layout text in place.
        if (trade_no != null) {
            if (trade_no.length() > 2) {
                mTvOrderNo.setText(trade_no.substring(2, trade_no.length()));
            }
        }
        mTvAccountType.setText(mHistoryBean.getAccount_type());
        // tr_amt is divided by 100 before formatting, so "1250" becomes 12.5.
        double amount = Double.parseDouble(mHistoryBean.tr_amt);
        mTvApplyMoney.setText(StringUtils.priceFormat(amount / 100));
        mTvApplyTime.setText(mHistoryBean.apply_date);
        mTvBankHost.setText(mHistoryBean.bank_username);
        mTvBankName.setText(mHistoryBean.bank_name);
        mTvBankNo.setText(mHistoryBean.bank_card);
        mNfcChargeProgress.setData(mDatas);
        // Progress is wd_state + 1, capped at 4. State 0 marks step 1, state 2 marks step 3, and 3
        // or above marks all four.
        if (mHistoryBean.wd_state >= 3) {
            mNfcChargeProgress.setProgress(4);
        } else {
            mNfcChargeProgress.setProgress(mHistoryBean.wd_state + 1);
        }
    }

    private void initData() {
        mHistoryBean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_history_detail;
    }
}
