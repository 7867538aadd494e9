/*
 * Binds UserMessageActivity's views and routes its clicks. Eight views go into activity fields,
 * and seven views get debounced listeners that all call the activity's single onClick, which must
 * branch on the view id. Each clickable view is also kept in a private field, so unbind can detach
 * its listener after nulling the activity's fields. Construction binds everything in one pass and
 * throws if any required view is missing, so a layout that drops one of these ids fails at bind
 * time rather than at first use.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  /**
   * One private View per clickable id, held so unbind can reach its listener. For the three ids
   * with no activity field, these are the only references this binding keeps.
   */
  private View view7f09025c;

  private View view7f0902ef;

  private View view7f0903d8;

  private View view7f0903d9;

  private View view7f0903db;

  private View view7f0903d5;

  private View view7f0903d4;

  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // mIvImage is both a field and a click source, so it is fetched untyped once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onClick'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCertNo = Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'mTvCertNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_gesture, "field 'loginGesture' and method 'onClick'");
    // A Switch toggles its checked state before its click listener runs, so onClick sees the new
    // state of loginGesture.
    target.loginGesture = Utils.castView(view, R.id.login_gesture, "field 'loginGesture'", Switch.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_gestur_change, "field 'relativeGesturChange' and method 'onClick'");
    target.relativeGesturChange = Utils.castView(view, R.id.relative_gestur_change, "field 'relativeGesturChange'", RelativeLayout.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_gestur_reset, "field 'relativeGesturReset' and method 'onClick'");
    target.relativeGesturReset = Utils.castView(view, R.id.relative_gestur_reset, "field 'relativeGesturReset'", RelativeLayout.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relative_img, relative_change_phone and relative_change_passsword are click-only: they have
    // no activity field, just a kept view for unbind.
    view = Utils.findRequiredView(source, R.id.relative_img, "method 'onClick'");
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_change_phone, "method 'onClick'");
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_change_passsword, "method 'onClick'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mIvImage = null;
    target.mTvPhone = null;
    target.mTvName = null;
    target.mTvCertNo = null;
    target.loginGesture = null;
    target.relativeGesturChange = null;
    target.relativeGesturReset = null;

    // Each of the seven kept views loses its listener and is nulled, dropping the last links from
    // those views back to the activity.
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
