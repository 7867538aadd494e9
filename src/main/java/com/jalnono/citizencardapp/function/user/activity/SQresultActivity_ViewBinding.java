/*
 * Binds SQresultActivity's toolbar, its success views and its failure views to the activity's
 * fields, and clears them again in unbind. Every lookup is required, so a missing id or a view of
 * the wrong type fails as soon as the binding is made. No click listeners are attached, so unbind
 * only has fields to reset. The activity's init depends on these fields, because it switches their
 * visibility.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SQresultActivity_ViewBinding implements Unbinder {
  private SQresultActivity target;

  /**
   * Searches from the window's decor view, so the content view has to be set before this
   * constructor runs.
   */
  public SQresultActivity_ViewBinding(SQresultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SQresultActivity_ViewBinding(SQresultActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    // successIv and successTv are bound here and hidden by the activity whenever the result is not
    // a success.
    target.successIv = Utils.findRequiredViewAsType(source, R.id.img_succfulsq, "field 'successIv'", ImageView.class);
    target.failIv = Utils.findRequiredViewAsType(source, R.id.img_failsq, "field 'failIv'", ImageView.class);
    target.failTv = Utils.findRequiredViewAsType(source, R.id.tv_failsq, "field 'failTv'", TextView.class);
    target.failReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_failreson, "field 'failReasonTv'", TextView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'successTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SQresultActivity target = this.target;
    // Guards against a second unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field back to null lets the released views be collected even if the activity
    // object lives on.
    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.successIv = null;
    target.failIv = null;
    target.failTv = null;
    target.failReasonTv = null;
    target.successTv = null;
  }
}
