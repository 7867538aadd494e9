/*
 * Binds NfcChargeGuideActivity's tool bar, checkbox and two buttons into the activity's fields,
 * and sends clicks on both buttons to onBindClick. The constructor finds every view under one root
 * and keeps the two clickable views so unbind can remove their listeners. unbind clears all four
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NfcChargeGuideActivity_ViewBinding implements Unbinder {
  private NfcChargeGuideActivity target;

  private View viewBut;

  private View viewBut1;

  @UiThread
  public NfcChargeGuideActivity_ViewBinding(NfcChargeGuideActivity target) {
    // The window's decor view is the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NfcChargeGuideActivity_ViewBinding(final NfcChargeGuideActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AppCompatCheckBox.class);
    // Each button fills its field and gets a debounced listener. Both buttons call the same
    // onBindClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onBindClick'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
    viewBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'onBindClick'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    viewBut1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NfcChargeGuideActivity target = this.target;
    // target is nulled after the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.select = null;
    target.but = null;
    target.but1 = null;

    // Removing the listeners drops the anonymous classes that capture target, so these buttons
    // stop calling the activity.
    viewBut.setOnClickListener(null);
    viewBut = null;
    viewBut1.setOnClickListener(null);
    viewBut1 = null;
  }
}
