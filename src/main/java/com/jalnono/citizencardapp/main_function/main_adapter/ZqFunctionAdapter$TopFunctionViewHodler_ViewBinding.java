/*
 * Wires the three row views of a ZqFunctionAdapter holder. The constructor finds the icon, label
 * and clickable container in the row by id and stores them in the holder, and unbind nulls them
 * again. Bind before unbinding; each binding unbinds once.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class ZqFunctionAdapter$TopFunctionViewHodler_ViewBinding implements Unbinder {
  private ZqFunctionAdapter.TopFunctionViewHodler target;

  @UiThread
  public ZqFunctionAdapter$TopFunctionViewHodler_ViewBinding(
      ZqFunctionAdapter.TopFunctionViewHodler target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.mIvFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'mIvFunction'", ImageView.class);
    target.mTvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mTvFunction'", TextView.class);
    target.line_func = Utils.findRequiredViewAsType(source, R.id.line_func, "field 'line_func'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZqFunctionAdapter.TopFunctionViewHodler target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFunction = null;
    target.mTvFunction = null;
    target.line_func = null;
  }
}
