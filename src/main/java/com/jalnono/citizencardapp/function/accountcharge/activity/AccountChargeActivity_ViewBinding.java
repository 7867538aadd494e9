/*
 * Ties AccountChargeActivity to its layout. The two-argument constructor finds each view by id
 * under a root view and stores it in the activity's field. The card picker, the six amount
 * buttons, the next-step button and the history link also get a click listener that passes the
 * clicked view to the activity's onViewClicked(View). Each of those clickable views is also kept
 * in a private field here, so that unbind() can later detach its listener. The activity's content
 * view must be set before construction, and a second unbind() call throws.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountChargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is also how a repeated unbind() is
   * detected.
   */
  private AccountChargeActivity target;

  /**
   * Each of these View fields holds one clickable view (this one the card picker) only so that
   * unbind() can remove its listener.
   */
  private View view1108;

  private View view1073;

  private View view1074;

  private View view1075;

  private View view1076;

  private View view1077;

  private View view1078;

  private View view1048;

  private View view1139;

  public AccountChargeActivity_ViewBinding(AccountChargeActivity target) {
    // Searches the window's decor view, so the ids may sit anywhere in the activity's window; the
    // activity must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountChargeActivity_ViewBinding(final AccountChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id is
    // missing or the view has another type, so a layout change fails here and not as a later null
    // dereference.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtCardNo = Utils.findRequiredViewAsType(source, R.id.edt_card_no, "field 'mEdtCardNo'", EditText.class);
    // For clickable views the same four steps repeat for each button below: find the view once,
    // cast it into the activity field, keep it in a view field, then attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_select_card, "field 'mIvSelectCard' and method 'onViewClicked'");
    target.mIvSelectCard = Utils.castView(view, R.id.iv_select_card, "field 'mIvSelectCard'", ImageView.class);
    view1108 = view;
    // DebouncingOnClickListener lets one click through and ignores later clicks on any such
    // listener until the re-enable callback it posts to the view has run, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_50, "field 'mBtn50' and method 'onViewClicked'");
    target.mBtn50 = Utils.castView(view, R.id.btn_50, "field 'mBtn50'", Button.class);
    view1073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_100, "field 'mBtn100' and method 'onViewClicked'");
    target.mBtn100 = Utils.castView(view, R.id.btn_100, "field 'mBtn100'", Button.class);
    view1074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_200, "field 'mBtn200' and method 'onViewClicked'");
    target.mBtn200 = Utils.castView(view, R.id.btn_200, "field 'mBtn200'", Button.class);
    view1075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_300, "field 'mBtn300' and method 'onViewClicked'");
    target.mBtn300 = Utils.castView(view, R.id.btn_300, "field 'mBtn300'", Button.class);
    view1076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_400, "field 'mBtn400' and method 'onViewClicked'");
    target.mBtn400 = Utils.castView(view, R.id.btn_400, "field 'mBtn400'", Button.class);
    view1077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_500, "field 'mBtn500' and method 'onViewClicked'");
    target.mBtn500 = Utils.castView(view, R.id.btn_500, "field 'mBtn500'", Button.class);
    view1078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount entry field gets no listener, so no view field keeps it and unbind() only nulls
    // the activity field.
    target.mEdtInputCount = Utils.findRequiredViewAsType(source, R.id.edt_input_count, "field 'mEdtInputCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    view1048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_history, "field 'mTvChargeHistory' and method 'onViewClicked'");
    target.mTvChargeHistory = Utils.castView(view, R.id.tv_charge_history, "field 'mTvChargeHistory'", TextView.class);
    view1139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before anything else makes a second unbind() hit the
    // IllegalStateException check instead of touching the views again.
    AccountChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtCardNo = null;
    target.mIvSelectCard = null;
    target.mBtn50 = null;
    target.mBtn100 = null;
    target.mBtn200 = null;
    target.mBtn300 = null;
    target.mBtn400 = null;
    target.mBtn500 = null;
    target.mEdtInputCount = null;
    target.mBtnNextStep = null;
    target.mTvChargeHistory = null;

    // Removing each listener drops the activity reference that the anonymous listener captured, so
    // views that outlive the activity do not keep it reachable.
    view1108.setOnClickListener(null);
    view1108 = null;
    view1073.setOnClickListener(null);
    view1073 = null;
    view1074.setOnClickListener(null);
    view1074 = null;
    view1075.setOnClickListener(null);
    view1075 = null;
    view1076.setOnClickListener(null);
    view1076 = null;
    view1077.setOnClickListener(null);
    view1077 = null;
    view1078.setOnClickListener(null);
    view1078 = null;
    view1048.setOnClickListener(null);
    view1048 = null;
    view1139.setOnClickListener(null);
    view1139 = null;
  }
}
