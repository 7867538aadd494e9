/*
 * Connects CheckDetailActivity's annotated fields to the views in its layout and wires up the back
 * button, then undoes both on unbind. The one-argument constructor searches the activity's decor
 * view. The two-argument constructor looks up each id in the given source, fails if a view is
 * missing or has the wrong type, and assigns it straight into the activity's package-visible
 * fields.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;

public class CheckDetailActivity_ViewBinding implements Unbinder {
  private CheckDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View ivBackView;

  @UiThread
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDetailActivity_ViewBinding(final CheckDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes back-button taps to onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlHolder = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'mRlHolder'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvBalance = null;
    target.mRecyclerView = null;
    target.mRlHolder = null;
    target.mSmartRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
