/*
 * Connects the six views of an Adapter_Consult message row (container, content text, right icon,
 * time, unread point and title) to their layout ids and clears them on unbind.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_Consult$Mymessage_ViewBinding implements Unbinder {
  private Adapter_Consult.Mymessage target;

  /**
   * Every view is required and cast to its declared type, so binding fails with a message naming
   * the field if the row layout lacks an id or holds another view type under it.
   */
  @UiThread
  public Adapter_Consult$Mymessage_ViewBinding(Adapter_Consult.Mymessage target, View source) {
    this.target = target;

    target.line_consult = Utils.findRequiredViewAsType(source, R.id.line_consult, "field 'line_consult'", LinearLayout.class);
    target.txt_consultmess = Utils.findRequiredViewAsType(source, R.id.txt_consultmess, "field 'txt_consultmess'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.txt_timer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txt_timer'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_Consult.Mymessage target = this.target;
    // Guards against a second unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_consult = null;
    target.txt_consultmess = null;
    target.img_right = null;
    target.txt_timer = null;
    target.ivPoint = null;
    target.title = null;
  }
}
