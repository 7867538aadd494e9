/*
 * Assigns NetFragment's search box, title text, container layout and call layout from the given
 * source view, and clears them again on unbind. Only fields are bound here, with no click
 * listeners. Each findRequiredViewAsType lookup throws when its id is missing or the view has the
 * wrong type. Calling unbind twice throws IllegalStateException.
 */
package com.jalnono.citizencardapp.netpoint;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class NetFragment_ViewBinding implements Unbinder {
  private NetFragment target;

  public NetFragment_ViewBinding(NetFragment target, View source) {
    this.target = target;

    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.tv_title_name = null;
    target.ll_total = null;
    target.rlCall = null;
  }
}
