/*
 * Binds an AlipaySignActivity's toolbar, image and four text views to their layout ids and routes
 * clicks on one area to the activity's click method. The constructor looks up every view under a
 * root view, checks each one's type and stores it in the activity. It keeps the clickable view in
 * its own field so unbind can detach the listener. unbind clears the activity fields and the
 * listener, and a second call throws.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AlipaySignActivity_ViewBinding implements Unbinder {
  private AlipaySignActivity target;

  private View view7f090413;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public AlipaySignActivity_ViewBinding(AlipaySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlipaySignActivity_ViewBinding(final AlipaySignActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'emailTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'titleTv'", TextView.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'buttonTv'", TextView.class);
    // rl_release fills no activity field; it is kept in view7f090413 only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_release, "method 'click'");
    view7f090413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlipaySignActivity target = this.target;
    // Clearing target first makes any later unbind call fail at once instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.emailTv = null;
    target.timeTv = null;
    target.titleTv = null;
    target.buttonTv = null;

    // Removing the listener drops the anonymous class's hold on target, which otherwise stays
    // reachable through the view.
    view7f090413.setOnClickListener(null);
    view7f090413 = null;
  }
}
