/*
 * Binds a HospitalDetailActivity's toolbar, left image, logo, name, phone and address views from a
 * root view, and routes taps on the phone and address text views to the activity's click method.
 * unbind nulls every field and removes both listeners through the two views kept for that. It must
 * therefore follow the constructor and run only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class HospitalDetailActivity_ViewBinding implements Unbinder {
  private HospitalDetailActivity target;

  /**
   * Holds the phone view beyond binding, so unbind can still reach it to remove the listener after
   * target's fields are nulled.
   */
  private View phoneTvView;

  private View addressTvView;

  @UiThread
  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDetailActivity_ViewBinding(final HospitalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_net_detail, "field 'logoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_net_detail_name, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_detail_tel, "field 'phoneTv' and method 'click'");
    target.phoneTv = Utils.castView(view, R.id.tv_net_detail_tel, "field 'phoneTv'", TextView.class);
    phoneTvView = view;
    // Both listeners call the same click method, which tells the two views apart by id; repeat
    // taps are ignored until the main thread resets the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_detail_addr, "field 'addressTv' and method 'click'");
    target.addressTv = Utils.castView(view, R.id.tv_net_detail_addr, "field 'addressTv'", TextView.class);
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is nulled before the views are cleared.
    HospitalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.logoIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;

    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
  }
}
