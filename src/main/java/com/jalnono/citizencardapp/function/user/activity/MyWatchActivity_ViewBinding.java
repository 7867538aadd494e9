/*
 * Binds MyWatchActivity's seven view fields to views in its layout and routes clicks on the bind
 * and remove buttons to onBindClick, which switches on the view id. The constructor fails at once
 * if any id is missing or has the wrong type. unbind clears the fields and the two listeners and
 * may run only once.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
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
 * Function: 手表管理
 */
public class MyWatchActivity_ViewBinding implements Unbinder {
  private MyWatchActivity target;

  /**
   * Saved only so unbind can detach the listeners from the two buttons.
   */
  private View viewBut;

  private View viewRemove;

  public MyWatchActivity_ViewBinding(MyWatchActivity target) {
    // Searches from the decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public MyWatchActivity_ViewBinding(final MyWatchActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onBindClick'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
    viewBut = view;
    // Clicks arriving before the first one is handled are dropped, so a quick double tap on bind
    // does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relativeNoData'", LinearLayout.class);
    target.watchImg = Utils.findRequiredViewAsType(source, R.id.watch_img, "field 'watchImg'", ImageView.class);
    target.watchName = Utils.findRequiredViewAsType(source, R.id.watch_name, "field 'watchName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onBindClick'");
    target.remove = Utils.castView(view, R.id.remove, "field 'remove'", Button.class);
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.relativeWatch = Utils.findRequiredViewAsType(source, R.id.relative_watch, "field 'relativeWatch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyWatchActivity target = this.target;
    // A second call finds target null and throws instead of clearing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.but = null;
    target.relativeNoData = null;
    target.watchImg = null;
    target.watchName = null;
    target.remove = null;
    target.relativeWatch = null;

    // The saved button views still hold the listeners after the activity fields are nulled, so
    // they are detached here.
    viewBut.setOnClickListener(null);
    viewBut = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
