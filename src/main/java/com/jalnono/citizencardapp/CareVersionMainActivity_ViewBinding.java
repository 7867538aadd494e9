/*
 * Connects a CareVersionMainActivity's fields to the views in its layout and sends clicks on three
 * of them to its onBindClick method. The constructor looks up each view by id in the source view,
 * fails if one is missing, casts it to the field's type and stores it on the activity. The phone,
 * check-out and eye views also get debouncing click listeners, and this object keeps references to
 * them. unbind is meant to run once after binding: it clears the activity's fields, detaches the
 * three listeners and drops the references, and a second call throws.
 */
package com.jalnono.citizencardapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CareVersionMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private CareVersionMainActivity target;

  /**
   * Held only so unbind can detach this view's click listener later.
   */
  private View phoneView;

  private View checkOutView;

  private View ivEyesView;

  /**
   * Binds against the window's decor view, so each id is searched for across the whole activity
   * window.
   */
  public CareVersionMainActivity_ViewBinding(CareVersionMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CareVersionMainActivity_ViewBinding(final CareVersionMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onBindClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and the clicked view is
    // passed through so onBindClick can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_out, "field 'checkOut' and method 'onBindClick'");
    target.checkOut = Utils.castView(view, R.id.check_out, "field 'checkOut'", TextView.class);
    checkOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // These views have no click handler, so each is looked up and cast in a single step.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.rvTopMenu = Utils.findRequiredViewAsType(source, R.id.rv_top_menu, "field 'rvTopMenu'", RecyclerView.class);
    target.blance = Utils.findRequiredViewAsType(source, R.id.blance, "field 'blance'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlKxb = Utils.findRequiredViewAsType(source, R.id.rl_kxb, "field 'rlKxb'", RelativeLayout.class);
    target.middleMeun = Utils.findRequiredViewAsType(source, R.id.middle_meun, "field 'middleMeun'", RecyclerView.class);
    target.indicatorMeun = Utils.findRequiredViewAsType(source, R.id.indicator_meun, "field 'indicatorMeun'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", NestedScrollView.class);
    target.refesh = Utils.findRequiredViewAsType(source, R.id.refesh, "field 'refesh'", SmartRefreshLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onBindClick'");
    target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    ivEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CareVersionMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and
    // dereference null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call lands on the guard above.
    this.target = null;

    target.phone = null;
    target.checkOut = null;
    target.llTop = null;
    target.rvTopMenu = null;
    target.blance = null;
    target.cardNo = null;
    target.tvTips = null;
    target.rlKxb = null;
    target.middleMeun = null;
    target.indicatorMeun = null;
    target.banner = null;
    target.scrollLayout = null;
    target.refesh = null;
    target.parent = null;
    target.ivEyes = null;

    // Detaching the listeners stops views that are still alive from calling back into the activity
    // after unbinding.
    phoneView.setOnClickListener(null);
    phoneView = null;
    checkOutView.setOnClickListener(null);
    checkOutView = null;
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
  }
}
