/*
 * Connects CodeSuccessActivity's view fields and its click method to views in a layout. The
 * constructor looks up each view in the source view, which is the window's decor view by default.
 * It stores each view into the activity and gives tv_finish a debouncing listener that forwards to
 * click. unbind nulls those fields and detaches the listener, and it can run only once.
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

public class CodeSuccessActivity_ViewBinding implements Unbinder {
  private CodeSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View view7f090532;

  public CodeSuccessActivity_ViewBinding(CodeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeSuccessActivity_ViewBinding(final CodeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw when an id is missing or has the wrong type, so the layout must
    // contain every one of these views.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeSuccessActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.moneyTv = null;
    target.tv_date = null;
    target.tv_type = null;

    view7f090532.setOnClickListener(null);
    view7f090532 = null;
  }
}
