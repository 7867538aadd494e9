/*
 * Connects GestureMainActivity's six view fields to views by id and routes clicks on the control,
 * reset and change texts to its onViewClicked. The single-argument constructor looks in the
 * window's decor view, so the layout must already be set. Each clickable view is kept in its own
 * field so that unbind can remove its listener. unbind clears the activity's fields first and
 * throws if it is called a second time.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class GestureMainActivity_ViewBinding implements Unbinder {
  private GestureMainActivity target;

  private View tvGestureControlView;
  private View tvGestureResetView;
  private View tvGestureChangeView;

  public GestureMainActivity_ViewBinding(GestureMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestureMainActivity_ViewBinding(final GestureMainActivity target, View source) {
    this.target = target;

    target.toolBarLeftImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'toolBarLeftImg'", ImageView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    View view;
    // findRequiredView fetches the plain View for the listener, and castView then checks that it
    // is a TextView before assigning the field; the description string names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_gesture_control, "field 'tvGestureControl' and method 'onViewClicked'");
    target.tvGestureControl = Utils.castView(view, R.id.tv_gesture_control, "field 'tvGestureControl'", TextView.class);
    tvGestureControlView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows the previous one too
    // closely, which keeps a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gesture_reset, "field 'tvGestureReset' and method 'onViewClicked'");
    target.tvGestureReset = Utils.castView(view, R.id.tv_gesture_reset, "field 'tvGestureReset'", TextView.class);
    tvGestureResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gesture_change, "field 'tvGestureChange' and method 'onViewClicked'");
    target.tvGestureChange = Utils.castView(view, R.id.tv_gesture_change, "field 'tvGestureChange'", TextView.class);
    tvGestureChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GestureMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarLeftImg = null;
    target.toolBarRightImage = null;
    target.toolBar = null;
    target.tvGestureControl = null;
    target.tvGestureReset = null;
    target.tvGestureChange = null;

    // Removing the listeners stops a later click from calling into the activity after its fields
    // have been set to null.
    tvGestureControlView.setOnClickListener(null);
    tvGestureControlView = null;
    tvGestureResetView.setOnClickListener(null);
    tvGestureResetView = null;
    tvGestureChangeView.setOnClickListener(null);
    tvGestureChangeView = null;
  }
}
