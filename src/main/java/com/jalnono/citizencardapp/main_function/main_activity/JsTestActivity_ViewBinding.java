/*
 * Binds a JsTestActivity's URL field and confirm button from a root view and sends confirm taps to
 * the activity's sure method. unbind nulls both fields and removes the listener through the button
 * view kept for that.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class JsTestActivity_ViewBinding implements Unbinder {
  private JsTestActivity target;

  private View sureBtView;

  @UiThread
  public JsTestActivity_ViewBinding(JsTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsTestActivity_ViewBinding(final JsTestActivity target, View source) {
    this.target = target;

    View view;
    target.urlEt = Utils.findRequiredViewAsType(source, R.id.edt_url, "field 'urlEt'", EditText.class);
    // Looked up as a plain View, so the same reference receives the listener and is saved for
    // unbind, then cast for the sureBt field.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'sureBt' and method 'sure'");
    target.sureBt = Utils.castView(view, R.id.btn_sure, "field 'sureBt'", TextView.class);
    sureBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JsTestActivity target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlEt = null;
    target.sureBt = null;

    sureBtView.setOnClickListener(null);
    sureBtView = null;
  }
}
