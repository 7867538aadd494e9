/*
 * Connects NfcChargeResultActivity to its layout. The constructor looks up each required view by
 * ID under a source view and stores the icon ImageView in the activity's icon field. It also
 * attaches a DebouncingOnClickListener to the icon, the three scan buttons, back and home, and
 * each listener forwards to onBindClick. The binding keeps its own reference to each clickable
 * view so unbind can detach the listeners and drop the references. unbind can succeed only once; a
 * second call throws IllegalStateException.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class NfcChargeResultActivity_ViewBinding implements Unbinder {
  private NfcChargeResultActivity target;

  /**
   * These view references are held only so unbind can remove their listeners.
   */
  private View iconClickView;

  private View but1View;

  private View but2View;

  private View but3View;

  private View backView;

  private View backHomeView;

  public NfcChargeResultActivity_ViewBinding(NfcChargeResultActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in the window
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NfcChargeResultActivity_ViewBinding(final NfcChargeResultActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error if the ID is missing. The same view is cast for
    // the icon field and also registered for clicks.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onBindClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    iconClickView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread. It passes the tapped view to onBindClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but1, "method 'onBindClick'");
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "method 'onBindClick'");
    but2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but3, "method 'onBindClick'");
    but3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home, "method 'onBindClick'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NfcChargeResultActivity target = this.target;
    // A null target means unbind already ran. Clearing target first makes any repeated call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    but1View.setOnClickListener(null);
    but1View = null;
    but2View.setOnClickListener(null);
    but2View = null;
    but3View.setOnClickListener(null);
    but3View = null;
    backView.setOnClickListener(null);
    backView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
