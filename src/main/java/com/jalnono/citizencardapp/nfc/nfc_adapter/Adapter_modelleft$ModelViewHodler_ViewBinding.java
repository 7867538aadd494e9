/*
 * Binds a ModelViewHodler's two view fields to the child views with matching IDs inside a row, and
 * clears them again on unbind.
 */
package com.jalnono.citizencardapp.nfc.nfc_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_modelleft$ModelViewHodler_ViewBinding implements Unbinder {
  private Adapter_modelleft.ModelViewHodler target;

  @UiThread
  public Adapter_modelleft$ModelViewHodler_ViewBinding(Adapter_modelleft.ModelViewHodler target,
      View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that ID or the
    // view has another type.
    target.img_modelleft = Utils.findRequiredViewAsType(source, R.id.img_modelleft, "field 'img_modelleft'", ImageView.class);
    target.txt_modelleft = Utils.findRequiredViewAsType(source, R.id.txt_modelleft, "field 'txt_modelleft'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_modelleft.ModelViewHodler target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_modelleft = null;
    target.txt_modelleft = null;
  }
}
