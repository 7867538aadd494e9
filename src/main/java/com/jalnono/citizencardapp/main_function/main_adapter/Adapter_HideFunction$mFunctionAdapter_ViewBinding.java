/*
 * Binds and releases the five views of an Adapter_HideFunction row holder. The constructor looks
 * each view up by id in the inflated row and stores it in the holder's field of the same name.
 * unbind sets the same fields back to null so the holder no longer keeps the views.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_HideFunction$mFunctionAdapter_ViewBinding implements Unbinder {
  private Adapter_HideFunction.mFunctionAdapter target;

  public Adapter_HideFunction$mFunctionAdapter_ViewBinding(Adapter_HideFunction.mFunctionAdapter target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent from
    // source or the view is of another class.
    target.line_func = Utils.findRequiredViewAsType(source, R.id.line_func, "field 'line_func'", LinearLayout.class);
    target.iv_function = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'iv_function'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    target.img_sub = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'img_sub'", ImageView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    Adapter_HideFunction.mFunctionAdapter target = this.target;
    // A second unbind call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_func = null;
    target.iv_function = null;
    target.tv_function = null;
    target.img_sub = null;
    target.img_add = null;
  }
}
