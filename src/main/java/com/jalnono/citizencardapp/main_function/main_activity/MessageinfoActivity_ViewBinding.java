/*
 * Binds MessageinfoActivity's toolbar, left icon and message list by id, and clears them in
 * unbind. The one-argument constructor uses the window's decor view as the lookup root.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MessageinfoActivity_ViewBinding implements Unbinder {
  private MessageinfoActivity target;

  public MessageinfoActivity_ViewBinding(MessageinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the layout or the view is not of the expected
   * type.
   */
  public MessageinfoActivity_ViewBinding(MessageinfoActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.rec_message = Utils.findRequiredViewAsType(source, R.id.rec_message, "field 'rec_message'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because target is set to null before the fields are
   * cleared.
   */
  @Override
  public void unbind() {
    MessageinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.rec_message = null;
  }
}
