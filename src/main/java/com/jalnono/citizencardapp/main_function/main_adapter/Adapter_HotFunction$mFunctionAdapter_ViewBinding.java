/*
 * Looks up the four views of an Adapter_HotFunction row holder by id in the row and assigns them
 * to the holder's fields. unbind sets those fields back to null.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_HotFunction$mFunctionAdapter_ViewBinding implements Unbinder {
  private Adapter_HotFunction.mFunctionAdapter target;

  public Adapter_HotFunction$mFunctionAdapter_ViewBinding(Adapter_HotFunction.mFunctionAdapter target, View source) {
    this.target = target;

    // There is no img_sub in this holder, so only four lookups are made; each one throws with the
    // field name if its id is absent.
    target.line_func = Utils.findRequiredViewAsType(source, R.id.line_func, "field 'line_func'", LinearLayout.class);
    target.iv_function = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'iv_function'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    Adapter_HotFunction.mFunctionAdapter target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_func = null;
    target.iv_function = null;
    target.tv_function = null;
    target.img_add = null;
  }
}
