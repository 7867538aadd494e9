/*
 * Butter Knife view binding for the phone-binding activity. The constructor finds the toolbar and
 * its left image in the activity's view tree and stores them in the activity's fields. unbind()
 * nulls those fields again, so the activity stops holding the views.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class BindphoneActivity_ViewBinding implements Unbinder {
  private BindphoneActivity target;

  @UiThread
  public BindphoneActivity_ViewBinding(BindphoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindphoneActivity_ViewBinding(BindphoneActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindphoneActivity target = this.target;
    // target doubles as the bound flag, so a second unbind() call fails here after the first one
    // has cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
  }
}
