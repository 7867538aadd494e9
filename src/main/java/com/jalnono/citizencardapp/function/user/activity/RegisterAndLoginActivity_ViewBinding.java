/*
 * Binds RegisterAndLoginActivity's view fields from a root view and routes back-image clicks to
 * onViewClicked, while unbind undoes both. The one-argument constructor uses the window's decor
 * view as the root, and each lookup throws if its id is missing, naming the field in the message.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class RegisterAndLoginActivity_ViewBinding implements Unbinder {
  private RegisterAndLoginActivity target;

  private View view7f090249;

  public RegisterAndLoginActivity_ViewBinding(RegisterAndLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAndLoginActivity_ViewBinding(final RegisterAndLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can remove the click listener set here.
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegisterAndLoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRadioGroup = null;
    target.mContainer = null;

    view7f090249.setOnClickListener(null);
    view7f090249 = null;
  }
}
