/*
 * Binds AiPayDebugActivity's btn field and sends its clicks through a debouncing listener to
 * onClicks(). unbind() clears the field and the listener, and throws if it is called a second
 * time.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class AiPayDebugActivity_ViewBinding implements Unbinder {
    private AiPayDebugActivity target;

    private View btnView;

    public AiPayDebugActivity_ViewBinding(AiPayDebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AiPayDebugActivity_ViewBinding(final AiPayDebugActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup supplies both the field and the click target, so a layout without
        // this id fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClicks'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AiPayDebugActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
