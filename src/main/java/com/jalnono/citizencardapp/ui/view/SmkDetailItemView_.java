/*
 * Builds a card transaction row by inflating view_smk_detail_item into this view and binding the
 * six widgets that setItemView writes to. The constructor registers the view as a listener on its
 * own notifier, leaving the shared current notifier as it was. The first onFinishInflate inflates
 * the layout and notifies, and onViewChanged then looks up each widget by id. create runs that
 * step before returning, so the row can be filled at once; calling setItemView earlier would meet
 * null fields.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmkDetailItemView_ extends SmkDetailItemView
    implements HasViews, OnViewChangedListener {

    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    public static SmkDetailItemView create(Context context) {
        SmkDetailItemView_ view = new SmkDetailItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public SmkDetailItemView_(Context context) {
        super(context);
        initialized = false;
        viewNotifier = new OnViewChangedNotifier();
        init();
    }

    private void init() {
        // Swaps in this view's notifier only for the registration, then restores the previous one
        // so other views are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeat calls skip inflation, which would otherwise add the layout's
        // children a second time.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_smk_detail_item, this);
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
        dateTimeView = (TextView) hasViews.internalFindViewById(R.id.smk_detail_time);
        addressView = (TextView) hasViews.internalFindViewById(R.id.smk_detail_address);
        tradeTypeView = (TextView) hasViews.internalFindViewById(R.id.smk_detail_trade_type);
        amountView = (TextView) hasViews.internalFindViewById(R.id.smk_detail_amount);
        beforeAmountView = (TextView) hasViews.internalFindViewById(R.id.smk_detail_before_amount);
        // The layout is bound as well as the text inside it because setItemView hides the whole
        // before-amount block when that value is empty.
        beforeAmountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.smk_detail_before_amount_layout);
    }

}
