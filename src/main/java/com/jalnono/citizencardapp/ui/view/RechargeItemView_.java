/*
 * Builds a recharge tile by inflating view_recharge_item into this view and binding its label. The
 * constructor registers the view on its own notifier, and the first onFinishInflate inflates the
 * layout and notifies, which runs onViewChanged to look up the label. Until that happens
 * applySelected, setToDefault and setItemView would hit a null label; create runs onFinishInflate
 * before returning.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeItemView_ extends RechargeItemView
    implements HasViews, OnViewChangedListener {

    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    public static RechargeItemView create(Context context) {
        RechargeItemView_ view = new RechargeItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public RechargeItemView_(Context context) {
        super(context);
        initialized = false;
        viewNotifier = new OnViewChangedNotifier();
        init();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added twice when onFinishInflate is called again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_recharge_item, this);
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
        label = (TextView) hasViews.internalFindViewById(R.id.recharge_item_label);
    }

}
