/*
 * Binds UserLogoutActivity's toolbar field and sends debounced clicks on tv_btn to onClicks.
 * unbind nulls the field, detaches the listener and refuses a second call.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class UserLogoutActivity_ViewBinding implements Unbinder {
  private UserLogoutActivity target;

  private View view7f0904f4;

  public UserLogoutActivity_ViewBinding(UserLogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLogoutActivity_ViewBinding(final UserLogoutActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // tv_btn has no field in the activity, so the view is held only in view7f0904f4, which lets
    // unbind remove its listener later.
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
    UserLogoutActivity target = this.target;
    // A null target means unbind already ran, so this throws IllegalStateException instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;

    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
  }
}
