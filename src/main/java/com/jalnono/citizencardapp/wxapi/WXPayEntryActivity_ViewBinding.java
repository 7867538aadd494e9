/*
 * Connects WXPayEntryActivity's annotated fields to views found under a root view and routes
 * clicks on btn_back and rl_back to its confirm method. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content view must already be set. unbind
 * reverses every assignment and listener, and it may run only once.
 */
package com.jalnono.citizencardapp.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private WXPayEntryActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target fields
   * are nulled.
   */
  private View btnBackView;

  private View rlBackView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Delegates to the two-argument constructor with the decor view, which contains the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'mTvPayStyle'", TextView.class);
    target.mTvTransformStyle = Utils.findRequiredViewAsType(source, R.id.tv_transform_style, "field 'mTvTransformStyle'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvTransformTime = Utils.findRequiredViewAsType(source, R.id.tv_transform_time, "field 'mTvTransformTime'", TextView.class);
    // btn_back is both a field and a click target, so the view is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'confirm'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener makes a rapid double tap call confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm(clicked);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.nfc_charge_progress, "field 'mProgressView'", ChargeProgressView.class);
    target.defaultLL = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'defaultLL'", LinearLayout.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    // rl_back has no field, only the click binding, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'confirm'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvMoneyCount = null;
    target.mTvState = null;
    target.mTvPayStyle = null;
    target.mTvTransformStyle = null;
    target.mTvCardNo = null;
    target.mTvOrderNo = null;
    target.mTvTransformTime = null;
    target.mBtnBack = null;
    target.mProgressView = null;
    target.defaultLL = null;
    target.tool_bar_left_img = null;
    target.contentTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
