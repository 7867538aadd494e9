/*
 * Connects AfterHospitalActivity's bound fields to views in its layout and routes btn_open clicks
 * to its click() method, and unbind() undoes this. Every lookup is required, so a layout missing
 * any of these ids fails at bind time.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AfterHospitalActivity_ViewBinding implements Unbinder {
    private AfterHospitalActivity target;

    private View btnZfopenView;

    public AfterHospitalActivity_ViewBinding(AfterHospitalActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public AfterHospitalActivity_ViewBinding(final AfterHospitalActivity target, View source) {
        this.target = target;

        View view;
        target.checkIsRead = Utils.findRequiredViewAsType(source, R.id.check_isread, "field 'checkIsRead'", CheckBox.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        // One lookup serves both the btnZfopen field and the click listener, and the view is kept
        // so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnZfopen' and method 'click'");
        target.btnZfopen = Utils.castView(view, R.id.btn_open, "field 'btnZfopen'", Button.class);
        btnZfopenView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.hos_webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        AfterHospitalActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkIsRead = null;
        target.mToolBar = null;
        target.btnZfopen = null;
        target.llCheck = null;
        target.webView = null;

        btnZfopenView.setOnClickListener(null);
        btnZfopenView = null;
    }
}
