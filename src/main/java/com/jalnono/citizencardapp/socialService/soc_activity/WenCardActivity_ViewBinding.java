/*
 * Connects WenCardActivity's four view fields to the views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Every lookup is required, so a missing id or a view of
 * the wrong type makes binding fail.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WenCardActivity_ViewBinding implements Unbinder {
  private WenCardActivity target;

  @UiThread
  public WenCardActivity_ViewBinding(WenCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenCardActivity_ViewBinding(WenCardActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.rec_wencard = Utils.findRequiredViewAsType(source, R.id.rec_wencard, "field 'rec_wencard'", RecyclerView.class);
    target.img_fucbanner = Utils.findRequiredViewAsType(source, R.id.img_fucbanner, "field 'img_fucbanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenCardActivity target = this.target;
    // unbind sets target to null, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.rec_wencard = null;
    target.img_fucbanner = null;
  }
}
