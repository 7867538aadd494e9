/*
 * Connects the view fields of WorkProveScanActivity to its layout: the constructor looks up each
 * id under a root view and assigns it, and unbind later reverses that once. The activity's fields
 * must be non-private for these direct assignments to compile.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * Binds the six views of the scanned work-card layout. There are no click handlers, so unbind only
 * clears fields.
 */
public class WorkProveScanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; that null state is how repeated
   * unbinding is detected.
   */
  private WorkProveScanActivity target;

  public WorkProveScanActivity_ViewBinding(WorkProveScanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorkProveScanActivity_ViewBinding(WorkProveScanActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_ads = Utils.findRequiredViewAsType(source, R.id.tv_ads, "field 'tv_ads'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkProveScanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below leaves the binding marked as used.
    this.target = null;

    target.mToolBar = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_no = null;
    target.tv_ads = null;
    target.tv_xq = null;
  }
}
