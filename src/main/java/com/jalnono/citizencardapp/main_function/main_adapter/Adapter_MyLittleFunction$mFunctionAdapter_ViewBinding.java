/*
 * Binds the one ImageView img_little of Adapter_MyLittleFunction.mFunctionAdapter by ID, throwing
 * if the view is absent or is not an ImageView. unbind clears the stored target before nulling the
 * field, so calling it twice throws an IllegalStateException.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_MyLittleFunction$mFunctionAdapter_ViewBinding implements Unbinder {
  private Adapter_MyLittleFunction.mFunctionAdapter target;

  @UiThread
  public Adapter_MyLittleFunction$mFunctionAdapter_ViewBinding(
      Adapter_MyLittleFunction.mFunctionAdapter target, View source) {
    this.target = target;

    target.img_little = Utils.findRequiredViewAsType(source, R.id.img_little, "field 'img_little'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_MyLittleFunction.mFunctionAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_little = null;
  }
}
