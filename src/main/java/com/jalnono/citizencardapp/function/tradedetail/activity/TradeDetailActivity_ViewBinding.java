/*
 * Wires TradeDetailActivity to its layout. Each of the five fields gets the view with the matching
 * id, and the card, start, end and check views get click listeners that forward to onViewClicked.
 * unbind reverses this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  /**
   * These four fields keep the clickable views so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view7f0905ac;

  private View view7f0904ed;

  private View view7f090529;

  private View view7f0900ab;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type raises an exception here, and the message names
    // the field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_no, "field 'mTvBankNo' and method 'onViewClicked'");
    target.mTvBankNo = Utils.castView(view, R.id.tv_bank_no, "field 'mTvBankNo'", TextView.class);
    view7f0904ed = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap does not
    // open two pickers or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view7f090529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
    target.mBtnCheck = Utils.castView(view, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradeDetailActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvBankNo = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mBtnCheck = null;

    // Listeners are removed through the saved views, since the target's fields are already null at
    // this point.
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
