/*
 * Connects ReLoginActivity's annotated fields to views found under a root view. Clicks on the
 * three password fields, the submit button and the forgot-password link are all routed to
 * onViewClicked. The constructor fills every field and keeps the five clickable views, so unbind
 * can later null the activity's fields and remove those views' click listeners. unbind can run
 * only once per binding.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ReLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is what marks this binding as cleared.
   */
  private ReLoginActivity target;

  /**
   * These are kept only so unbind can remove the click listener from each clickable view.
   */
  private View etxtPhoneView;
  private View etxtGetnewpassView;
  private View etxtNewsurepassView;
  private View etxtSureupView;
  private View tvReforgetPwdView;

  /**
   * Uses the activity window's decor view as the root under which every id is searched.
   */
  public ReLoginActivity_ViewBinding(ReLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReLoginActivity_ViewBinding(final ReLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist under source with the given type; the quoted text names
    // the field in the error that is thrown when the view is missing or of the wrong type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Each clickable view is found once, cast into its field, stored for unbind, and given a
    // DebouncingOnClickListener that forwards to onViewClicked, so taps arriving too close
    // together are dropped.
    view = Utils.findRequiredView(source, R.id.etxt_phone, "field 'etxtPhone' and method 'onViewClicked'");
    target.etxtPhone = Utils.castView(view, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    etxtPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etxt_getnewpass, "field 'etxtGetnewpass' and method 'onViewClicked'");
    target.etxtGetnewpass = Utils.castView(view, R.id.etxt_getnewpass, "field 'etxtGetnewpass'", EditText.class);
    etxtGetnewpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etxt_newsurepass, "field 'etxtNewsurepass' and method 'onViewClicked'");
    target.etxtNewsurepass = Utils.castView(view, R.id.etxt_newsurepass, "field 'etxtNewsurepass'", EditText.class);
    etxtNewsurepassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etxt_sureup, "field 'etxtSureup' and method 'onViewClicked'");
    target.etxtSureup = Utils.castView(view, R.id.etxt_sureup, "field 'etxtSureup'", Button.class);
    etxtSureupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reforget_pwd, "field 'tvReforgetPwd' and method 'onViewClicked'");
    target.tvReforgetPwd = Utils.castView(view, R.id.tv_reforget_pwd, "field 'tvReforgetPwd'", TextView.class);
    tvReforgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReLoginActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that touches
    // them after unbind would meet null.
    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.etxtPhone = null;
    target.etxtGetnewpass = null;
    target.etxtNewsurepass = null;
    target.etxtSureup = null;
    target.tvReforgetPwd = null;

    // Removing the listeners stops these views from calling back into the activity once the
    // binding is cleared.
    etxtPhoneView.setOnClickListener(null);
    etxtPhoneView = null;
    etxtGetnewpassView.setOnClickListener(null);
    etxtGetnewpassView = null;
    etxtNewsurepassView.setOnClickListener(null);
    etxtNewsurepassView = null;
    etxtSureupView.setOnClickListener(null);
    etxtSureupView = null;
    tvReforgetPwdView.setOnClickListener(null);
    tvReforgetPwdView = null;
  }
}
