/*
 * Binds RegisterActivity's annotated fields to views found by ID under a root view. Clicks from
 * six of those views go to onViewClicked through DebouncingOnClickListener, which ignores repeat
 * clicks that arrive before the previous one is processed. The view7f… fields keep those six views
 * so that unbind can detach their listeners. unbind also nulls every bound field and can succeed
 * only once.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private RegisterActivity target;

  private View view7f090249;

  private View view7f0900bd;

  private View view7f0900b3;

  private View view7f090159;

  private View view7f09015a;

  private View view7f0900d0;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every ID has to exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not present and castView throws if the view has the
    // wrong type; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step by findRequiredViewAsType.
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlSmscodeHolder = Utils.findRequiredViewAsType(source, R.id.ll_smscode_holder, "field 'mLlSmscodeHolder'", LinearLayout.class);
    // The password fields get a click listener too, so a tap on them also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword' and method 'onViewClicked'");
    target.mEdtPassword = Utils.castView(view, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_password_twice, "field 'mEdtPasswordTwice' and method 'onViewClicked'");
    target.mEdtPasswordTwice = Utils.castView(view, R.id.edt_password_twice, "field 'mEdtPasswordTwice'", EditText.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlPasswordHolder = Utils.findRequiredViewAsType(source, R.id.ll_password_holder, "field 'mLlPasswordHolder'", LinearLayout.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AppCompatCheckBox.class);
    target.prviceText = Utils.findRequiredViewAsType(source, R.id.prvice_text, "field 'prviceText'", TextView.class);
    target.relativeAgree = Utils.findRequiredViewAsType(source, R.id.relative_agree, "field 'relativeAgree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEdtPhoneNumber = null;
    target.mEdtSmsCode = null;
    target.mBtnGetCode = null;
    target.mBtnNextStep = null;
    target.mLlSmscodeHolder = null;
    target.mEdtPassword = null;
    target.mEdtPasswordTwice = null;
    target.mBtnSubmit = null;
    target.mLlPasswordHolder = null;
    target.select = null;
    target.prviceText = null;
    target.relativeAgree = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}
