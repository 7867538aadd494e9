/*
 * Connects the single text view of an AdapterFunCleft row holder to tv_functionleft, failing at
 * bind time if the layout lacks that id, and clears it on unbind.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class AdapterFunCleft$ViewAdapterFunCleft_ViewBinding implements Unbinder {
  private AdapterFunCleft.ViewAdapterFunCleft target;

  @UiThread
  public AdapterFunCleft$ViewAdapterFunCleft_ViewBinding(
      AdapterFunCleft.ViewAdapterFunCleft target, View source) {
    this.target = target;

    target.mtv_functionleft = Utils.findRequiredViewAsType(source, R.id.tv_functionleft, "field 'mtv_functionleft'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterFunCleft.ViewAdapterFunCleft target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_functionleft = null;
  }
}
