/*
 * Wires the login screen's views into LoginActivity's fields and routes clicks on eight of them to
 * the single onViewClicked handler, which tells them apart by the view it receives. The
 * constructor looks up each view in the source hierarchy and casts it to the field's type. For
 * clickable views it also keeps the view in a private field so unbind can later detach its
 * listener. unbind is meant to run once: it leaves the activity's view fields null, and a second
 * call throws.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

/**
 * Function: 登录
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there is what marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Each view field here keeps a clickable view only so unbind can remove its listener; the
   * activity's own fields are cleared separately.
   */
  private View viewIvBack;

  private View viewEdtPassword;

  private View viewBtnLogin;

  private View viewTvToRegister;

  private View viewTvForgetPwd;

  private View viewTvLoginMethod1;

  private View viewOtherLoginStyle;

  private View viewAuthCode;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the activity field, saved,
    // then given a listener.
    View view;
    // findRequiredView throws with this description if the id is absent from the source hierarchy,
    // so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the password field, the phone field gets no listener, so only its reference is bound.
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword' and method 'onViewClicked'");
    target.mEdtPassword = Utils.castView(view, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    viewEdtPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onViewClicked'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    viewTvToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_method1, "field 'mTvLoginMethod1' and method 'onViewClicked'");
    target.mTvLoginMethod1 = Utils.castView(view, R.id.tv_login_method1, "field 'mTvLoginMethod1'", TextView.class);
    viewTvLoginMethod1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_login_style, "field 'otherLoginStyle' and method 'onViewClicked'");
    target.otherLoginStyle = Utils.castView(view, R.id.other_login_style, "field 'otherLoginStyle'", TextView.class);
    viewOtherLoginStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two layouts and the code field are bound as plain references with no click listener.
    target.lineCode = Utils.findRequiredViewAsType(source, R.id.line_code, "field 'lineCode'", LinearLayout.class);
    target.linePassword = Utils.findRequiredViewAsType(source, R.id.line_password, "field 'linePassword'", LinearLayout.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_code, "field 'authCode' and method 'onViewClicked'");
    target.authCode = Utils.castView(view, R.id.auth_code, "field 'authCode'", Button.class);
    viewAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, the checkbox and the text view below are also reference-only bindings; none of
    // them reaches onViewClicked.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AppCompatCheckBox.class);
    target.prviceText = Utils.findRequiredViewAsType(source, R.id.prvice_text, "field 'prviceText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's references so its fields no longer point into the released view
    // hierarchy.
    target.mIvBack = null;
    target.mEdtPhoneNumber = null;
    target.mEdtPassword = null;
    target.mBtnLogin = null;
    target.mTvToRegister = null;
    target.mTvForgetPwd = null;
    target.mTvLoginMethod1 = null;
    target.otherLoginStyle = null;
    target.lineCode = null;
    target.linePassword = null;
    target.edtCode = null;
    target.authCode = null;
    target.middleTitle = null;
    target.select = null;
    target.prviceText = null;

    // After the target fields are cleared, the saved views are the only place the listeners are
    // still reachable, so they are detached here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEdtPassword.setOnClickListener(null);
    viewEdtPassword = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvToRegister.setOnClickListener(null);
    viewTvToRegister = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvLoginMethod1.setOnClickListener(null);
    viewTvLoginMethod1 = null;
    viewOtherLoginStyle.setOnClickListener(null);
    viewOtherLoginStyle = null;
    viewAuthCode.setOnClickListener(null);
    viewAuthCode = null;
  }
}
