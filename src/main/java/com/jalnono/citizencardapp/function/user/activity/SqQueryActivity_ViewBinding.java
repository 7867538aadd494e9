/*
 * Binds SqQueryActivity's toolbar and its left image view from the given root. With only the
 * activity, the window's decor view is used. Either lookup throws IllegalStateException if the id
 * is missing or has the wrong type. unbind nulls both fields and clears target first, so a second
 * call throws.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SqQueryActivity_ViewBinding implements Unbinder {
  private SqQueryActivity target;

  public SqQueryActivity_ViewBinding(SqQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SqQueryActivity_ViewBinding(SqQueryActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SqQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
  }
}
