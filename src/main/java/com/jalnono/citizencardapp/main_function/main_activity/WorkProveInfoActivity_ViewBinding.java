/*
 * Connects WorkProveInfoActivity's five fields to their views by id and nulls them again on
 * unbind. No click listeners are attached here.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WorkProveInfoActivity_ViewBinding implements Unbinder {
  private WorkProveInfoActivity target;

  public WorkProveInfoActivity_ViewBinding(WorkProveInfoActivity target) {
    // Uses the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkProveInfoActivity_ViewBinding(WorkProveInfoActivity target, View source) {
    this.target = target;

    target.tvAds = Utils.findRequiredViewAsType(source, R.id.tv_ads, "field 'tvAds'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  public void unbind() {
    WorkProveInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAds = null;
    target.tvCardNo = null;
    target.tvName = null;
    target.imgHead = null;
    target.mToolBar = null;
  }
}
