/*
 * Fills six view fields of NfcWalletChargeActivity by looking up each required view by ID and
 * expected type under a source view. unbind returns all six to null and refuses to run twice.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NfcWalletChargeActivity_ViewBinding implements Unbinder {
  private NfcWalletChargeActivity target;

  public NfcWalletChargeActivity_ViewBinding(NfcWalletChargeActivity target) {
    // Uses the decor view as the root, so each required lookup throws if its ID is missing from
    // the current layout.
    this(target, target.getWindow().getDecorView());
  }

  public NfcWalletChargeActivity_ViewBinding(NfcWalletChargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both checks that the view exists and casts it. A missing view or a
    // type mismatch is reported with the quoted field name.
    target.img_kp = Utils.findRequiredViewAsType(source, R.id.img_kp, "field 'img_kp'", ImageView.class);
    target.Cardmoney = Utils.findRequiredViewAsType(source, R.id.cardmoney, "field 'Cardmoney'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.iv_nfc_card_bg = Utils.findRequiredViewAsType(source, R.id.iv_nfc_card_bg, "field 'iv_nfc_card_bg'", ImageView.class);
    target.notic1 = Utils.findRequiredViewAsType(source, R.id.notic1, "field 'notic1'", TextView.class);
  }

  @Override
  public void unbind() {
    NfcWalletChargeActivity target = this.target;
    // Clearing target first makes unbind single-use, because a repeated call hits the null check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_kp = null;
    target.Cardmoney = null;
    target.tvCardNo = null;
    target.toolBar = null;
    target.iv_nfc_card_bg = null;
    target.notic1 = null;
  }
}
