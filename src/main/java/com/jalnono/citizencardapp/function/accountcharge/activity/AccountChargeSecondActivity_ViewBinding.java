/*
 * Ties AccountChargeSecondActivity to its layout. It stores eleven views in the activity's fields:
 * the card-number views, the two radio groups, the amount field, the pay button, the card-type
 * text, the tab layout, the two payment icons and the bank row. Seven views get a listener that
 * passes the clicked view to onViewClicked(View). Three of those (the wechat row, the record link
 * and back) have no activity field and are held only here. unbind() nulls the fields, detaches all
 * seven listeners and may run only once.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.changebutton.YPKTabLayoutViewJava;

public class AccountChargeSecondActivity_ViewBinding implements Unbinder {
  private AccountChargeSecondActivity target;

  /**
   * Each View field keeps one clickable view only so that unbind() can remove its listener.
   */
  private View view1112;

  private View view1049;

  private View view1110;

  private View view1116;

  private View view1117;

  private View view1070;

  private View view1067;

  public AccountChargeSecondActivity_ViewBinding(AccountChargeSecondActivity target) {
    // Looks up ids in the whole decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountChargeSecondActivity_ViewBinding(final AccountChargeSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // The card-number text is both a field and a click target, so it is found once and then cast;
    // a missing id or a view that is not a TextView throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.tv_card_no, "field 'mTvCardNo' and method 'onViewClicked'");
    target.mTvCardNo = Utils.castView(view, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    view1112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtCardNo = Utils.findRequiredViewAsType(source, R.id.edt_card_no, "field 'mEdtCardNo'", EditText.class);
    // The radio groups, amount field, tab layout and icons get no listener from this binding; they
    // are only stored.
    target.rgSmall = Utils.findRequiredViewAsType(source, R.id.rg_small, "field 'rgSmall'", RadioGroup.class);
    target.rgMedium = Utils.findRequiredViewAsType(source, R.id.rg_medium, "field 'rgMedium'", RadioGroup.class);
    target.mEdtInputCount = Utils.findRequiredViewAsType(source, R.id.edt_input_count, "field 'mEdtInputCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    view1049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cardtype, "field 'txt_cardtype' and method 'onViewClicked'");
    target.txt_cardtype = Utils.castView(view, R.id.txt_cardtype, "field 'txt_cardtype'", TextView.class);
    view1110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mYPKTabLayoutView = Utils.findRequiredViewAsType(source, R.id.mYPKTabLayoutView, "field 'mYPKTabLayoutView'", YPKTabLayoutViewJava.class);
    target.wechatIcon = Utils.findRequiredViewAsType(source, R.id.wechat_icon, "field 'wechatIcon'", ImageView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_bank, "field 'relativeBank' and method 'onViewClicked'");
    target.relativeBank = Utils.castView(view, R.id.relative_bank, "field 'relativeBank'", RelativeLayout.class);
    view1116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: findRequiredView still fails if the id is missing, but no activity
    // field receives the view, so view1117 is the only reference kept; the next two views work the
    // same way.
    view = Utils.findRequiredView(source, R.id.relative_wechat, "method 'onViewClicked'");
    view1117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaege_recoder, "method 'onViewClicked'");
    view1070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view1067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountChargeSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind() throw instead of touching the views again.
    this.target = null;

    // These are the eleven fields the constructor assigned; the three click-only views are
    // released through their view fields below.
    target.mTvCardNo = null;
    target.mEdtCardNo = null;
    target.rgSmall = null;
    target.rgMedium = null;
    target.mEdtInputCount = null;
    target.mBtnPay = null;
    target.txt_cardtype = null;
    target.mYPKTabLayoutView = null;
    target.wechatIcon = null;
    target.bankIcon = null;
    target.relativeBank = null;

    // Each removal drops the activity reference captured by that view's anonymous listener.
    view1112.setOnClickListener(null);
    view1112 = null;
    view1049.setOnClickListener(null);
    view1049 = null;
    view1110.setOnClickListener(null);
    view1110 = null;
    view1116.setOnClickListener(null);
    view1116 = null;
    view1117.setOnClickListener(null);
    view1117 = null;
    view1070.setOnClickListener(null);
    view1070 = null;
    view1067.setOnClickListener(null);
    view1067 = null;
  }
}
