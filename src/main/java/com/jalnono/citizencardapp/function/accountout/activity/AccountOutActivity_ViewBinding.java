/*
 * Connects the account-out screen's views to fields on AccountOutActivity and sends taps on six of
 * them to that activity's click handlers, then undoes all of it in unbind. The two-argument
 * constructor looks up each id under the given root view. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has the wrong type, so the layout
 * must contain every id used here. Each clickable view is also kept in a field of this class so
 * unbind can detach its listener. unbind is meant to run once, and a second call throws
 * IllegalStateException.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;

public class AccountOutActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null is how a repeated unbind is
     * detected.
     */
    private AccountOutActivity target;

    /**
     * These six views are kept only so unbind can clear their click listeners; iv_back has no
     * field on the target and is reachable only through one of these.
     */
    private View view7f09025a;
    private View view7f09026f;
    private View view7f090501;
    private View view7f0900a9;
    private View view7f0900b9;
    private View view7f090249;

    public AccountOutActivity_ViewBinding(AccountOutActivity target) {
        // Searches the window's decor view, so views anywhere in the window are found; the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AccountOutActivity_ViewBinding(final AccountOutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_history, "field 'mIvSecond' and method 'onViewClicked'");
        target.mIvSecond = Utils.castView(view, R.id.iv_history, "field 'mIvSecond'", ImageView.class);
        view7f09025a = view;
        // DebouncingOnClickListener drops a rapid second tap, so onViewClicked does not run twice
        // for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views share onViewClicked, so the activity has to tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips, "field 'mIvDescription' and method 'onViewClicked'");
        target.mIvDescription = Utils.castView(view, R.id.iv_tips, "field 'mIvDescription'", ImageView.class);
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_no, "field 'mTvCardNo' and method 'onViewClicked'");
        target.mTvCardNo = Utils.castView(view, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound for display only and get no click listener.
        target.mTvLinkBalance = Utils.findRequiredViewAsType(source, R.id.tv_link_balance, "field 'mTvLinkBalance'", TextView.class);
        target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_car_balance, "field 'mTvCardBalance'", TextView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.nfc_charge_progress, "field 'mProgressView'", ChargeProgressView.class);
        view = Utils.findRequiredView(source, R.id.btn_car, "field 'mBtnCar' and method 'onViewClicked'");
        target.mBtnCar = Utils.castView(view, R.id.btn_car, "field 'mBtnCar'", Button.class);
        view7f0900a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_link, "field 'mBtnLink' and method 'onViewClicked'");
        target.mBtnLink = Utils.castView(view, R.id.btn_link, "field 'mBtnLink'", Button.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_state = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tv_card_state'", TextView.class);
        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
        target.txt_noread = Utils.findRequiredViewAsType(source, R.id.txt_noread, "field 'txt_noread'", TextView.class);
        target.rl_totalcount = Utils.findRequiredViewAsType(source, R.id.rl_totalcount, "field 'rl_totalcount'", RelativeLayout.class);

        // iv_back only gets a click listener; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a second
        // call fails at the null check.
        AccountOutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads these fields gets null.
        target.mIvSecond = null;
        target.mIvDescription = null;
        target.mTvCardNo = null;
        target.mTvLinkBalance = null;
        target.mTvCardBalance = null;
        target.mProgressView = null;
        target.mBtnCar = null;
        target.mBtnLink = null;
        target.tv_card_name = null;
        target.tv_card_state = null;
        target.tv_card_type = null;
        target.txt_noread = null;
        target.rl_totalcount = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold a reference to the activity.
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f090249.setOnClickListener(null);
        view7f090249 = null;
    }
}
