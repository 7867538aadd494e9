/*
 * Looks up each view of one account-history row by its resource id and stores it in the matching
 * field of the holder, then clears those fields again on unbind. The constructor does every lookup
 * at once, so a row layout that lacks any of the nine ids, or has one that is not a TextView,
 * fails as soon as the holder is built. unbind may run only once per binding, because it nulls its
 * own target before clearing the fields.
 */
package com.jalnono.citizencardapp.function.accountout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class AccountHistListAdapter$AccountHistoryHolder_ViewBinding implements Unbinder {
  private AccountHistListAdapter.AccountHistoryHolder target;

  /**
   * Each lookup checks the found view against TextView; the quoted field name is the text used in
   * the error when an id is missing or has the wrong type.
   */
  public AccountHistListAdapter$AccountHistoryHolder_ViewBinding(AccountHistListAdapter.AccountHistoryHolder target, View source) {
    this.target = target;

    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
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
    AccountHistListAdapter.AccountHistoryHolder target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardNo = null;
    target.mTvState = null;
    target.mTvOrderNo = null;
    target.mTvBankName = null;
    target.mTvBankNo = null;
    target.mTvBankHost = null;
    target.mTvAccountType = null;
    target.mTvApplyMoney = null;
    target.mTvApplyTime = null;
  }
}
