/*
 * Connects CodePaymentActivity's view fields to its layout and routes taps on five views to its
 * click method; unbind undoes both. The constructor looks up each view by id, casts it and assigns
 * it to the matching field. The toolbar image is both a field and a click source, while the four
 * payment rows are looked up only for their clicks. Each clickable view is also kept here, so
 * unbind can detach its listener.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CodePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private CodePaymentActivity target;

  /**
   * This field and the four View fields below hold the clickable views only so unbind can remove
   * their listeners; their names are used as they stand.
   */
  private View view7f0904c0;

  private View view7f0903f4;

  private View view7f090423;

  private View view7f0903fe;

  private View view7f090410;

  public CodePaymentActivity_ViewBinding(CodePaymentActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CodePaymentActivity_ViewBinding(final CodePaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // Every id looked up here must exist in the layout, or the lookup throws with this description
    // in the message.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img' and method 'click'");
    target.tool_bar_left_img = Utils.castView(view, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    view7f0904c0 = view;
    // Debouncing drops a second tap that comes before the first is re-enabled, so one fast double
    // tap cannot start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.allCountTv = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'allCountTv'", TextView.class);
    target.baoxiaoTv = Utils.findRequiredViewAsType(source, R.id.tv_baoxiao, "field 'baoxiaoTv'", TextView.class);
    target.selfTv = Utils.findRequiredViewAsType(source, R.id.tv_self_count, "field 'selfTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.ivone = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivone'", ImageView.class);
    target.ivtwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivtwo'", ImageView.class);
    // The alipay, wechat, cancel and pay rows have no fields; click tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'click'");
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'click'");
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'click'");
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "method 'click'");
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.allCountTv = null;
    target.baoxiaoTv = null;
    target.selfTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.numberTv = null;
    target.moneyTv = null;
    target.ivone = null;
    target.ivtwo = null;

    // Each listener set in the constructor is removed and then its view reference is dropped, so
    // the binding no longer holds any views.
    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
  }
}
