/*
 * Binds ChargeResultActivity's view fields to the views in its layout, and sends taps on the back
 * button to the activity's onViewClicked. The constructor looks up each view by id and casts it.
 * unbind later clears those fields and the button's listener, so it may run only once after
 * construction.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ChargeResultActivity_ViewBinding implements Unbinder {
  private ChargeResultActivity target;

  /**
   * Kept so unbind can still reach the button and remove its listener after target.mBtnBack has
   * been set to null.
   */
  private View btnBackView;

  public ChargeResultActivity_ViewBinding(ChargeResultActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeResultActivity_ViewBinding(final ChargeResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, and the quoted text
    // names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'mTvPayStyle'", TextView.class);
    target.mTvTransformStyle = Utils.findRequiredViewAsType(source, R.id.tv_transform_style, "field 'mTvTransformStyle'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvTransformTime = Utils.findRequiredViewAsType(source, R.id.tv_transform_time, "field 'mTvTransformTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.nfc_charge_progress, "field 'mProgressView'", ChargeProgressView.class);
  }

  @Override
  public void unbind() {
    ChargeResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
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

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
