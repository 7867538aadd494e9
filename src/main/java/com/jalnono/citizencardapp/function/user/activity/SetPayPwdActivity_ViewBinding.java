/*
 * Binder for SetPayPwdActivity. The constructor finds each required view in the source tree,
 * assigns it to the activity's fields and wires the tv_next click to next(). unbind reverses this
 * by nulling the fields and detaching the click listener. The binder keeps both the activity and
 * the next view so that unbind can undo each of them.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View nextTvView;

  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'pwdEt'", EditText.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'surePwdEt'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextTv' and method 'next'");
    target.nextTv = Utils.castView(view, R.id.tv_next, "field 'nextTv'", TextView.class);
    nextTvView = view;
    // The debouncing listener filters out rapid repeat taps, so next() is not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // Unbinding works only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.pwdEt = null;
    target.surePwdEt = null;
    target.nextTv = null;
    target.rootView = null;
    target.scrollView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
