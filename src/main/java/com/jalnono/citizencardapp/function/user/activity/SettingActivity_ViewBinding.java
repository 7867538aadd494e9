/*
 * Wires SettingActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and sends clicks on six views to the single onViewClicked method. unbind()
 * reverses this once, clearing the activity fields and detaching the listeners; a second call
 * throws.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * The six clickable views are kept here so unbind() can remove their listeners, including the
   * three views that have no field on the activity.
   */
  private View llClearMemoryView;
  private View btnExitView;
  private View tvMessageControlView;
  private View privateRlView;
  private View tvZhuxView;
  private View relativeAccountView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTxtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'mTxtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_memory, "field 'mLlClearMemory' and method 'onViewClicked'");
    target.mLlClearMemory = Utils.castView(view, R.id.ll_clear_memory, "field 'mLlClearMemory'", RelativeLayout.class);
    llClearMemoryView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable posted to
    // the main thread runs, then calls doClick. Each listener passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_control, "field 'tvMessageControl' and method 'onViewClicked'");
    target.tvMessageControl = Utils.castView(view, R.id.tv_message_control, "field 'tvMessageControl'", Switch.class);
    tvMessageControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // private_rl, tv_zhux and relative_account have no activity field, so only a listener is
    // attached to each.
    view = Utils.findRequiredView(source, R.id.private_rl, "method 'onViewClicked'");
    privateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhux, "method 'onViewClicked'");
    tvZhuxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_account, "method 'onViewClicked'");
    relativeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second call, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the activity no longer holds the views after unbind.
    target.tool_bar_left_img = null;
    target.mToolBar = null;
    target.mTxtCache = null;
    target.mLlClearMemory = null;
    target.mBtnExit = null;
    target.tvMessageControl = null;

    // Listeners are removed because each one captures target and would keep the activity reachable
    // from its view.
    llClearMemoryView.setOnClickListener(null);
    llClearMemoryView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    tvMessageControlView.setOnClickListener(null);
    tvMessageControlView = null;
    privateRlView.setOnClickListener(null);
    privateRlView = null;
    tvZhuxView.setOnClickListener(null);
    tvZhuxView = null;
    relativeAccountView.setOnClickListener(null);
    relativeAccountView = null;
  }
}
