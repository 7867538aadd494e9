/*
 * Binds ConditionOrderActivity's annotated view fields to views found by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form binds from any given root; each lookup fails if the id is absent or the view has another
 * type. unbind works once, since it nulls its target and throws on a second call.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ConditionOrderActivity_ViewBinding implements Unbinder {
  private ConditionOrderActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  public ConditionOrderActivity_ViewBinding(ConditionOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionOrderActivity_ViewBinding(ConditionOrderActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlHolder = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'mRlHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConditionOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolBar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mRlHolder = null;
  }
}
