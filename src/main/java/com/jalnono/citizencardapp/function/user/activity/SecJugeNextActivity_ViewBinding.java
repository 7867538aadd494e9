/*
 * Wires SecJugeNextActivity's fields to the views of its layout and routes both buttons to its
 * onViewClicked, in the ButterKnife binding style. The constructor looks up every view by id,
 * failing with the quoted field description if one is missing or of the wrong type, and keeps the
 * two clicked views so unbind can detach their listeners. unbind nulls every field and may run
 * only once per binding.
 */
package com.jalnono.citizencardapp.function.user.activity;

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

public class SecJugeNextActivity_ViewBinding implements Unbinder {
  private SecJugeNextActivity target;

  private View getCodeClickView;
  private View applyClickView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or
   * every required lookup fails.
   */
  public SecJugeNextActivity_ViewBinding(SecJugeNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecJugeNextActivity_ViewBinding(final SecJugeNextActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", EditText.class);
    // The view is looked up once and serves both as the btnGetCode field and as the click source,
    // so the field and the listener refer to the same button.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeClickView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable step it posts after each click, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarLeftImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'toolBarLeftImg'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.txtIcon = Utils.findRequiredViewAsType(source, R.id.txt_icon, "field 'txtIcon'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  /**
   * target is cleared first and doubles as the marker: a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SecJugeNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtSmsCode = null;
    target.btnGetCode = null;
    target.btnApply = null;
    target.toolBarLeftImg = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.txtIcon = null;
    target.mToolBar = null;
    target.txt_phone = null;

    // Detaching the listeners drops the anonymous classes' hold on target, which they captured as
    // a final constructor parameter.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
  }
}
