/*
 * Butter Knife binding for BusGoCodeActivity. It binds the toolbar and the card-number text, and
 * connects the four action views to the activity's click(View) through debouncing listeners that
 * unbind() later removes.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class BusGoCodeActivity_ViewBinding implements Unbinder {
  private BusGoCodeActivity target;

  /**
   * Kept only so unbind() can detach the listeners, because these views have no activity field.
   */
  private View goCodeView;
  private View historyView;
  private View helpView;
  private View pathView;

  @UiThread
  public BusGoCodeActivity_ViewBinding(BusGoCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusGoCodeActivity_ViewBinding(BusGoCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws IllegalStateException naming the field, so the layout
    // must contain every ID bound here.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    // Registration order does not matter, because click(View) tells the views apart by ID. The IDs
    // here must match the cases in its switch and its @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_go_code, "method 'click'");
    goCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'click'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'click'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_path, "method 'click'");
    pathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusGoCodeActivity target = this.target;
    // target is the bound flag, so calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.numberTv = null;

    // Removing each listener drops that view's reference to the activity before the cached view
    // itself is released.
    goCodeView.setOnClickListener(null);
    goCodeView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    pathView.setOnClickListener(null);
    pathView = null;
  }
}
