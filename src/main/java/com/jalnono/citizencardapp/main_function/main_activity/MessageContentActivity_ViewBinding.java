/*
 * Binds MessageContentActivity's toolbar and left icon by id and clears them in unbind. The
 * one-argument constructor looks them up under the window's decor view, and each lookup throws if
 * its id is missing or the view has the wrong type.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MessageContentActivity_ViewBinding implements Unbinder {
  private MessageContentActivity target;

  public MessageContentActivity_ViewBinding(MessageContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageContentActivity_ViewBinding(MessageContentActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
  }

  /**
   * Clears target before the fields, so a repeated call throws IllegalStateException rather than
   * unbinding twice.
   */
  @Override
  public void unbind() {
    MessageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
  }
}
