/*
 * Attaches debounced click listeners to four views and sends each click to
 * CardAccountActivity.onClick, which switches on the view id. It fills no activity fields. Each
 * view is kept in its own field so unbind can detach its listener. A missing id makes the
 * constructor throw through findRequiredView.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CardAccountActivity_ViewBinding implements Unbinder {
  private CardAccountActivity target;

  private View view7f0901f5;

  private View view7f090404;

  private View view7f090424;

  private View view7f090401;

  public CardAccountActivity_ViewBinding(CardAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardAccountActivity_ViewBinding(final CardAccountActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; the per-view fields hold what unbind needs.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0901f5 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on rl_get does not send
    // two card queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get, "method 'onClick'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhk, "method 'onClick'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal, "method 'onClick'");
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // With no activity fields to null, target is checked and cleared directly, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops every anonymous class's reference to the activity.
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
  }
}
