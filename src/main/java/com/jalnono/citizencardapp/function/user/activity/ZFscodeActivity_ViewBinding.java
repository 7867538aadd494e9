/*
 * Connects ZFscodeActivity's fields and click handlers to its layout. The constructor looks up
 * each id in the source view, assigns it to the matching activity field and sends taps on six
 * views through a debouncing listener to onViewClicked. unbind undoes this by clearing the fields
 * and detaching those listeners. It keeps its own references to the clickable views for that
 * purpose.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * target holds the activity until unbind, and a null target marks the bindings as already cleared.
 */
public class ZFscodeActivity_ViewBinding implements Unbinder {
  private ZFscodeActivity target;

  /**
   * Kept only so unbind can remove their listeners. tvBusView has no matching field in the
   * activity.
   */
  private View toolBarRightTvView;
  private View txtFgxView;
  private View imgTxmscodeView;
  private View txtSerchnumberView;
  private View imgEwmscodeView;
  private View tvBusView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public ZFscodeActivity_ViewBinding(ZFscodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup fails when the id is not in source, and its description string names the
   * field or method in that failure. castView also checks the view's type.
   */
  public ZFscodeActivity_ViewBinding(final ZFscodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv' and method 'onViewClicked'");
    target.toolBarRightTv = Utils.castView(view, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    toolBarRightTvView = view;
    // Rapid repeat clicks are filtered before doClick forwards the view to onViewClicked, which
    // then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    view = Utils.findRequiredView(source, R.id.txt_fgx, "field 'txtFgx' and method 'onViewClicked'");
    target.txtFgx = Utils.castView(view, R.id.txt_fgx, "field 'txtFgx'", TextView.class);
    txtFgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_txmscode, "field 'imgTxmscode' and method 'onViewClicked'");
    target.imgTxmscode = Utils.castView(view, R.id.img_txmscode, "field 'imgTxmscode'", ImageView.class);
    imgTxmscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_serchnumber, "field 'txtSerchnumber' and method 'onViewClicked'");
    target.txtSerchnumber = Utils.castView(view, R.id.txt_serchnumber, "field 'txtSerchnumber'", TextView.class);
    txtSerchnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ewmscode, "field 'imgEwmscode' and method 'onViewClicked'");
    target.imgEwmscode = Utils.castView(view, R.id.img_ewmscode, "field 'imgEwmscode'", ImageView.class);
    imgEwmscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLogotx = Utils.findRequiredViewAsType(source, R.id.txt_logotx, "field 'txtLogotx'", TextView.class);
    target.busLLayout = Utils.findRequiredViewAsType(source, R.id.ll_bus, "field 'busLLayout'", LinearLayout.class);
    // tv_bus is bound only for its click, since the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_bus, "method 'onViewClicked'");
    tvBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Fields are nulled
   * first, then each stored view loses its listener and is dropped.
   */
  @Override
  public void unbind() {
    ZFscodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.txtFgx = null;
    target.rl = null;
    target.imgTxmscode = null;
    target.txtSerchnumber = null;
    target.imgEwmscode = null;
    target.txtLogotx = null;
    target.busLLayout = null;

    toolBarRightTvView.setOnClickListener(null);
    toolBarRightTvView = null;
    txtFgxView.setOnClickListener(null);
    txtFgxView = null;
    imgTxmscodeView.setOnClickListener(null);
    imgTxmscodeView = null;
    txtSerchnumberView.setOnClickListener(null);
    txtSerchnumberView = null;
    imgEwmscodeView.setOnClickListener(null);
    imgEwmscodeView = null;
    tvBusView.setOnClickListener(null);
    tvBusView = null;
  }
}
