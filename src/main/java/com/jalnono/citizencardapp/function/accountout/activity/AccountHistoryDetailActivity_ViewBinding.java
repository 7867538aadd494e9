/*
 * Binds the ten views of the withdrawal detail screen into AccountHistoryDetailActivity's fields
 * and clears them in unbind. No listeners are attached, so unlike the other bindings it keeps no
 * view fields of its own. The target reference alone tracks whether binding is active, and a
 * second unbind throws IllegalStateException.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountHistoryDetailActivity_ViewBinding implements Unbinder {
    private AccountHistoryDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public AccountHistoryDetailActivity_ViewBinding(AccountHistoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountHistoryDetailActivity_ViewBinding(AccountHistoryDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException with the quoted field name if the id is
        // missing or the view has another type. A layout change that drops or retypes a view
        // therefore fails here, at bind time.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mNfcChargeProgress = Utils.findRequiredViewAsType(source, R.id.nfc_charge_progress, "field 'mNfcChargeProgress'", ChargeProgressView.class);
        target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mTvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mTvBankNo'", TextView.class);
        target.mTvBankHost = Utils.findRequiredViewAsType(source, R.id.tv_bank_host, "field 'mTvBankHost'", TextView.class);
        target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
        target.mTvApplyMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_money, "field 'mTvApplyMoney'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountHistoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared, because there are no listeners to detach.
        target.mToolBar = null;
        target.mNfcChargeProgress = null;
        target.mTvCardNo = null;
        target.mTvOrderNo = null;
        target.mTvBankName = null;
        target.mTvBankNo = null;
        target.mTvBankHost = null;
        target.mTvAccountType = null;
        target.mTvApplyMoney = null;
        target.mTvApplyTime = null;
    }
}
