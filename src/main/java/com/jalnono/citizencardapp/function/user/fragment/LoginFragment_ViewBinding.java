/*
 * Binds LoginFragment's views and click handling. The constructor looks up each required view in
 * the inflated source, stores five of them in the fragment's fields, and gives four views a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clicked view is also kept in a
 * field here so that unbind can detach its listener later. unbind may run once: it clears the
 * fragment's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    private View view7f09027a;
    private View view7f090298;
    private View view7f0901e8;
    private View view7f09029a;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        // A view that is both a field and a click target is found once, cast to TextView, and then
        // given its listener, so the field and the listener share one lookup.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_method1, "field 'mTvLoginMethod1' and method 'onViewClicked'");
        target.mTvLoginMethod1 = Utils.castView(view, R.id.tv_login_method1, "field 'mTvLoginMethod1'", TextView.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_method2, "field 'mTvLoginMethod2' and method 'onViewClicked'");
        target.mTvLoginMethod2 = Utils.castView(view, R.id.tv_login_method2, "field 'mTvLoginMethod2'", TextView.class);
        view7f09029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The login button gets a click listener but has no field in the fragment, so it is looked
        // up only as a click target.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view7f0901e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and then set to null first, so a second unbind fails at the null check
        // instead of clearing views that are already null.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtPhoneNumber = null;
        target.mEdtPassword = null;
        target.mTvForgetPwd = null;
        target.mTvLoginMethod1 = null;
        target.mTvLoginMethod2 = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment after unbinding.
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
    }
}
