/*
 * Binds two views of DiscountTyActivity: tool_bar to mToolBar as a ToolBar, and descre to descre
 * as a TextView. The one-argument constructor searches the activity window's decor view, and
 * unbind nulls both fields and the target.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class DiscountTyActivity_ViewBinding implements Unbinder {
  private DiscountTyActivity target;

  public DiscountTyActivity_ViewBinding(DiscountTyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountTyActivity_ViewBinding(DiscountTyActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.descre = Utils.findRequiredViewAsType(source, R.id.descre, "field 'descre'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountTyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind is caught by the check above, which throws
    // IllegalStateException.
    this.target = null;

    target.mToolBar = null;
    target.descre = null;
  }
}
