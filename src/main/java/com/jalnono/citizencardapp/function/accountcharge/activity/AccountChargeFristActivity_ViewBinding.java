/*
 * Ties AccountChargeFristActivity to its layout. It finds the tool bar, progress view, tip text
 * and three tappable texts by id under a root view, and stores each in the activity's field. Taps
 * on the three texts are passed to the activity's onViewClicked(View), which picks the next screen
 * by the view's id. Each tappable text is also kept here so that unbind(), which may run only
 * once, can detach its listener.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountChargeFristActivity_ViewBinding implements Unbinder {
  private AccountChargeFristActivity target;

  private View view1139;

  private View view1109;

  private View view1110;

  public AccountChargeFristActivity_ViewBinding(AccountChargeFristActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountChargeFristActivity_ViewBinding(final AccountChargeFristActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // A missing id or wrong type throws IllegalStateException here, naming the field.
    target.mNfcChargeProgress = Utils.findRequiredViewAsType(source, R.id.nfc_charge_progress, "field 'mNfcChargeProgress'", ChargeProgressView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_charge, "field 'mTvOtherCharge' and method 'onViewClicked'");
    target.mTvOtherCharge = Utils.castView(view, R.id.tv_other_charge, "field 'mTvOtherCharge'", TextView.class);
    view1139 = view;
    // Each listener passes the clicked view on; taps that repeat before the debounce re-enable
    // callback has run are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_charge, "field 'mTvSelfCharge' and method 'onViewClicked'");
    target.mTvSelfCharge = Utils.castView(view, R.id.tv_self_charge, "field 'mTvSelfCharge'", TextView.class);
    view1109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_history, "field 'mTvChargeHistory' and method 'onViewClicked'");
    target.mTvChargeHistory = Utils.castView(view, R.id.tv_charge_history, "field 'mTvChargeHistory'", TextView.class);
    view1110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must exist in the layout, because the limit callback writes to tipsTv without a null check.
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountChargeFristActivity target = this.target;
    // Nulling the target first makes a repeated unbind() throw instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mNfcChargeProgress = null;
    target.mTvOtherCharge = null;
    target.mTvSelfCharge = null;
    target.mTvChargeHistory = null;
    target.tipsTv = null;

    // Clearing the listeners drops the activity reference that the anonymous listeners hold.
    view1139.setOnClickListener(null);
    view1139 = null;
    view1109.setOnClickListener(null);
    view1109 = null;
    view1110.setOnClickListener(null);
    view1110 = null;
  }
}
