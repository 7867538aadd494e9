/*
 * Connects the fields of Adapter_MoreFunction.mFunctionAdapter to views in an inflated item
 * layout, and later clears them. The constructor looks up each of the five views by ID with
 * findRequiredViewAsType, which throws if an ID is missing or the view has the wrong type. unbind
 * drops the stored target first and then nulls the same five fields.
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

public class Adapter_MoreFunction$mFunctionAdapter_ViewBinding implements Unbinder {
  private Adapter_MoreFunction.mFunctionAdapter target;

  @UiThread
  public Adapter_MoreFunction$mFunctionAdapter_ViewBinding(
      Adapter_MoreFunction.mFunctionAdapter target, View source) {
    this.target = target;

    target.iv_function = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'iv_function'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    target.img_sub = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'img_sub'", ImageView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.line_func = Utils.findRequiredViewAsType(source, R.id.line_func, "field 'line_func'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_MoreFunction.mFunctionAdapter target = this.target;
    // A null target means unbind already ran, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_function = null;
    target.tv_function = null;
    target.img_sub = null;
    target.img_add = null;
    target.line_func = null;
  }
}
