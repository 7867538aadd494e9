/*
 * Connects CityCardOpenTypeActivity to its layout. The constructor finds the tool bar, then finds
 * rl_br and rl_tr and sends clicks on both to the single onClicks method through debouncing
 * listeners. Both clickable views are kept in fields so that unbind can detach their listeners.
 * unbind also clears the activity's tool bar field, and it throws if it is called a second time.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardOpenTypeActivity_ViewBinding implements Unbinder {
  private CityCardOpenTypeActivity target;

  private View rlBrView;

  private View rlTrView;

  @UiThread
  public CityCardOpenTypeActivity_ViewBinding(CityCardOpenTypeActivity target) {
    // The decor view is the root, so every id must be present somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityCardOpenTypeActivity_ViewBinding(final CityCardOpenTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.rl_br, "method 'onClicks'");
    rlBrView = view;
    // Each click listener passes the clicked view through, so onClicks can tell rl_br from rl_tr
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tr, "method 'onClicks'");
    rlTrView = view;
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
    CityCardOpenTypeActivity target = this.target;
    // Because target is set to null first, a repeated unbind fails here and clears nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;

    rlBrView.setOnClickListener(null);
    rlBrView = null;
    rlTrView.setOnClickListener(null);
    rlTrView = null;
  }
}
