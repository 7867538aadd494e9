/*
 * Binds TradeCheckActivity's toolbar and three entry views from the layout. Taps on the entries go
 * to the activity's single onViewClicked handler, which receives the tapped view so it can switch
 * on its id. Each required lookup fails if the id is missing or the view has another type. The
 * three entry views are also held here so unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class TradeCheckActivity_ViewBinding implements Unbinder {
  private TradeCheckActivity target;

  /**
   * Each of these three fields holds one clickable entry so that unbind can reach and remove its
   * listener.
   */
  private View tvAccountCheckView;

  private View tvEleCheckView;

  private View tvMedicalCheckView;

  @UiThread
  public TradeCheckActivity_ViewBinding(TradeCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeCheckActivity_ViewBinding(final TradeCheckActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar has no click binding, so only its field is assigned.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_account_check, "field 'mTvAccountCheck' and method 'onViewClicked'");
    target.mTvAccountCheck = Utils.castView(view, R.id.tv_account_check, "field 'mTvAccountCheck'", TextView.class);
    tvAccountCheckView = view;
    // Each debounced listener passes the tapped view p0 along, letting onViewClicked tell the
    // three entries apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ele_check, "field 'mTvEleCheck' and method 'onViewClicked'");
    target.mTvEleCheck = Utils.castView(view, R.id.tv_ele_check, "field 'mTvEleCheck'", TextView.class);
    tvEleCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_check, "field 'mTvMedicalCheck' and method 'onViewClicked'");
    target.mTvMedicalCheck = Utils.castView(view, R.id.tv_medical_check, "field 'mTvMedicalCheck'", TextView.class);
    tvMedicalCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradeCheckActivity target = this.target;
    // Because target is set to null here, a repeated unbind throws right away rather than touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvAccountCheck = null;
    target.mTvEleCheck = null;
    target.mTvMedicalCheck = null;

    tvAccountCheckView.setOnClickListener(null);
    tvAccountCheckView = null;
    tvEleCheckView.setOnClickListener(null);
    tvEleCheckView = null;
    tvMedicalCheckView.setOnClickListener(null);
    tvMedicalCheckView = null;
  }
}
