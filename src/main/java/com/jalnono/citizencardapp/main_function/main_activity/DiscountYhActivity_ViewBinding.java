/*
 * Wires a DiscountYhActivity's toolbar and description text view into its fields by looking each
 * one up under a root view. unbind clears those fields again, and the two steps must run in that
 * order, once each.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class DiscountYhActivity_ViewBinding implements Unbinder {
  private DiscountYhActivity target;

  @UiThread
  public DiscountYhActivity_ViewBinding(DiscountYhActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountYhActivity_ViewBinding(DiscountYhActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.descre = Utils.findRequiredViewAsType(source, R.id.descre, "field 'descre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountYhActivity target = this.target;
    // A second unbind lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.descre = null;
  }
}
