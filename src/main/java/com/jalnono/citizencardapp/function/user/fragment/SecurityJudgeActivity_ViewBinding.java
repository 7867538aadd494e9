/*
 * Connects a SecurityJudgeActivity to its views. The toolbar and the certificate field are only
 * looked up, while the cancel and confirm texts also send their clicks to the activity's
 * onViewClicked(View). unbind() clears all of it, once.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SecurityJudgeActivity_ViewBinding implements Unbinder {
    private SecurityJudgeActivity target;

    private View tvCancelClick;
    private View tvConfirmClick;

    /**
     * Uses the window's decor view as the root, so it has to run after the activity's layout has
     * been set, or the required lookups throw.
     */
    public SecurityJudgeActivity_ViewBinding(SecurityJudgeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityJudgeActivity_ViewBinding(SecurityJudgeActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an IllegalStateException naming the field when an id is missing or
        // the view has another type.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mEdtCertNo = Utils.findRequiredViewAsType(source, R.id.edt_cert_no, "field 'mEdtCertNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelClick = view;
        // Clicks go through ButterKnife's debouncing listener to the captured target parameter,
        // which unbind() cannot clear; removing the listener is what stops them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityJudgeActivity target = this.target;
        // Nulling target first makes a repeated unbind() throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mEdtCertNo = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        tvCancelClick.setOnClickListener(null);
        tvCancelClick = null;
        tvConfirmClick.setOnClickListener(null);
        tvConfirmClick = null;
    }
}
