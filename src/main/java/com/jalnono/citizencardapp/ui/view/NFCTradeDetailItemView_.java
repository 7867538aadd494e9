/*
 * Builds a trade-detail row from the item_nfc_trade_detail layout and binds dateView, typeView and
 * amountView. init, run from the constructor, registers this view on its own viewNotifier. create
 * then calls onFinishInflate, which inflates the layout once, guarded by alreadyInflated, and
 * fires the notifier so onViewChanged finds the three TextViews by ID.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NFCTradeDetailItemView_ extends NFCTradeDetailItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NFCTradeDetailItemView_(Context context) {
        super(context);
        this.init();
    }

    public static NFCTradeDetailItemView create(Context context) {
        NFCTradeDetailItemView_ nfcTradeDetailItemView = new NFCTradeDetailItemView_(context);
        // A view made with new gets no onFinishInflate call from the framework, so create makes
        // that call here; without it the fields stay null and setItemView fails.
        nfcTradeDetailItemView.onFinishInflate();
        return nfcTradeDetailItemView;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // Lets the listener look up children of this view; the result is cast to whatever type the
        // caller assigns it to.
        return findViewById(viewId);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.item_nfc_trade_detail, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.dateView = (TextView) hasViews.internalFindViewById(R.id.item_nfc_trade_detail_dateView);
        this.typeView = (TextView) hasViews.internalFindViewById(R.id.item_nfc_trade_detail_typeView);
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.item_nfc_trade_detail_amountView);
    }
}
