/*
 * Butter Knife binding that fills the activity's toolbar and descre text fields from a view tree
 * and nulls them again on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup throws if its id is absent or the view is of another class.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class DiscountAxActivity_ViewBinding implements Unbinder {
  private DiscountAxActivity target;

  public DiscountAxActivity_ViewBinding(DiscountAxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountAxActivity_ViewBinding(DiscountAxActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.descre = Utils.findRequiredViewAsType(source, R.id.descre, "field 'descre'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountAxActivity target = this.target;
    // A second unbind is rejected because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.descre = null;
  }
}
