/*
 * Binds CodeLandActivity's barcode image, number text and root layout, and sends taps on the root
 * layout to its click method; unbind clears them.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CodeLandActivity_ViewBinding implements Unbinder {
  private CodeLandActivity target;

  private View rootView;

  public CodeLandActivity_ViewBinding(CodeLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeLandActivity_ViewBinding(final CodeLandActivity target, View source) {
    this.target = target;

    View view;
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'codeIv'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    // rootView is both a bound field and the click target, so it is found once and then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'click'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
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
    CodeLandActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeIv = null;
    target.numberTv = null;
    target.rootView = null;

    // The local rootView holds the listener, so it is cleared here after the activity's field is
    // nulled.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
