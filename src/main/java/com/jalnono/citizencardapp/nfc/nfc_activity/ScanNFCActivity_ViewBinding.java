/*
 * Copies four views from the given root into ScanNFCActivity's fields by resource id, and fails at
 * once if any id is missing or has the wrong type. unbind clears those fields and the stored
 * target, so a second unbind throws.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ScanNFCActivity_ViewBinding implements Unbinder {
  private ScanNFCActivity target;

  @UiThread
  public ScanNFCActivity_ViewBinding(ScanNFCActivity target) {
    // Searches the whole window, so the activity's layout must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanNFCActivity_ViewBinding(ScanNFCActivity target, View source) {
    this.target = target;

    target.img_kp = Utils.findRequiredViewAsType(source, R.id.img_kp, "field 'img_kp'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.iv_nfc_card_bg = Utils.findRequiredViewAsType(source, R.id.iv_nfc_card_bg, "field 'iv_nfc_card_bg'", ImageView.class);
    target.tv_warning_tips = Utils.findRequiredViewAsType(source, R.id.tv_warning_tips, "field 'tv_warning_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanNFCActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_kp = null;
    target.toolBar = null;
    target.iv_nfc_card_bg = null;
    target.tv_warning_tips = null;
  }
}
