/*
 * Binds the activity's toolbar and number field and wires its click handler to views in its
 * layout. The constructor looks up each view by id; a missing view makes Utils.findRequiredView
 * fail at once. Each of four clickable views gets a DebouncingOnClickListener that forwards to
 * target.click. unbind reverses this exactly once, clearing the fields and listeners.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CitizenCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound check.
   */
  private CitizenCodeActivity target;

  /**
   * Kept so unbind can detach this view's listener later.
   */
  private View viewGoCode;

  private View viewOpenShanghu;

  private View viewUseHelp;

  private View viewUseHistory;

  public CitizenCodeActivity_ViewBinding(CitizenCodeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CitizenCodeActivity_ViewBinding(final CitizenCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_code, "method 'click'");
    viewGoCode = view;
    // A debouncing listener drops rapid repeat taps, so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_shanghu, "method 'click'");
    viewOpenShanghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_help, "method 'click'");
    viewUseHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_history, "method 'click'");
    viewUseHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CitizenCodeActivity target = this.target;
    // A second call throws instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.numberTv = null;

    // Removing the listeners stops taps after unbind from reaching the released activity.
    viewGoCode.setOnClickListener(null);
    viewGoCode = null;
    viewOpenShanghu.setOnClickListener(null);
    viewOpenShanghu = null;
    viewUseHelp.setOnClickListener(null);
    viewUseHelp = null;
    viewUseHistory.setOnClickListener(null);
    viewUseHistory = null;
  }
}
