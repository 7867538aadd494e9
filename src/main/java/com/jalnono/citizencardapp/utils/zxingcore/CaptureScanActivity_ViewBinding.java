/*
 * Binds the scan activity's views by id and routes their clicks to its onBindClick. The
 * constructor finds each required view and assigns it to the activity's field. For the three
 * clickable ids it also keeps the view, so that unbind can remove the listener later. unbind
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.jalnono.citizencardapp.utils.zxingcore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.jalnono.citizencardapp.R;

public class CaptureScanActivity_ViewBinding implements Unbinder {
  private CaptureScanActivity target;

  private View ivLeftBackView;

  private View tvCameraView;

  private View ivSDTView;

  /**
   * Binds against the window's decor view, so the content view must already be set when this runs.
   */
  public CaptureScanActivity_ViewBinding(CaptureScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureScanActivity_ViewBinding(final CaptureScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onBindClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view to
    // onBindClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onBindClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // rl and the scanner view have no click handler, so only their fields are set.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_light_control, "field 'ivSDT' and method 'onBindClick'");
    target.ivSDT = Utils.castView(view, R.id.img_light_control, "field 'ivSDT'", ImageView.class);
    ivSDTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbar_view, "field 'mQRCodeView'", ZBarView.class);
  }

  @Override
  public void unbind() {
    CaptureScanActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvCamera = null;
    target.rl = null;
    target.ivSDT = null;
    target.mQRCodeView = null;

    // The listeners are removed so that the views stop referring to the activity.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    ivSDTView.setOnClickListener(null);
    ivSDTView = null;
  }
}
