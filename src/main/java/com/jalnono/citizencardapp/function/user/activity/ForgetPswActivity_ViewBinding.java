/*
 * Binds ForgetPswActivity's toolbar, both input fields, the apply button and the code image into
 * its fields, and routes apply clicks to onViewClicked through a debouncing listener. unbind nulls
 * those fields and removes the listener.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  private View btnApplyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; the view is kept in btnApplyView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClicked'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    btnApplyView = view;
    // A debouncing listener drops clicks that come in quick succession, so a double tap does not
    // start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtPhone = null;
    target.mEdtSmsCode = null;
    target.mBtnApply = null;
    target.img_code = null;

    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
