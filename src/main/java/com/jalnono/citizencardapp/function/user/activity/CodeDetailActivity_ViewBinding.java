/*
 * Binds CodeDetailActivity's QR image view and forwards taps on rootView to its click method,
 * undoing both in unbind.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CodeDetailActivity_ViewBinding implements Unbinder {
  private CodeDetailActivity target;

  private View rootView;

  public CodeDetailActivity_ViewBinding(CodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeDetailActivity_ViewBinding(final CodeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.img_ewmscode, "field 'codeIv'", ImageView.class);
    // rootView is only a click target here, not a bound field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'click'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeDetailActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeIv = null;

    // Clearing the listener releases the activity captured by the anonymous class.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
