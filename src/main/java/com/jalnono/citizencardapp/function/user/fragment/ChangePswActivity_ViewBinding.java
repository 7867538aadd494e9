/*
 * Binds ChangePswActivity's views. The one-argument constructor uses the window's decor view as
 * the root. The binder then looks up each required view by id, casts it onto the matching target
 * field, and gives the two edit fields and the apply button a debouncing click listener that
 * forwards to onViewClicked. Those three views are kept in fields so unbind can detach their
 * listeners and null the target's references. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  /**
   * Held only so unbind can remove this view's click listener later.
   */
  private View view7f09015d;

  private View view7f09015e;

  private View view7f0900a3;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, so the layout and these ids must
    // stay in sync.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.edt_psw, "field 'mEdtPsw' and method 'onViewClicked'");
    target.mEdtPsw = Utils.castView(view, R.id.edt_psw, "field 'mEdtPsw'", EditText.class);
    view7f09015d = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled. This limits duplicate handling from rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_psw_twice, "field 'mEdtPswTwice' and method 'onViewClicked'");
    target.mEdtPswTwice = Utils.castView(view, R.id.edt_psw_twice, "field 'mEdtPswTwice'", EditText.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClicked'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the guard above instead of
    // touching nulled views.
    this.target = null;

    target.mToolBar = null;
    target.mEdtPsw = null;
    target.mEdtPswTwice = null;
    target.mBtnApply = null;

    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
