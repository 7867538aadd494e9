/*
 * Binds SocialPutCodeActivity's toolbar and text field by id and sends clicks on the commit button
 * to onClicks through a debouncing listener. unbind clears the activity's fields and the button's
 * listener, and it throws if called a second time.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SocialPutCodeActivity_ViewBinding implements Unbinder {
  private SocialPutCodeActivity target;

  private View commitView;

  /**
   * Looks views up from the window's decor view, so the layout must be set before this runs.
   */
  public SocialPutCodeActivity_ViewBinding(SocialPutCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialPutCodeActivity_ViewBinding(final SocialPutCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.edit_txt = Utils.findRequiredViewAsType(source, R.id.edit_txt, "field 'edit_txt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClicks'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocialPutCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.edit_txt = null;

    // Removing the listener stops the button from holding a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
