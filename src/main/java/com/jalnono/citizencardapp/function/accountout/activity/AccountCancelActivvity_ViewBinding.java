/*
 * Binds the cancel screen's toolbar, reason field and submit button, and wires the button's taps
 * to submit through a debouncing listener. unbind clears the fields and the listener, and a second
 * unbind throws.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountCancelActivvity_ViewBinding implements Unbinder {
    private AccountCancelActivvity target;

    /**
     * The submit button, kept so unbind can remove its listener.
     */
    private View view2131296464;

    /**
     * Searches the window's decor view for every id.
     */
    public AccountCancelActivvity_ViewBinding(AccountCancelActivvity activvity) {
        this(activvity, activvity.getWindow().getDecorView());
    }

    public AccountCancelActivvity_ViewBinding(final AccountCancelActivvity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEdtReason'", EditText.class);
        // Throws an IllegalStateException naming mButton and submit if the id is missing.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButton' and method 'submit'");
        target.mButton = Utils.castView(view, R.id.btn_submit, "field 'mButton'", Button.class);
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        AccountCancelActivvity target = this.target;
        // target is nulled first, so a repeated call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mEdtReason = null;
        target.mButton = null;

        view2131296464.setOnClickListener(null);
        view2131296464 = null;
    }
}
