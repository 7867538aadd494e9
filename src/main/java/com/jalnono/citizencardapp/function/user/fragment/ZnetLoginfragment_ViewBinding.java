/*
 * Binds ZnetLoginfragment's views to its fields and its onViewClicked handler. The constructor
 * finds each view by id in the source view, casts it and stores it in the fragment. It gives the
 * three clickable views debouncing listeners that forward to onViewClicked. unbind undoes all of
 * this once, nulling the fragment's fields and detaching the listeners.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class ZnetLoginfragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks bindings that were already released.
   */
  private ZnetLoginfragment target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View txtZforgetView;
  private View btnZlgView;
  private View btnZregView;

  public ZnetLoginfragment_ViewBinding(final ZnetLoginfragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout or has another type, so a
    // layout change fails at bind time rather than later.
    target.etxtZlogname = Utils.findRequiredViewAsType(source, R.id.etxt_zlogname, "field 'etxtZlogname'", EditText.class);
    target.etxtZpass = Utils.findRequiredViewAsType(source, R.id.etxt_zpass, "field 'etxtZpass'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_zforget, "field 'txtZforget' and method 'onViewClicked'");
    target.txtZforget = Utils.castView(view, R.id.txt_zforget, "field 'txtZforget'", TextView.class);
    txtZforgetView = view;
    // A debouncing listener suppresses rapid repeated clicks, which keeps a double tap on login
    // from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zlg, "field 'btnZlg' and method 'onViewClicked'");
    target.btnZlg = Utils.castView(view, R.id.btn_zlg, "field 'btnZlg'", Button.class);
    btnZlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zreg, "field 'btnZreg' and method 'onViewClicked'");
    target.btnZreg = Utils.castView(view, R.id.btn_zreg, "field 'btnZreg'", Button.class);
    btnZregView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZnetLoginfragment target = this.target;
    // A second unbind fails loudly instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtZlogname = null;
    target.etxtZpass = null;
    target.txtZforget = null;
    target.btnZlg = null;
    target.btnZreg = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    txtZforgetView.setOnClickListener(null);
    txtZforgetView = null;
    btnZlgView.setOnClickListener(null);
    btnZlgView = null;
    btnZregView.setOnClickListener(null);
    btnZregView = null;
  }
}
