/*
 * Butter Knife view binding for OtherLoginActivity. It binds the container, radio group and back
 * image, and it routes the back image's clicks to onViewClicked. On unbind it clears the fields
 * and removes that listener.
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

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  /**
   * Keeps the back image view so unbind can remove its click listener after the activity's field
   * is cleared.
   */
  private View view7f090209;

  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherLoginActivity_ViewBinding(final OtherLoginActivity target, View source) {
    this.target = target;

    View view;
    target.fr_logincontent = Utils.findRequiredViewAsType(source, R.id.fr_logincontent, "field 'fr_logincontent'", FrameLayout.class);
    target.mRadio_group = Utils.findRequiredViewAsType(source, R.id.radio_logingroup, "field 'mRadio_group'", RadioGroup.class);
    // findRequiredView throws if img_loginback is absent. The message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_loginback, "field 'img_loginback' and method 'onViewClicked'");
    target.img_loginback = Utils.castView(view, R.id.img_loginback, "field 'img_loginback'", ImageView.class);
    view7f090209 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OtherLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fr_logincontent = null;
    target.mRadio_group = null;
    target.img_loginback = null;

    // Removing the listener drops its reference to the activity before the saved view is cleared.
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
