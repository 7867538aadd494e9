/*
 * Looks up MedicalDetailActivity's views by id, assigns them to its fields, and sends taps on
 * partTv to the activity's click method. unbind later clears those fields and removes the
 * listener.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MedicalDetailActivity_ViewBinding implements Unbinder {
  private MedicalDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the label.
   */
  private View partTvView;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public MedicalDetailActivity_ViewBinding(MedicalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or the view has the wrong type, so the layout
   * must contain all six ids.
   */
  public MedicalDetailActivity_ViewBinding(final MedicalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_part, "field 'partTv' and method 'click'");
    target.partTv = Utils.castView(view, R.id.tv_net_part, "field 'partTv'", TextView.class);
    partTvView = view;
    // ButterKnife's debouncing listener drops taps that arrive while an earlier one is still being
    // handled, so click runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'noData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException instead of running
   * twice.
   */
  @Override
  public void unbind() {
    MedicalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.partTv = null;
    target.noData = null;
    target.recyclerView = null;
    target.smart_refresh_layout = null;

    partTvView.setOnClickListener(null);
    partTvView = null;
  }
}
