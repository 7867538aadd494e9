/*
 * Butter Knife binding for ApplySocActivity. The constructor looks up each bound view in the
 * source view and fails if one is missing or has the wrong type. It also puts debouncing click
 * listeners on the apply button and the agreement text, and both send taps to onViewClicked.
 * unbind clears all the fields and listeners and can run only once.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ApplySocActivity_ViewBinding implements Unbinder {
  private ApplySocActivity target;

  /**
   * Kept so that unbind can remove the click listener from the apply button.
   */
  private View view7f0900a4;

  /**
   * Kept so that unbind can remove the click listener from the agreement text.
   */
  private View view7f0905e3;

  public ApplySocActivity_ViewBinding(ApplySocActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplySocActivity_ViewBinding(final ApplySocActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // One lookup serves both the button field and its click handler, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_applyser, "field 'btnApplyser' and method 'onViewClicked'");
    target.btnApplyser = Utils.castView(view, R.id.btn_applyser, "field 'btnApplyser'", Button.class);
    view7f0900a4 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two face
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkIsread = Utils.findRequiredViewAsType(source, R.id.check_isread, "field 'checkIsread'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_appregister, "field 'txtAppregister' and method 'onViewClicked'");
    target.txtAppregister = Utils.castView(view, R.id.txt_appregister, "field 'txtAppregister'", TextView.class);
    view7f0905e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySocActivity target = this.target;
    // target is null after the first unbind, so a second call throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.btnApplyser = null;
    target.checkIsread = null;
    target.txtAppregister = null;

    // The listeners hold the activity through target, so they are removed here before the view
    // references are dropped.
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0905e3.setOnClickListener(null);
    view7f0905e3 = null;
  }
}
