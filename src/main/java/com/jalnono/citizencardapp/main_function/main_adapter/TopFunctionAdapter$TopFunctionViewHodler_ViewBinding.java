/*
 * Holds the three row views of a TopFunctionAdapter holder. The constructor looks each one up in
 * the row by id and writes it into the holder's fields, and unbind sets those fields back to null.
 * Construct first, and unbind only once per binding.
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

public class TopFunctionAdapter$TopFunctionViewHodler_ViewBinding implements Unbinder {
  private TopFunctionAdapter.TopFunctionViewHodler target;

  @UiThread
  public TopFunctionAdapter$TopFunctionViewHodler_ViewBinding(
      TopFunctionAdapter.TopFunctionViewHodler target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row lacks the id or the view has
    // another type.
    target.mIvFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'mIvFunction'", ImageView.class);
    target.mTvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mTvFunction'", TextView.class);
    target.line_func = Utils.findRequiredViewAsType(source, R.id.line_func, "field 'line_func'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFunctionAdapter.TopFunctionViewHodler target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFunction = null;
    target.mTvFunction = null;
    target.line_func = null;
  }
}
