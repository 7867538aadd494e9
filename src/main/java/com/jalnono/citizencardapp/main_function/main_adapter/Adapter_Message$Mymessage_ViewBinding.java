/*
 * Assigns the four views of an Adapter_Message.Mymessage row holder from the row by id, and clears
 * them in unbind so the holder drops its references.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class Adapter_Message$Mymessage_ViewBinding implements Unbinder {
  private Adapter_Message.Mymessage target;

  public Adapter_Message$Mymessage_ViewBinding(Adapter_Message.Mymessage target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message when the id is missing or the
    // view is of another type.
    target.line_message = Utils.findRequiredViewAsType(source, R.id.line_message, "field 'line_message'", LinearLayout.class);
    target.img_messleft = Utils.findRequiredViewAsType(source, R.id.img_messleft, "field 'img_messleft'", ImageView.class);
    target.txt_messinfo = Utils.findRequiredViewAsType(source, R.id.txt_messinfo, "field 'txt_messinfo'", TextView.class);
    target.txt_timer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txt_timer'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_Message.Mymessage target = this.target;
    // Only one unbind is allowed per binding object; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_message = null;
    target.img_messleft = null;
    target.txt_messinfo = null;
    target.txt_timer = null;
  }
}
