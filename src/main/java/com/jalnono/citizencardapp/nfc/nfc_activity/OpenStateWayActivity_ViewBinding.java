/*
 * Binds OpenStateWayActivity's views for Butter Knife. The constructor finds the toolbar, status
 * text, status row and open button under the given root, which defaults to the window's decor
 * view. It wires the button to onViewClicked through a debouncing listener. unbind reverses this
 * and may run only once.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class OpenStateWayActivity_ViewBinding implements Unbinder {
  private OpenStateWayActivity target;

  /**
   * Holds the button so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131297095;

  @UiThread
  public OpenStateWayActivity_ViewBinding(OpenStateWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenStateWayActivity_ViewBinding(final OpenStateWayActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.stateLl = Utils.findRequiredViewAsType(source, R.id.state_ll, "field 'stateLl'", LinearLayout.class);
    // A missing id fails here, with a message naming both the field and the click method that need
    // it.
    view = Utils.findRequiredView(source, R.id.open_btn, "field 'openBtn' and method 'onViewClicked'");
    target.openBtn = Utils.castView(view, R.id.open_btn, "field 'openBtn'", Button.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenStateWayActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvState = null;
    target.stateLl = null;
    target.openBtn = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
  }
}
