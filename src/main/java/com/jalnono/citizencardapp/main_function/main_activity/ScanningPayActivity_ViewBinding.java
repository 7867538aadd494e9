/*
 * ButterKnife binding for ScanningPayActivity: the constructor fills twelve view fields from the
 * source view and gives four views (ll_pay, tv_use, img_select and tv_go_charge) a debouncing
 * click listener that forwards to onClicks. unbind() nulls those fields, detaches the four
 * listeners and clears the kept view references. It may run only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ScanningPayActivity_ViewBinding implements Unbinder {
  private ScanningPayActivity target;

  /**
   * Kept so unbind can detach the listener; there is one such field for each clickable view.
   */
  private View llPayView;

  private View tvUseView;

  private View imgSelectView;

  private View goChargeView;

  public ScanningPayActivity_ViewBinding(ScanningPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanningPayActivity_ViewBinding(final ScanningPayActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    View view;
    // findRequiredView fails if the id is missing. The found view is cast for the llPay field and
    // also serves as the click source, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onClicks'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tv_use' and method 'onClicks'");
    target.tv_use = Utils.castView(view, R.id.tv_use, "field 'tv_use'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tv_zh_money = Utils.findRequiredViewAsType(source, R.id.tv_zh_money, "field 'tv_zh_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClicks'");
    target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
    imgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    // Cast to TextView, which an EditText at et_note also satisfies.
    target.edNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'edNote'", TextView.class);
    // tv_go_charge has no field, only a click handler, so only its View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_charge, "method 'onClicks'");
    goChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanningPayActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.ivLogo = null;
    target.etMoney = null;
    target.etRemarks = null;
    target.llPay = null;
    target.nameTv = null;
    target.tv_use = null;
    target.tv_zh_money = null;
    target.img_select = null;
    target.tv_yhq = null;
    target.edNote = null;

    // Listeners are detached before the references are dropped, so the views no longer reach
    // target.
    llPayView.setOnClickListener(null);
    llPayView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    goChargeView.setOnClickListener(null);
    goChargeView = null;
  }
}
