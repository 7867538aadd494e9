/*
 * Attaches the image, label and clickable container of Adapter_bank.ModelViewHodler to views found
 * by ID in the item layout; findRequiredViewAsType throws on a missing ID or a wrong view type.
 * unbind reverses this: it rejects a second call by checking the stored target, clears the target,
 * then nulls all three fields.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_bank$ModelViewHodler_ViewBinding implements Unbinder {
  private Adapter_bank.ModelViewHodler target;

  @UiThread
  public Adapter_bank$ModelViewHodler_ViewBinding(Adapter_bank.ModelViewHodler target,
      View source) {
    this.target = target;

    target.img_modelleft = Utils.findRequiredViewAsType(source, R.id.img_modelleft, "field 'img_modelleft'", ImageView.class);
    target.txt_modelleft = Utils.findRequiredViewAsType(source, R.id.txt_modelleft, "field 'txt_modelleft'", TextView.class);
    target.line_soc = Utils.findRequiredViewAsType(source, R.id.line_soc, "field 'line_soc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_bank.ModelViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_modelleft = null;
    target.txt_modelleft = null;
    target.line_soc = null;
  }
}
