/*
 * Connects CityCardOpenTrActivity's fields and click handler to its layout. The constructor finds
 * the tool bar and recycler view by id and stores them in the activity, then routes clicks on
 * tv_next to onClicks through a DebouncingOnClickListener. unbind clears those fields and detaches
 * the listener, and it may run only once per binding.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardOpenTrActivity_ViewBinding implements Unbinder {
  private CityCardOpenTrActivity target;

  private View tvNextView;

  @UiThread
  public CityCardOpenTrActivity_ViewBinding(CityCardOpenTrActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityCardOpenTrActivity_ViewBinding(final CityCardOpenTrActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClicks'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityCardOpenTrActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
