/*
 * Connects WorkProveActivity's fields to views found by id and routes taps on the identity number,
 * QR image and eye to its onClicks. The three clickable views are also kept here so unbind can
 * remove their listeners after nulling every bound field.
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

public class WorkProveActivity_ViewBinding implements Unbinder {
  private WorkProveActivity target;

  private View tvNoView;
  private View imgCodeView;
  private View eyeView;

  public WorkProveActivity_ViewBinding(WorkProveActivity target) {
    // Binds against the window's decor view, so the layout must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WorkProveActivity_ViewBinding(final WorkProveActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClicks'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    // Kept so that unbind can remove this view's listener.
    tvNoView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession, then
    // passes the tapped view to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onClicks'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    imgCodeView = view;
    // Same routing for the QR image, whose case in onClicks reloads the card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClicks'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
    // Eye taps reach the reveal and mask toggle in onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkProveActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvAddress = null;
    target.img_head = null;
    target.imgCode = null;
    target.eye = null;
    target.tv_xq = null;

    // Detaching the listeners means the views no longer hold callbacks into the activity.
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
  }
}
