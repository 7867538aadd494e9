/*
 * Binds SQloginActivity's layout views to its fields and sends clicks on two views to the
 * activity's click method. The constructor looks up every view by id under the source view; each
 * lookup is required, so a layout missing one of these ids fails while binding. The two clickable
 * views are kept in fields so that unbind can detach their listeners. unbind clears all the fields
 * it set and may run only once per binding.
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

public class SQloginActivity_ViewBinding implements Unbinder {
  private SQloginActivity target;

  private View view2131230927;

  private View view2131231250;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this binding is created.
   */
  public SQloginActivity_ViewBinding(SQloginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SQloginActivity_ViewBinding(final SQloginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.txt_sqxy = Utils.findRequiredViewAsType(source, R.id.txt_sqxy, "field 'txt_sqxy'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    // Both btn_sqlogin and txt_sqcancel call the same target.click, so that method has to tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_sqlogin, "method 'click'");
    view2131230927 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sqcancel, "method 'click'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SQloginActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.txt_sqxy = null;
    target.tvName = null;
    target.tvShortName = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
  }
}
