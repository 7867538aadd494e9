/*
 * Wires a RegisterFragment to its inflated layout. The constructor finds each required view by id
 * and stores it in the fragment's fields. Clicks on six of those views go to the fragment's single
 * onViewClicked(View), which must tell them apart by id. unbind() clears the fields and the
 * listeners again, and may run only once for each binding.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a null value marks a binding that is already cleared.
     */
    private RegisterFragment target;

    /**
     * The six clickable views are kept here only so unbind() can remove their listeners; nulling
     * the fragment's fields alone would not reach them.
     */
    private View btnGetCodeClick;
    private View btnNextStepClick;
    private View edtPasswordClick;
    private View edtPasswordTwiceClick;
    private View btnSubmitClick;
    private View tvProtocolClick;

    /**
     * source must be the root that holds every id below. If an id is missing or its view has
     * another type, the Utils helpers throw an IllegalStateException naming the field, and the
     * fields bound before that point stay set.
     */
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        View view;
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
        // Each clickable view is looked up once, then cast for the field, kept for unbind() and
        // given a listener, so all three refer to the same object.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        btnGetCodeClick = view;
        // The listener calls the constructor's target parameter, not the field, so nulling the
        // field in unbind() does not stop it; only removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
        btnNextStepClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The holder layouts and the checkbox get no listener, so they need no extra field here.
        target.mLlSmscodeHolder = Utils.findRequiredViewAsType(source, R.id.ll_smscode_holder, "field 'mLlSmscodeHolder'", LinearLayout.class);
        // The two password fields are EditTexts, yet they also forward clicks to onViewClicked, so
        // the fragment's switch receives their ids too.
        view = Utils.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword' and method 'onViewClicked'");
        target.mEdtPassword = Utils.castView(view, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        edtPasswordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_password_twice, "field 'mEdtPasswordTwice' and method 'onViewClicked'");
        target.mEdtPasswordTwice = Utils.castView(view, R.id.edt_password_twice, "field 'mEdtPasswordTwice'", EditText.class);
        edtPasswordTwiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        tvProtocolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlPasswordHolder = Utils.findRequiredViewAsType(source, R.id.ll_password_holder, "field 'mLlPasswordHolder'", LinearLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // A second unbind() fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view hierarchy without holding on to
        // the destroyed views.
        target.mEdtPhoneNumber = null;
        target.mEdtSmsCode = null;
        target.mBtnGetCode = null;
        target.mBtnNextStep = null;
        target.mLlSmscodeHolder = null;
        target.mEdtPassword = null;
        target.mEdtPasswordTwice = null;
        target.mBtnSubmit = null;
        target.mTvProtocol = null;
        target.mLlPasswordHolder = null;
        target.mCheckBox = null;

        // Listeners are removed before the references are dropped, so a click delivered later
        // reaches nothing.
        btnGetCodeClick.setOnClickListener(null);
        btnGetCodeClick = null;
        btnNextStepClick.setOnClickListener(null);
        btnNextStepClick = null;
        edtPasswordClick.setOnClickListener(null);
        edtPasswordClick = null;
        edtPasswordTwiceClick.setOnClickListener(null);
        edtPasswordTwiceClick = null;
        btnSubmitClick.setOnClickListener(null);
        btnSubmitClick = null;
        tvProtocolClick.setOnClickListener(null);
        tvProtocolClick = null;
    }
}
