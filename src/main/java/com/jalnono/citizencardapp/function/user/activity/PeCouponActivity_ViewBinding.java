/*
 * Links PeCouponActivity's annotated fields to views found by id in a root view, and sends
 * debounced clicks on the pay row to onClicks. unbind clears the fields and that listener.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class PeCouponActivity_ViewBinding implements Unbinder {
  private PeCouponActivity target;

  private View rlScanPayView;

  public PeCouponActivity_ViewBinding(PeCouponActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PeCouponActivity_ViewBinding(final PeCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'limitTv'", TextView.class);
    target.useLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_use_limit, "field 'useLimitTv'", TextView.class);
    target.txt_zfopenxy = Utils.findRequiredViewAsType(source, R.id.txt_zfopenxy, "field 'txt_zfopenxy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_scan_pay, "field 'rlScanPay' and method 'onClicks'");
    target.rlScanPay = Utils.castView(view, R.id.rl_scan_pay, "field 'rlScanPay'", RelativeLayout.class);
    // Keeps the pay row view so that unbind can remove its click listener after the target's
    // fields are set to null.
    rlScanPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.tvScanPay = Utils.findRequiredViewAsType(source, R.id.tv_scan_pay, "field 'tvScanPay'", TextView.class);
  }

  @Override
  public void unbind() {
    PeCouponActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.limitTv = null;
    target.useLimitTv = null;
    target.txt_zfopenxy = null;
    target.rlScanPay = null;
    target.tvScanPay = null;

    rlScanPayView.setOnClickListener(null);
    rlScanPayView = null;
  }
}
