/*
 * Wires the five TextViews of an AccountHistoryAdapter.HistoryHolder to views found by id in a row
 * view, and clears them again. The constructor fills each target field through
 * Utils.findRequiredViewAsType. unbind drops its reference to the holder before nulling the
 * fields, so a second call finds no target and throws IllegalStateException.
 */
package com.jalnono.citizencardapp.function.tradedetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class AccountHistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private AccountHistoryAdapter.HistoryHolder target;

  public AccountHistoryAdapter$HistoryHolder_ViewBinding(AccountHistoryAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // Each lookup is required by id, and the quoted field name only labels the error if source
    // lacks that id.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountHistoryAdapter.HistoryHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mTvTime = null;
    target.mTvArea = null;
    target.mTvBalance = null;
    target.mTvCost = null;
  }
}
