/*
 * Fills the six view fields of MineOrderActivity by resource id, searching either the activity's
 * decor view or a given root, and clears them again on unbind. Each lookup is required and typed,
 * so a layout without one of these ids, or with a view of another class under it, fails at bind
 * time and names the field. Unbind can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // The default root is the window's decor view, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_outer, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlHolder = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'mRlHolder'", RelativeLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'rightTv'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the null check above.
    this.target = null;

    target.mToolBar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlHolder = null;
    target.rightTv = null;
    target.tabs = null;
  }
}
