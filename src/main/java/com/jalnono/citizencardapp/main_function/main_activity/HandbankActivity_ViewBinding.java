/*
 * Looks up the toolbar, left image and bank list under a root view and stores them in a
 * HandbankActivity's fields. On unbind it nulls those fields, so the activity no longer holds the
 * views.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class HandbankActivity_ViewBinding implements Unbinder {
  private HandbankActivity target;

  @UiThread
  public HandbankActivity_ViewBinding(HandbankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandbankActivity_ViewBinding(HandbankActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    // Each lookup fails at once if the id is missing or the view has another type, so a layout
    // change shows up during binding rather than later as a null field.
    target.rec_bank = Utils.findRequiredViewAsType(source, R.id.rec_bank, "field 'rec_bank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandbankActivity target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.rec_bank = null;
  }
}
