/*
 * Binds the ZFpayOpenActivity layout into the activity's fields and routes clicks on the open
 * button and on R.id.rl to onViewClicked. It keeps references to those two clickable views so
 * unbind() can detach their listeners after clearing the fields.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ZFpayOpenActivity_ViewBinding implements Unbinder {
  private ZFpayOpenActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view.
   */
  private View btnZfopenView;

  /**
   * Same purpose for R.id.rl, which has a click handler but no field in the activity.
   */
  private View rlView;

  @UiThread
  public ZFpayOpenActivity_ViewBinding(ZFpayOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFpayOpenActivity_ViewBinding(final ZFpayOpenActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.txt_zfopenxy = Utils.findRequiredViewAsType(source, R.id.txt_zfopenxy, "field 'txt_zfopenxy'", TextView.class);
    // findRequiredView fails if the button is missing; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_zfopen, "field 'btnZfopen' and method 'onViewClicked'");
    target.btnZfopen = Utils.castView(view, R.id.btn_zfopen, "field 'btnZfopen'", Button.class);
    btnZfopenView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so one tap cannot
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkIsread = Utils.findRequiredViewAsType(source, R.id.check_isread, "field 'checkIsread'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl, "method 'onViewClicked'");
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFpayOpenActivity target = this.target;
    // Calling unbind() twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.txt_zfopenxy = null;
    target.btnZfopen = null;
    target.checkIsread = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    btnZfopenView.setOnClickListener(null);
    btnZfopenView = null;
    rlView.setOnClickListener(null);
    rlView = null;
  }
}
