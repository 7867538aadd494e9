/*
 * Binds UserLogoutNextActivity's toolbar, phone text, code input and get-code button from the view
 * root. Debounced clicks on btn_getcode and tv_btn both go to the activity's onClicks, which
 * branches on the view id. unbind nulls the four fields, detaches both listeners and throws if it
 * is called a second time.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class UserLogoutNextActivity_ViewBinding implements Unbinder {
  private UserLogoutNextActivity target;

  private View view7f0900b5;

  private View view7f0904f4;

  public UserLogoutNextActivity_ViewBinding(UserLogoutNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLogoutNextActivity_ViewBinding(final UserLogoutNextActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.edt_get_recode = Utils.findRequiredViewAsType(source, R.id.edt_get_recode, "field 'edt_get_recode'", EditText.class);
    // btn_getcode is both a field and a click source, so it is looked up once untyped and then
    // cast to Button. tv_btn is only a click source and has no field.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClicks'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClicks'");
    view7f0904f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLogoutNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tv_phone = null;
    target.edt_get_recode = null;
    target.btn_getcode = null;

    // Listeners are removed from the kept views so the views no longer reference the activity.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
  }
}
