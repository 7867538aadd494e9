/*
 * Connects BusOpenActivity's annotated fields to views in its layout and sends taps on the open
 * button to its click method; unbind undoes all of this. Views are looked up under the given
 * source view, or under the activity's decor view when only the activity is passed. A missing or
 * wrongly typed view fails at bind time with a message naming the field.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class BusOpenActivity_ViewBinding implements Unbinder {
  private BusOpenActivity target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View btnZfopenView;

  @UiThread
  public BusOpenActivity_ViewBinding(BusOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusOpenActivity_ViewBinding(final BusOpenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_zfopen, "field 'btnZfopen' and method 'click'");
    target.btnZfopen = Utils.castView(view, R.id.btn_zfopen, "field 'btnZfopen'", Button.class);
    btnZfopenView = view;
    // The debouncing listener drops quick repeat taps before they reach click, which helps keep
    // the face flow from starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checkIsRead = Utils.findRequiredViewAsType(source, R.id.check_isread, "field 'checkIsRead'", CheckBox.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.txt_zfopenxy = Utils.findRequiredViewAsType(source, R.id.txt_zfopenxy, "field 'txt_zfopenxy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusOpenActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnZfopen = null;
    target.checkIsRead = null;
    target.tool_bar_left_img = null;
    target.txt_zfopenxy = null;

    btnZfopenView.setOnClickListener(null);
    btnZfopenView = null;
  }
}
