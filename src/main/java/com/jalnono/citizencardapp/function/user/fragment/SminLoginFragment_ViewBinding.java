/*
 * Binds a SminLoginFragment to its root view. The two EditText fields are only looked up, while
 * the login button and the apply-service text are kept and routed to onViewClicked(View). unbind()
 * clears the fields and the listeners, once.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class SminLoginFragment_ViewBinding implements Unbinder {
    private SminLoginFragment target;

    /**
     * Held only so unbind() can remove the two click listeners.
     */
    private View btnSloginClick;
    private View txtApplyservClick;

    /**
     * Every id must be present in source with the expected type, or the helpers throw an
     * IllegalStateException naming the field.
     */
    public SminLoginFragment_ViewBinding(SminLoginFragment target, View source) {
        this.target = target;

        View view;
        target.etxt_sccerno = Utils.findRequiredViewAsType(source, R.id.etxt_sccerno, "field 'etxt_sccerno'", EditText.class);
        target.etxt_ecpass = Utils.findRequiredViewAsType(source, R.id.etxt_ecpass, "field 'etxt_ecpass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sclogin, "field 'btnSclogin' and method 'onViewClicked'");
        target.btnSclogin = Utils.castView(view, R.id.btn_sclogin, "field 'btnSclogin'", Button.class);
        btnSloginClick = view;
        // Both listeners call the fragment's one onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_applyserv, "field 'txt_applyserv' and method 'onViewClicked'");
        target.txt_applyserv = Utils.castView(view, R.id.txt_applyserv, "field 'txt_applyserv'", TextView.class);
        txtApplyservClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SminLoginFragment target = this.target;
        // A second unbind() throws here, before any field changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etxt_sccerno = null;
        target.etxt_ecpass = null;
        target.btnSclogin = null;
        target.txt_applyserv = null;

        // Removing the listeners matters because they hold the target captured at construction,
        // which nulling the field does not affect.
        btnSloginClick.setOnClickListener(null);
        btnSloginClick = null;
        txtApplyservClick.setOnClickListener(null);
        txtApplyservClick = null;
    }
}
