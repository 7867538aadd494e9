/*
 * Binds RegisterPhoupActivity's twelve view fields to views found under a root view and routes
 * clicks on its two buttons to onViewClicked, which tells them apart by id. unbind nulls every
 * field and detaches both listeners, and it may run only once.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class RegisterPhoupActivity_ViewBinding implements Unbinder {
  private RegisterPhoupActivity target;

  /**
   * Holds the complete button so unbind can detach its listener.
   */
  private View view7f0900c3;

  /**
   * Holds the get-code button for the same purpose.
   */
  private View view7f0900b6;

  public RegisterPhoupActivity_ViewBinding(RegisterPhoupActivity target) {
    // The root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPhoupActivity_ViewBinding(final RegisterPhoupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message; the typed variant also checks the view's class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    // lines is a plain View, so no class check is made.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    target.edtGetRecode = Utils.findRequiredViewAsType(source, R.id.edt_get_gisrecode, "field 'edtGetRecode'", EditText.class);
    // One lookup feeds both the button field and the listener, so each button is found only once.
    view = Utils.findRequiredView(source, R.id.btn_register_complete, "field 'btnRegisterComplete' and method 'onViewClicked'");
    target.btnRegisterComplete = Utils.castView(view, R.id.btn_register_complete, "field 'btnRegisterComplete'", Button.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getregcode, "field 'btnGetregcode' and method 'onViewClicked'");
    target.btnGetregcode = Utils.castView(view, R.id.btn_getregcode, "field 'btnGetregcode'", Button.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the complete button; the id decides which action runs.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPhoupActivity target = this.target;
    // Clearing a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.etxtPhone = null;
    target.edtGetRecode = null;
    target.btnRegisterComplete = null;
    target.btnGetregcode = null;

    // Removing the listeners stops the buttons from calling into the activity after its fields are
    // nulled.
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
