/*
 * Binds AddBankCardSecondActivity's toolbar, document-type text, three input fields and two
 * buttons to views under a source view. It attaches debouncing click listeners to the
 * document-type text, the get-code button and the finish button, and all three call onViewClicked
 * with the clicked view. Each clicked view is kept in a field so unbind can detach its listener
 * after clearing the activity's fields.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AddBankCardSecondActivity_ViewBinding implements Unbinder {
  private AddBankCardSecondActivity target;

  private View view7f090507;

  private View view7f0900b3;

  private View view7f0900b1;

  public AddBankCardSecondActivity_ViewBinding(AddBankCardSecondActivity target) {
    // Uses the activity's window decor view as the search root, so the layout has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardSecondActivity_ViewBinding(final AddBankCardSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // For views that are both a field and a click target, one findRequiredView lookup serves both:
    // the view is cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType' and method 'onViewClicked'");
    target.mTvCardType = Utils.castView(view, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mEdtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_no, "field 'mEdtBankNo'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardSecondActivity target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvCardType = null;
    target.mEdtBankNo = null;
    target.mEdtPhone = null;
    target.mEdtSmsCode = null;
    target.mBtnGetCode = null;
    target.mBtnFinish = null;

    // Removes the three listeners so the views no longer call back into the activity.
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
