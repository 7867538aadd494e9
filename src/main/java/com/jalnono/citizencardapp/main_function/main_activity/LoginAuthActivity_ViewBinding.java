/*
 * Binds the login screen's views to a LoginAuthActivity and routes their clicks to it. Each
 * required view is looked up by id under a source view, and its typed reference is stored in one
 * of the activity's fields. Clicks on the back image, the login button and the register text all
 * go to the activity's single onViewClicked handler. The one-argument constructor uses the
 * window's decor view as that source. unbind may run only once: it nulls the activity's fields and
 * detaches the three listeners, and a second call throws.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class LoginAuthActivity_ViewBinding implements Unbinder {
  private LoginAuthActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the checkbox and
   * privacy text get no listener, so they are not kept.
   */
  private View ivBackView;

  private View btnLoginView;

  private View tvToRegisterView;

  public LoginAuthActivity_ViewBinding(LoginAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAuthActivity_ViewBinding(final LoginAuthActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error Butterknife raises when no
    // view with this id exists under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butterknife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a double tap on login triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view through, so onViewClicked must tell them apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onViewClicked'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    tvToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound by type only, with no click handling.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AppCompatCheckBox.class);
    target.prviceText = Utils.findRequiredViewAsType(source, R.id.prvice_text, "field 'prviceText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAuthActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mBtnLogin = null;
    target.mTvToRegister = null;
    target.select = null;
    target.prviceText = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
  }
}
