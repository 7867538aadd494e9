/*
 * Binds the view with id tool_bar to DiscountOpenActivity.mToolBar. The one-argument constructor
 * looks the view up in the activity window's decor view, and unbind clears the field and the
 * stored target.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class DiscountOpenActivity_ViewBinding implements Unbinder {
  private DiscountOpenActivity target;

  public DiscountOpenActivity_ViewBinding(DiscountOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountOpenActivity_ViewBinding(DiscountOpenActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  public void unbind() {
    DiscountOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind call fail the null check above.
    this.target = null;

    target.mToolBar = null;
  }
}
