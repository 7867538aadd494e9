/*
 * Builds a payment-method row from the view_item_paymethod layout and fills the inherited view
 * fields from it. The constructor runs init, which registers this object as a listener on its own
 * viewNotifier. create then calls onFinishInflate, which inflates the layout into this view once
 * and fires that notifier so onViewChanged can look up each child by ID. The fields stay null
 * until that sequence has run, so instances should come from create rather than the bare
 * constructor.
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

public final class NFCPaymethodItemView_ extends NFCPaymethodItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards so that a second onFinishInflate call does not add a second copy of the layout's
     * children.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NFCPaymethodItemView_(Context context) {
        super(context);
        this.init();
    }

    public static NFCPaymethodItemView create(Context context) {
        NFCPaymethodItemView_ nfcPaymethodItemView = new NFCPaymethodItemView_(context);
        nfcPaymethodItemView.onFinishInflate();
        return nfcPaymethodItemView;
    }

    private void init() {
        // Makes viewNotifier the current notifier just long enough to register this listener on
        // it, then restores whatever notifier was current before, so other views under
        // construction are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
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
        this.container = (RelativeLayout) hasViews.internalFindViewById(R.id.view_item_paymethod_container);
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.view_item_paymethod_iconView);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.view_item_paymethod_titleText);
        this.subtitleText = (TextView) hasViews.internalFindViewById(R.id.view_item_paymethod_subtitleText);
        this.radioButton = (RadioButton) hasViews.internalFindViewById(R.id.view_item_paymethod_radioButton);
        this.extraContainer = (LinearLayout) hasViews.internalFindViewById(R.id.view_item_paymethod_extraContainer);
        this.hintText = (TextView) hasViews.internalFindViewById(R.id.view_item_paymethod_hintText);
    }
}
