/*
 * Binds ChangeActivity's four TextViews by id and sends their clicks to onViewClicked through
 * debouncing listeners. The constructor stores each view in the activity and in a private field
 * here; unbind later clears both and removes the listeners. unbind may be called only once, since
 * it nulls target and then throws on a repeat call.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class ChangeActivity_ViewBinding implements Unbinder {
  private ChangeActivity target;

  /**
   * Each of these four fields keeps one clicked view so unbind can detach its listener.
   */
  private View view2131297791;

  private View view2131297812;

  private View view2131297776;

  private View view2131297817;

  public ChangeActivity_ViewBinding(ChangeActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if txt_llh is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.txt_llh, "field 'txtLlh' and method 'onViewClicked'");
    target.txtLlh = Utils.castView(view, R.id.txt_llh, "field 'txtLlh'", TextView.class);
    view2131297791 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // onViewClicked and its finish run once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zc, "field 'txtZc' and method 'onViewClicked'");
    target.txtZc = Utils.castView(view, R.id.txt_zc, "field 'txtZc'", TextView.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cs, "field 'txtCs' and method 'onViewClicked'");
    target.txtCs = Utils.castView(view, R.id.txt_cs, "field 'txtCs'", TextView.class);
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zs, "field 'txtZs' and method 'onViewClicked'");
    target.txtZs = Utils.castView(view, R.id.txt_zs, "field 'txtZs'", TextView.class);
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing makes any second unbind call fail on the null check.
    ChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so code touching them after unbind would see
    // null.
    target.txtLlh = null;
    target.txtZc = null;
    target.txtCs = null;
    target.txtZs = null;

    // Listeners are removed while the stored references are still set; nulling those first would
    // leave no way to reach the views.
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
  }
}
