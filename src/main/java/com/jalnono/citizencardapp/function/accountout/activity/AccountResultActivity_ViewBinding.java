/*
 * Adds click handling to the back and back_home views of AccountResultActivity, routing both to
 * its onClick method, and removes those listeners in unbind. Nothing is written to fields of the
 * activity, so only the listeners need to be cleaned up.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class AccountResultActivity_ViewBinding implements Unbinder {
    private AccountResultActivity target;

    /**
     * Kept only so unbind can detach the listeners from these two views.
     */
    private View view7f090084;
    private View view7f090085;

    public AccountResultActivity_ViewBinding(AccountResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountResultActivity_ViewBinding(final AccountResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both views call the same onClick, so the activity has to tell them apart by the
                // id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_home, "method 'onClick'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException because target was already set to null.
        AccountResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
