/*
 * Binds the NewQrCodeActivity layout for ButterKnife. The constructor finds each view by id under
 * the given root and stores nine of them in the activity's fields. It routes clicks on nine views
 * to onViewClicked through DebouncingOnClickListener, which ignores a second click that arrives
 * before the first has been handled. unbind clears those fields and detaches every listener it
 * set, and it may run only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class NewQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewQrCodeActivity target;

  /**
   * Views that received click listeners are kept here so unbind can detach them, including the
   * four that have no field in the activity.
   */
  private View imgTxmscodeView;
  private View txtSerchnumberView;
  private View imgEwmscodeView;
  private View iveyesView;
  private View tvRefreshView;
  private View tvScanView;
  private View tvQueryView;
  private View tvBusCodeView;
  private View toolBarLeftImgView;

  public NewQrCodeActivity_ViewBinding(NewQrCodeActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public NewQrCodeActivity_ViewBinding(final NewQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // from the description string. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_txmscode, "field 'imgTxmscode' and method 'onViewClicked'");
    target.imgTxmscode = Utils.castView(view, R.id.img_txmscode, "field 'imgTxmscode'", ImageView.class);
    imgTxmscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_serchnumber, "field 'txtSerchnumber' and method 'onViewClicked'");
    target.txtSerchnumber = Utils.castView(view, R.id.txt_serchnumber, "field 'txtSerchnumber'", TextView.class);
    txtSerchnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ewmscode, "field 'imgEwmscode' and method 'onViewClicked'");
    target.imgEwmscode = Utils.castView(view, R.id.img_ewmscode, "field 'imgEwmscode'", ImageView.class);
    imgEwmscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only fill fields; they get no click listener.
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvCardname = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tvCardname'", TextView.class);
    target.tvSubCardNo = Utils.findRequiredViewAsType(source, R.id.tv_sub_card_no, "field 'tvSubCardNo'", TextView.class);
    target.tvCertno = Utils.findRequiredViewAsType(source, R.id.tv_certno, "field 'tvCertno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'iveyes' and method 'onViewClicked'");
    target.iveyes = Utils.castView(view, R.id.iv_eyes, "field 'iveyes'", ImageView.class);
    iveyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the three after it are only click sources; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus_code, "method 'onViewClicked'");
    tvBusCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'onViewClicked'");
    toolBarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewQrCodeActivity target = this.target;
    // A second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTxmscode = null;
    target.txtSerchnumber = null;
    target.imgEwmscode = null;
    target.rlInfo = null;
    target.imgHead = null;
    target.tvCardname = null;
    target.tvSubCardNo = null;
    target.tvCertno = null;
    target.iveyes = null;

    // Detaches each listener before dropping the view reference, so the views stop calling back
    // into the cleared activity.
    imgTxmscodeView.setOnClickListener(null);
    imgTxmscodeView = null;
    txtSerchnumberView.setOnClickListener(null);
    txtSerchnumberView = null;
    imgEwmscodeView.setOnClickListener(null);
    imgEwmscodeView = null;
    iveyesView.setOnClickListener(null);
    iveyesView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    tvBusCodeView.setOnClickListener(null);
    tvBusCodeView = null;
    toolBarLeftImgView.setOnClickListener(null);
    toolBarLeftImgView = null;
  }
}
