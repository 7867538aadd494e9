/*
 * Builds a wallet transaction row by inflating view_wallet_detail_item into this view and binding
 * its time, trade-type and amount text views. The constructor only registers the view as a
 * listener on its own notifier. When onFinishInflate first runs, the layout is inflated and the
 * notifier calls onViewChanged, which looks up the three widgets. setItemView must wait until
 * then, or it meets null fields.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletDetailItemView_ extends WalletDetailItemView
    implements HasViews, OnViewChangedListener {

    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    /**
     * Nothing is inflated here; the three fields stay null until onFinishInflate runs.
     */
    public WalletDetailItemView_(Context context) {
        super(context);
        initialized = false;
        viewNotifier = new OnViewChangedNotifier();
        init();
    }

    private void init() {
        // Makes this view's notifier current just long enough to register the listener, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time on a repeat call.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_wallet_detail_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dateTimeView = (TextView) hasViews.internalFindViewById(R.id.wallet_detail_time);
        tradeTypeView = (TextView) hasViews.internalFindViewById(R.id.wallet_detail_trade_type);
        amountView = (TextView) hasViews.internalFindViewById(R.id.wallet_detail_amount);
    }

}
