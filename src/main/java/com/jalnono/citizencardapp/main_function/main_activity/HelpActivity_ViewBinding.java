/*
 * Connects a HelpActivity to its layout. The constructor stores the toolbar, the left image and
 * the three row layouts in the activity's fields, and gives each row a click listener that calls
 * onViewClicked; unbind undoes all of it. The row views are also kept here, because unbind needs
 * them to remove the listeners after the activity's fields are gone.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept only so that unbind can detach this row's listener.
   */
  private View lineAznView;

  private View lineZnView;

  private View lineJjView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    // Found as a plain View first, so the same reference can receive the listener and be
    // remembered, then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.line_azn, "field 'lineAzn' and method 'onViewClicked'");
    target.lineAzn = Utils.castView(view, R.id.line_azn, "field 'lineAzn'", LinearLayout.class);
    lineAznView = view;
    // Clicks are debounced: after one is handled, others are ignored until the main thread runs
    // the listener's reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_zn, "field 'lineZn' and method 'onViewClicked'");
    target.lineZn = Utils.castView(view, R.id.line_zn, "field 'lineZn'", LinearLayout.class);
    lineZnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_jj, "field 'lineJj' and method 'onViewClicked'");
    target.lineJj = Utils.castView(view, R.id.line_jj, "field 'lineJj'", LinearLayout.class);
    lineJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.lineAzn = null;
    target.lineZn = null;
    target.lineJj = null;

    // Listeners are removed so the rows no longer call into the activity once it is released.
    lineAznView.setOnClickListener(null);
    lineAznView = null;
    lineZnView.setOnClickListener(null);
    lineZnView = null;
    lineJjView.setOnClickListener(null);
    lineJjView = null;
  }
}
