/*
 * Binds SetCityPwdActivity's toolbar, two password fields, next button and tip view from its
 * layout, and routes clicks on both fields and on next to onViewClicked, where the field clicks
 * open the secure keyboards. The three click views are kept so unbind can remove their listeners
 * after nulling every field; a second unbind throws because target is already null.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SetCityPwdActivity_ViewBinding implements Unbinder {
  private SetCityPwdActivity target;

  private View payPwdClickView;
  private View surePwdClickView;
  private View nextClickView;

  /**
   * Roots the lookup at the window's decor view, so the layout must be set before this runs.
   */
  public SetCityPwdActivity_ViewBinding(SetCityPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetCityPwdActivity_ViewBinding(final SetCityPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // The EditTexts get click listeners as well as field bindings, since tapping them is how
    // onViewClicked shows each keyboard.
    view = Utils.findRequiredView(source, R.id.et_pay_pwd, "field 'pwdEt' and method 'onViewClicked'");
    target.pwdEt = Utils.castView(view, R.id.et_pay_pwd, "field 'pwdEt'", EditText.class);
    payPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sure_pwd, "field 'surePwdEt' and method 'onViewClicked'");
    target.surePwdEt = Utils.castView(view, R.id.et_sure_pwd, "field 'surePwdEt'", EditText.class);
    surePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.tv_next, "field 'nextTv'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tipTv is bound without a listener; only the TextWatchers change its visibility.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetCityPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.pwdEt = null;
    target.surePwdEt = null;
    target.nextTv = null;
    target.tipTv = null;

    payPwdClickView.setOnClickListener(null);
    payPwdClickView = null;
    surePwdClickView.setOnClickListener(null);
    surePwdClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
