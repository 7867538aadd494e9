/*
 * Binds NewShebaoActivity's annotated fields to views found by id under a source view and sends
 * clicks on iv_code to its click method; unbind clears both.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NewShebaoActivity_ViewBinding implements Unbinder {
  private NewShebaoActivity target;

  /**
   * Kept so unbind can remove the listener set on the iv_code view.
   */
  private View view7f090251;

  public NewShebaoActivity_ViewBinding(NewShebaoActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewShebaoActivity_ViewBinding(final NewShebaoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    // findRequiredView fails if iv_code is missing, with a message naming the method 'click'.
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'click'");
    view7f090251 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewShebaoActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.recyclerView = null;
    target.nameTv = null;
    target.numberTv = null;
    target.photoIv = null;

    view7f090251.setOnClickListener(null);
    view7f090251 = null;
  }
}
