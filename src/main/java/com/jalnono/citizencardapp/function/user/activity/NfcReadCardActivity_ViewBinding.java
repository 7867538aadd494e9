/*
 * Butter Knife view binding for NfcReadCardActivity. The constructors look up the toolbar and read
 * button and assign them to the activity's fields, and unbind clears them.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NfcReadCardActivity_ViewBinding implements Unbinder {
  private NfcReadCardActivity target;

  public NfcReadCardActivity_ViewBinding(NfcReadCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NfcReadCardActivity_ViewBinding(NfcReadCardActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.btn_readcard = Utils.findRequiredViewAsType(source, R.id.btn_readcard, "field 'btn_readcard'", Button.class);
  }

  @Override
  public void unbind() {
    NfcReadCardActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.btn_readcard = null;
  }
}
