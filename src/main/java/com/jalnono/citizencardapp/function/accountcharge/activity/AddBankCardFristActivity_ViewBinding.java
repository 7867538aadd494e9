/*
 * Binds AddBankCardFristActivity's toolbar, card-holder field and bank-number field to views found
 * under a source view. It also routes clicks on the next-step button to onViewClicked through a
 * debouncing listener. unbind undoes this by clearing the target's fields and detaching the
 * listener, and it can run only once.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AddBankCardFristActivity_ViewBinding implements Unbinder {
  private AddBankCardFristActivity target;

  /**
   * Holds the next-step button so unbind can remove its click listener later.
   */
  private View view7f0900bd;

  public AddBankCardFristActivity_ViewBinding(AddBankCardFristActivity target) {
    // Searches the activity's window decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardFristActivity_ViewBinding(final AddBankCardFristActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtCardHost = Utils.findRequiredViewAsType(source, R.id.edt_card_host, "field 'mEdtCardHost'", EditText.class);
    target.mEdtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_no, "field 'mEdtBankNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardFristActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtCardHost = null;
    target.mEdtBankNo = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
