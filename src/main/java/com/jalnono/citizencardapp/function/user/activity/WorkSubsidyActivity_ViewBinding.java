/*
 * Binds the views of the WorkSubsidyActivity layout into that activity's fields through
 * ButterKnife's Unbinder contract. The constructor looks up the toolbar, its left image, the
 * RecyclerView and the banner image by id, and unbind() nulls them again.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WorkSubsidyActivity_ViewBinding implements Unbinder {
  private WorkSubsidyActivity target;

  @UiThread
  public WorkSubsidyActivity_ViewBinding(WorkSubsidyActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content layout must
    // already be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSubsidyActivity_ViewBinding(WorkSubsidyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // and the quoted field name goes into that failure message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.rec_wencard = Utils.findRequiredViewAsType(source, R.id.rec_wencard, "field 'rec_wencard'", RecyclerView.class);
    target.img_fucbanner = Utils.findRequiredViewAsType(source, R.id.img_fucbanner, "field 'img_fucbanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSubsidyActivity target = this.target;
    // A second unbind() finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.rec_wencard = null;
    target.img_fucbanner = null;
  }
}
