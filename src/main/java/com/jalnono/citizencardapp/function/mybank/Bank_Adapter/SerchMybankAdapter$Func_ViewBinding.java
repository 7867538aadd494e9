/*
 * Fills the three TextView fields of a SerchMybankAdapter.Func holder from its row view and clears
 * them again on unbind; ButterKnife.bind in that holder's constructor uses this binding.
 */
package com.jalnono.citizencardapp.function.mybank.Bank_Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class SerchMybankAdapter$Func_ViewBinding implements Unbinder {
  private SerchMybankAdapter.Func target;

  public SerchMybankAdapter$Func_ViewBinding(SerchMybankAdapter.Func target, View source) {
    this.target = target;

    target.txt_bankname = Utils.findRequiredViewAsType(source, R.id.txt_bankname, "field 'txt_bankname'", TextView.class);
    target.txt_bankno = Utils.findRequiredViewAsType(source, R.id.txt_bankno, "field 'txt_bankno'", TextView.class);
    target.unblind = Utils.findRequiredViewAsType(source, R.id.unblind, "field 'unblind'", TextView.class);
  }

  @Override
  public void unbind() {
    SerchMybankAdapter.Func target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_bankname = null;
    target.txt_bankno = null;
    target.unblind = null;
  }
}
