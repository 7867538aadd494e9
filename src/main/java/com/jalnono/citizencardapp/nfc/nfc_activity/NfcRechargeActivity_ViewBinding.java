/*
 * Fills NfcRechargeActivity's toolbar, left image, recharge button and balance text fields by
 * looking up each required view by ID and type under a source view. unbind sets them back to null
 * and may succeed only once.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NfcRechargeActivity_ViewBinding implements Unbinder {
  private NfcRechargeActivity target;

  public NfcRechargeActivity_ViewBinding(NfcRechargeActivity target) {
    // Searches from the window decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public NfcRechargeActivity_ViewBinding(NfcRechargeActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.btn_gorecharge = Utils.findRequiredViewAsType(source, R.id.btn_gorecharge, "field 'btn_gorecharge'", Button.class);
    target.txtCardblance = Utils.findRequiredViewAsType(source, R.id.txt_cardblance, "field 'txtCardblance'", TextView.class);
  }

  @Override
  public void unbind() {
    NfcRechargeActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.btn_gorecharge = null;
    target.txtCardblance = null;
  }
}
