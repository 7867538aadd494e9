/*
 * Butter Knife binding for FunctionAdapter.FunctionHolder. The constructor finds the two TextViews
 * in the row view and stores them on the holder, and unbind() clears them again.
 */
package com.jalnono.citizencardapp.function.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class FunctionAdapter$FunctionHolder_ViewBinding implements Unbinder {
  private FunctionAdapter.FunctionHolder target;

  public FunctionAdapter$FunctionHolder_ViewBinding(FunctionAdapter.FunctionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a TextView, and the quoted
    // field name is used in that error message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_function_tv, "field 'mTextView'", TextView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.item_right_line, "field 'mLine'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionAdapter.FunctionHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mLine = null;
  }
}
