/*
 * Looks up the single ImageView img_myfunc by ID for Adapter_MyFunction.mFunctionAdapter, failing
 * with an exception if it is missing or of another type. unbind nulls it again after clearing the
 * stored target, so a second unbind throws.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_MyFunction$mFunctionAdapter_ViewBinding implements Unbinder {
  private Adapter_MyFunction.mFunctionAdapter target;

  @UiThread
  public Adapter_MyFunction$mFunctionAdapter_ViewBinding(Adapter_MyFunction.mFunctionAdapter target,
      View source) {
    this.target = target;

    target.img_myfunc = Utils.findRequiredViewAsType(source, R.id.img_myfunc, "field 'img_myfunc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_MyFunction.mFunctionAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_myfunc = null;
  }
}
