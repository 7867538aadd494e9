/*
 * Binder for SetIpActivity. The constructor looks up the IP field, the port field and the confirm
 * button in the given view tree and assigns them to the activity; unbind clears them again.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class SetIpActivity_ViewBinding implements Unbinder {
  private SetIpActivity target;

  public SetIpActivity_ViewBinding(SetIpActivity target) {
    // Without an explicit root view, the lookup covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetIpActivity_ViewBinding(SetIpActivity target, View source) {
    this.target = target;

    target.ipEt = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'ipEt'", EditText.class);
    target.portEt = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'portEt'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    SetIpActivity target = this.target;
    // Unbinding works only once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipEt = null;
    target.portEt = null;
    target.button = null;
  }
}
