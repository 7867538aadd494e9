/*
 * Connects CaptureActivity's view fields and click handling to the inflated layout, and removes
 * that wiring again on unbind. The constructor looks up each required view by id and assigns it to
 * the activity's public fields. For the four clickable views it attaches a debouncing listener
 * that forwards to onBindClick, and keeps its own reference to each so unbind can detach them.
 * unbind clears the activity fields and the listeners, and can succeed only once.
 */
package com.jalnono.citizencardapp.utils.zxingcore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

import me.devilsen.czxing.view.ScanView;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View ivLeftBackView;

  private View tvCameraView;

  private View tvFlashlightsControlView;

  private View tvPasswordJudgeView;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's layout must
   * already be set.
   */
  public CaptureActivity_ViewBinding(CaptureActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and its
    // message names the field.
    target.surfaceViewScan = Utils.findRequiredViewAsType(source, R.id.surface_view_scan, "field 'surfaceViewScan'", ScanView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onBindClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // The debouncing listener ignores rapid repeat taps before passing the view on to onBindClick.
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
    // rl gets no click listener, so no reference to it is kept for unbind.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_flashlights_control, "field 'tvFlashlightsControl' and method 'onBindClick'");
    target.tvFlashlightsControl = Utils.castView(view, R.id.tv_flashlights_control, "field 'tvFlashlightsControl'", TextView.class);
    tvFlashlightsControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_judge, "field 'tvPasswordJudge' and method 'onBindClick'");
    target.tvPasswordJudge = Utils.castView(view, R.id.tv_password_judge, "field 'tvPasswordJudge'", TextView.class);
    tvPasswordJudgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceViewScan = null;
    target.ivLeftBack = null;
    target.tvCamera = null;
    target.rl = null;
    target.tvFlashlightsControl = null;
    target.tvPasswordJudge = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvFlashlightsControlView.setOnClickListener(null);
    tvFlashlightsControlView = null;
    tvPasswordJudgeView.setOnClickListener(null);
    tvPasswordJudgeView = null;
  }
}
