/*
 * Connects the four clickable views of CarChargeCenterActivity to its onClick through debouncing
 * listeners, and keeps each view so unbind can detach them. Binding must run once per activity
 * instance, and unbind may run only once afterwards.
 */
package com.jalnono.citizencardapp.function.accountcharge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CarChargeCenterActivity_ViewBinding implements Unbinder {
  private CarChargeCenterActivity target;

  /**
   * Each view field holds one bound view so unbind can clear its listener and release the
   * reference.
   */
  private View view2131296757;

  private View view2131297284;

  private View view2131297316;

  private View view2131297281;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public CarChargeCenterActivity_ViewBinding(CarChargeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarChargeCenterActivity_ViewBinding(final CarChargeCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id. The text names the method
    // being bound, for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296757 = view;
    // DebouncingOnClickListener drops quick repeated clicks before forwarding the view to the
    // activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get, "method 'onClick'");
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhk, "method 'onClick'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal, "method 'onClick'");
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call fail instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
  }
}
