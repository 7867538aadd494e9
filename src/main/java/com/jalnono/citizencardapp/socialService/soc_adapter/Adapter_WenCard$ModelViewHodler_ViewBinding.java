/*
 * Fills the view fields of an Adapter_WenCard.ModelViewHodler from its item view and clears them
 * again. The constructor looks up six views by id in source and assigns them to the holder. unbind
 * nulls the same six fields and drops the holder, so a second unbind throws IllegalStateException.
 */
package com.jalnono.citizencardapp.socialService.soc_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_WenCard$ModelViewHodler_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null on unbind, which is how a repeated unbind is
   * detected.
   */
  private Adapter_WenCard.ModelViewHodler target;

  public Adapter_WenCard$ModelViewHodler_ViewBinding(Adapter_WenCard.ModelViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, so the
    // layout must contain all six.
    target.img_modelleft = Utils.findRequiredViewAsType(source, R.id.img_modelleft, "field 'img_modelleft'", ImageView.class);
    target.txt_modelleft = Utils.findRequiredViewAsType(source, R.id.txt_modelleft, "field 'txt_modelleft'", TextView.class);
    target.line_soc = Utils.findRequiredViewAsType(source, R.id.line_soc, "field 'line_soc'", LinearLayout.class);
    target.txt_isvisvale = Utils.findRequiredViewAsType(source, R.id.txt_isvisvale, "field 'txt_isvisvale'", TextView.class);
    target.txt_item = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txt_item'", TextView.class);
    target.txt_bottom = Utils.findRequiredViewAsType(source, R.id.txt_bottom, "field 'txt_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_WenCard.ModelViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_modelleft = null;
    target.txt_modelleft = null;
    target.line_soc = null;
    target.txt_isvisvale = null;
    target.txt_item = null;
    target.txt_bottom = null;
  }
}
