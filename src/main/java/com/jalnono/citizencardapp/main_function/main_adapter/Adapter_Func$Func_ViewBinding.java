/*
 * Connects the group title and the nested RecyclerView of an Adapter_Func group holder to their
 * layout ids, failing at bind time if either is missing, and clears both on unbind.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_Func$Func_ViewBinding implements Unbinder {
  private Adapter_Func.Func target;

  @UiThread
  public Adapter_Func$Func_ViewBinding(Adapter_Func.Func target, View source) {
    this.target = target;

    target.mRec_fun = Utils.findRequiredViewAsType(source, R.id.rec_fun, "field 'mRec_fun'", RecyclerView.class);
    target.txt_funcName = Utils.findRequiredViewAsType(source, R.id.txt_funcName, "field 'txt_funcName'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_Func.Func target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec_fun = null;
    target.txt_funcName = null;
  }
}
