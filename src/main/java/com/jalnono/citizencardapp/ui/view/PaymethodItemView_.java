/*
 * Builds a payment-method row from view_item_paymethod, the same layout NFCPaymethodItemView_
 * uses, and binds it to this class's own field names. init, run from the constructor, registers
 * this view on its private viewNotifier. create calls onFinishInflate, which inflates the layout
 * once and fires that notifier so onViewChanged can look up each child by ID.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymethodItemView_ extends PaymethodItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PaymethodItemView_(Context context) {
        super(context);
        this.init();
    }

    /**
     * select, deselect and setItemView all touch views found in onViewChanged, so they work only
     * on rows made here or after onFinishInflate has run.
     */
    public static PaymethodItemView create(Context context) {
        PaymethodItemView_ paymethodItemView = new PaymethodItemView_(context);
        paymethodItemView.onFinishInflate();
        return paymethodItemView;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // Plain findViewById on this view. The unchecked generic return lets each assignment below
        // pick its type, with a cast that fails at runtime on a mismatch.
        return findViewById(viewId);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_item_paymethod, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.containerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.view_item_paymethod_container);
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.view_item_paymethod_iconView);
        // The field names differ from the layout IDs: nameView reads titleText, descView reads
        // subtitleText, extraLayout reads extraContainer and labelView reads hintText.
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.view_item_paymethod_titleText);
        this.descView = (TextView) hasViews.internalFindViewById(R.id.view_item_paymethod_subtitleText);
        this.radioButton = (RadioButton) hasViews.internalFindViewById(R.id.view_item_paymethod_radioButton);
        this.extraLayout = (LinearLayout) hasViews.internalFindViewById(R.id.view_item_paymethod_extraContainer);
        this.labelView = (TextView) hasViews.internalFindViewById(R.id.view_item_paymethod_hintText);
    }
}
