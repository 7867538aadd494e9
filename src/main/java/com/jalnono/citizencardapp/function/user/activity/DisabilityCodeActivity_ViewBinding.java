/*
 * Wires DisabilityCodeActivity's views for ButterKnife: the constructor looks up each id under one
 * root view, assigns the activity's fields and gives the four clickable views debouncing
 * listeners. unbind runs once, nulling target, then the fields, then the listeners kept in the
 * four *View fields. A missing id or a view of the wrong type makes the constructor throw, naming
 * the field from its description string, so the layout and the activity must stay in step.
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

/**
 * Binds the certificate fields. tv_xs_submit, tv_sq_submit, tv_refresh and img_zy all go to
 * onClicks, which tells them apart by view id.
 */
public class DisabilityCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind; null means the binding has already been released.
   */
  private DisabilityCodeActivity target;

  /**
   * Each *View field holds one clickable view only so that unbind can remove its listener.
   */
  private View tvXsSubmitView;

  private View tvSqSubmitView;

  private View tvRefreshView;

  private View imgZyView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * this runs.
   */
  public DisabilityCodeActivity_ViewBinding(DisabilityCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each click closure can call onClicks on it until unbind detaches the
   * listener.
   */
  public DisabilityCodeActivity_ViewBinding(final DisabilityCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if either fails; it is used
    // for the views that get no listener.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_sbtype = Utils.findRequiredViewAsType(source, R.id.tv_sbtype, "field 'tv_sbtype'", TextView.class);
    target.tv_ybtype = Utils.findRequiredViewAsType(source, R.id.tv_ybtype, "field 'tv_ybtype'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // img_zy needs both a field and a listener, so the view is found once, cast into the field,
    // then kept in imgZyView for unbind.
    view = Utils.findRequiredView(source, R.id.img_zy, "field 'img_zy' and method 'onClicks'");
    target.img_zy = Utils.castView(view, R.id.img_zy, "field 'img_zy'", ImageView.class);
    imgZyView = view;
    // The debouncing listener drops a second tap that arrives before its re-enable step runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onClicks'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The two submit buttons have no field; their views are kept only so unbind can detach the
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_xs_submit, "method 'onClicks'");
    tvXsSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sq_submit, "method 'onClicks'");
    tvSqSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisabilityCodeActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_level = null;
    target.tv_code = null;
    target.tv_sbtype = null;
    target.tv_ybtype = null;
    target.tv_time = null;
    target.tv_money = null;
    target.img_head = null;
    target.img_zy = null;
    target.img_code = null;
    target.tv_refresh = null;

    // Detaching the listeners drops the closures that still refer to the old target.
    tvXsSubmitView.setOnClickListener(null);
    tvXsSubmitView = null;
    tvSqSubmitView.setOnClickListener(null);
    tvSqSubmitView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    imgZyView.setOnClickListener(null);
    imgZyView = null;
  }
}
