/*
 * Connects the four views of an AdapterFunCRight row holder to their layout ids and clears them
 * again on unbind.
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

public class AdapterFunCRight$ViewAdapterFunCRight_ViewBinding implements Unbinder {
  private AdapterFunCRight.ViewAdapterFunCRight target;

  /**
   * Each lookup is required and cast to the given view type, so a row layout lacking one of these
   * ids, or holding a different view type under it, fails here with a message naming the field.
   */
  @UiThread
  public AdapterFunCRight$ViewAdapterFunCRight_ViewBinding(
      AdapterFunCRight.ViewAdapterFunCRight target, View source) {
    this.target = target;

    target.tv_functionright = Utils.findRequiredViewAsType(source, R.id.tv_functionright, "field 'tv_functionright'", TextView.class);
    target.txt_functioncount = Utils.findRequiredViewAsType(source, R.id.txt_functioncount, "field 'txt_functioncount'", TextView.class);
    target.img_functionright = Utils.findRequiredViewAsType(source, R.id.img_functionright, "field 'img_functionright'", ImageView.class);
    target.line_webinfo = Utils.findRequiredViewAsType(source, R.id.line_webinfo, "field 'line_webinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterFunCRight.ViewAdapterFunCRight target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_functionright = null;
    target.txt_functioncount = null;
    target.img_functionright = null;
    target.line_webinfo = null;
  }
}
