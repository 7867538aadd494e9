/*
 * Connects GestureConfirmActivity's four view fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it only
 * finds the views once the layout has been set. findRequiredViewAsType throws if an id is missing
 * or the view has another type. unbind may run once; a second call throws because target has been
 * set to null.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class GestureConfirmActivity_ViewBinding implements Unbinder {
  private GestureConfirmActivity target;

  public GestureConfirmActivity_ViewBinding(GestureConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestureConfirmActivity_ViewBinding(GestureConfirmActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.patternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'patternLockerView'", PatternLockerView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GestureConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tool_bar_left_img = null;
    target.patternLockerView = null;
    target.msgTv = null;
  }
}
