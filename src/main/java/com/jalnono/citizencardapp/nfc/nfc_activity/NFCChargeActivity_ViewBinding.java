/*
 * Binds the views of NFCChargeActivity's layout into the activity's fields and sends clicks from
 * twelve views to its single onClick method. The constructor finds each required view under one
 * root view. Where the activity has a matching field, it casts the view into that field. It also
 * keeps each clickable view in a field of this class so that unbind can later remove its listener.
 * unbind may run only once: it clears the activity's view fields and every listener, and a second
 * call throws IllegalStateException.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class NFCChargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how it detects a
   * repeated call.
   */
  private NFCChargeActivity target;

  /**
   * Each clickable view is kept here only so unbind can reach it. back, nfc_recoder, relative_zfb,
   * relative_bank and pay are held only in this class, because the activity has no field for them.
   */
  private View viewRelativeLink;

  private View viewRb10;

  private View viewRb20;

  private View viewRb30;

  private View viewRb50;

  private View viewRb100;

  private View viewRb200;

  private View viewBack;

  private View viewNfcRecoder;

  private View viewRelativeZfb;

  private View viewRelativeBank;

  private View viewPay;

  @UiThread
  public NFCChargeActivity_ViewBinding(NFCChargeActivity target) {
    // The window's decor view becomes the search root, so every id bound below must exist
    // somewhere in the activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCChargeActivity_ViewBinding(final NFCChargeActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. Each view is found once, cast into the
    // activity's field if it has one, remembered in this class, and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.blance = Utils.findRequiredViewAsType(source, R.id.blance, "field 'blance'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.zfbIcon = Utils.findRequiredViewAsType(source, R.id.zfb_icon, "field 'zfbIcon'", ImageView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
    target.linkIcon = Utils.findRequiredViewAsType(source, R.id.link_icon, "field 'linkIcon'", ImageView.class);
    target.rgSmall = Utils.findRequiredViewAsType(source, R.id.rg_small, "field 'rgSmall'", LinearLayout.class);
    target.rgMedium = Utils.findRequiredViewAsType(source, R.id.rg_medium, "field 'rgMedium'", LinearLayout.class);
    target.lineTxt = Utils.findRequiredViewAsType(source, R.id.line_txt, "field 'lineTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_link, "field 'relativeLink' and method 'onClick'");
    target.relativeLink = Utils.castView(view, R.id.relative_link, "field 'relativeLink'", RelativeLayout.class);
    viewRelativeLink = view;
    // DebouncingOnClickListener filters rapid repeat clicks and hands each accepted click to
    // doClick. doClick passes the view to the shared onClick, so the activity tells its buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six amount radio buttons are wired the same way as relativeLink, and all of them share
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.rb_10, "field 'rb10' and method 'onClick'");
    target.rb10 = Utils.castView(view, R.id.rb_10, "field 'rb10'", RadioButton.class);
    viewRb10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_20, "field 'rb20' and method 'onClick'");
    target.rb20 = Utils.castView(view, R.id.rb_20, "field 'rb20'", RadioButton.class);
    viewRb20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_30, "field 'rb30' and method 'onClick'");
    target.rb30 = Utils.castView(view, R.id.rb_30, "field 'rb30'", RadioButton.class);
    viewRb30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_50, "field 'rb50' and method 'onClick'");
    target.rb50 = Utils.castView(view, R.id.rb_50, "field 'rb50'", RadioButton.class);
    viewRb50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_100, "field 'rb100' and method 'onClick'");
    target.rb100 = Utils.castView(view, R.id.rb_100, "field 'rb100'", RadioButton.class);
    viewRb100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_200, "field 'rb200' and method 'onClick'");
    target.rb200 = Utils.castView(view, R.id.rb_200, "field 'rb200'", RadioButton.class);
    viewRb200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount input box is bound to a field but gets no click listener.
    target.edt_input_count = Utils.findRequiredViewAsType(source, R.id.edt_input_count, "field 'edt_input_count'", EditText.class);
    // From here on, the views have no field in the activity, only a click handler, so
    // findRequiredView is used without any cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_recoder, "method 'onClick'");
    viewNfcRecoder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_zfb, "method 'onClick'");
    viewRelativeZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_bank, "method 'onClick'");
    viewRelativeBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local variable before the field is cleared, so the rest of the method
    // can still reach the activity.
    NFCChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the activity's references to its views.
    target.blance = null;
    target.cardNo = null;
    target.zfbIcon = null;
    target.bankIcon = null;
    target.linkIcon = null;
    target.rgSmall = null;
    target.rgMedium = null;
    target.lineTxt = null;
    target.relativeLink = null;
    target.rb10 = null;
    target.rb20 = null;
    target.rb30 = null;
    target.rb50 = null;
    target.rb100 = null;
    target.rb200 = null;
    target.edt_input_count = null;

    // Each anonymous listener captures target. Clearing the listeners stops these views from
    // calling onClick on the activity after unbinding.
    viewRelativeLink.setOnClickListener(null);
    viewRelativeLink = null;
    viewRb10.setOnClickListener(null);
    viewRb10 = null;
    viewRb20.setOnClickListener(null);
    viewRb20 = null;
    viewRb30.setOnClickListener(null);
    viewRb30 = null;
    viewRb50.setOnClickListener(null);
    viewRb50 = null;
    viewRb100.setOnClickListener(null);
    viewRb100 = null;
    viewRb200.setOnClickListener(null);
    viewRb200 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNfcRecoder.setOnClickListener(null);
    viewNfcRecoder = null;
    viewRelativeZfb.setOnClickListener(null);
    viewRelativeZfb = null;
    viewRelativeBank.setOnClickListener(null);
    viewRelativeBank = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
