/*
 * Binds the views of AccountApplyActivity's layout into the activity's fields and sends every
 * click to its onViewClicked method, then undoes both in unbind. Each lookup goes through
 * Utils.findRequiredView, which throws an IllegalStateException naming the field when an id is
 * absent, so the activity's content view must already be in place. Utils.castView throws the same
 * way when a view has a different type. The seven clickable views are kept in private fields so
 * unbind can detach their listeners. After unbind the target field is null, and a second unbind
 * throws.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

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

/**
 * Holds the activity being bound. unbind sets it to null, which is how a repeated unbind is
 * detected.
 */
public class AccountApplyActivity_ViewBinding implements Unbinder {
    private AccountApplyActivity target;

    /**
     * Clickable views kept only so unbind can clear their listeners. Five of them also back
     * activity fields, while the back and recoder views are held here alone.
     */
    private View view2131297693;
    private View view2131296435;
    private View view2131296419;
    private View view2131296422;
    private View view2131297764;
    private View view2131296388;
    private View view2131297213;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public AccountApplyActivity_ViewBinding(AccountApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view to search. target is final because each listener created here
     * captures it.
     */
    public AccountApplyActivity_ViewBinding(final AccountApplyActivity target, View source) {
        this.target = target;

        target.tv_bank_title = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tv_bank_title'", TextView.class);
        // The quoted description only feeds the error message thrown when the id is missing or the
        // view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'mTvSelectBank' and method 'onViewClicked'");
        target.mTvSelectBank = Utils.castView(view, R.id.tv_select_bank, "field 'mTvSelectBank'", TextView.class);
        view2131297693 = view;
        // Every listener passes the tapped view to the same onViewClicked, so that method has to
        // tell the seven sources apart by the view it receives. DebouncingOnClickListener
        // suppresses rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_no, "field 'mEdtBankNo'", EditText.class);
        target.mEdtInsureBankNo = Utils.findRequiredViewAsType(source, R.id.edt_insure_bank_no, "field 'mEdtInsureBankNo'", EditText.class);
        target.mEdtOutBalance = Utils.findRequiredViewAsType(source, R.id.edt_out_balance, "field 'mEdtOutBalance'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
        target.mBtnGetCode = Utils.castView(view1, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        view2131296435 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClicked'");
        target.mBtnApply = Utils.castView(view2, R.id.btn_apply, "field 'mBtnApply'", Button.class);
        view2131296419 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_atuoapply, "field 'mBtnAutoApply' and method 'onViewClicked'");
        target.mBtnAutoApply = Utils.castView(view3, R.id.btn_atuoapply, "field 'mBtnAutoApply'", Button.class);
        view2131296422 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox is bound without a listener, so the activity sees its state only when it
        // reads the field. The text view bound next is the one with a click handler.
        target.mChkAutoApply = Utils.findRequiredViewAsType(source, R.id.checkbox_autoapply, "field 'mChkAutoApply'", CheckBox.class);
        View view4 = Utils.findRequiredView(source, R.id.txt_autoapply, "field 'mTvAutoApply' and method 'onViewClicked'");
        target.mTvAutoApply = Utils.castView(view4, R.id.txt_autoapply, "field 'mTvAutoApply'", TextView.class);
        view2131297764 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers bound as fields only, with no click handling.
        target.ll_haveapply = Utils.findRequiredViewAsType(source, R.id.ll_haveapply, "field 'll_haveapply'", LinearLayout.class);
        target.ll_atuoapply = Utils.findRequiredViewAsType(source, R.id.ll_atuoapply, "field 'll_atuoapply'", LinearLayout.class);
        // back and recoder are bound for clicks only, and the activity gets no field for them.
        View view5 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296388 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.recoder, "method 'onViewClicked'");
        view2131297213 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing it, so the fields below can still be reset.
        AccountApplyActivity target = this.target;
        // Because the field is cleared right after this check, any second call fails here rather
        // than on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released even while the activity object
        // lives on.
        target.tv_bank_title = null;
        target.mTvSelectBank = null;
        target.mEdtBankNo = null;
        target.mEdtInsureBankNo = null;
        target.mEdtOutBalance = null;
        target.mEdtPhone = null;
        target.mEdtSmsCode = null;
        target.mTvBalance = null;
        target.mBtnGetCode = null;
        target.mBtnApply = null;
        target.mBtnAutoApply = null;
        target.mChkAutoApply = null;
        target.mTvAutoApply = null;
        target.ll_haveapply = null;
        target.ll_atuoapply = null;

        // Removing each listener drops the activity reference it captured, and the stored view is
        // then nulled too.
        view2131297693.setOnClickListener(null);
        view2131297693 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131297764.setOnClickListener(null);
        view2131297764 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131297213.setOnClickListener(null);
        view2131297213 = null;
    }
}
