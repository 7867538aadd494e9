/*
 * Butter Knife binding for the discount main screen. The constructor finds six views by id, stores
 * rl_tyjr in the activity and keeps every view in its own field. Each view gets a debouncing click
 * listener that forwards to onClicks. unbind clears the activity field, removes all six listeners
 * and drops the view references.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class DiscountMainActivity_ViewBinding implements Unbinder {
  private DiscountMainActivity target;

  private View rlTyjrView;

  private View rlAxkView;

  private View rlYhkView;

  private View rlQueryView;

  private View imgBackView;

  private View rlBooldView;

  public DiscountMainActivity_ViewBinding(DiscountMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountMainActivity_ViewBinding(final DiscountMainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports what needed
    // it; findRequiredView throws in that case.
    view = Utils.findRequiredView(source, R.id.rl_tyjr, "field 'rl_tyjr' and method 'onClicks'");
    target.rl_tyjr = Utils.castView(view, R.id.rl_tyjr, "field 'rl_tyjr'", RelativeLayout.class);
    rlTyjrView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been dispatched, so a fast double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // The other five views are only click targets, so they are neither cast nor stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_axk, "method 'onClicks'");
    rlAxkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhk, "method 'onClicks'");
    rlYhkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_query, "method 'onClicks'");
    rlQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_boold, "method 'onClicks'");
    rlBooldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_tyjr = null;

    // Listeners are removed because they hold the activity through the final target captured in
    // the constructor.
    rlTyjrView.setOnClickListener(null);
    rlTyjrView = null;
    rlAxkView.setOnClickListener(null);
    rlAxkView = null;
    rlYhkView.setOnClickListener(null);
    rlYhkView = null;
    rlQueryView.setOnClickListener(null);
    rlQueryView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBooldView.setOnClickListener(null);
    rlBooldView = null;
  }
}
