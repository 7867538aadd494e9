/*
 * Builds a withdrawal history row by inflating view_withdraw_history_item into this view and
 * binding the five text views that setItemView fills. The constructor registers the view on its
 * own notifier and restores the shared current one. The first onFinishInflate inflates the layout
 * and notifies, which runs onViewChanged to look each widget up by id. Until then every field is
 * null.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawHistoryItemView_ extends WithdrawHistoryItemView
    implements HasViews, OnViewChangedListener {

    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    /**
     * Construction inflates nothing; onFinishInflate must run before setItemView is used.
     */
    public WithdrawHistoryItemView_(Context context) {
        super(context);
        initialized = false;
        viewNotifier = new OnViewChangedNotifier();
        init();
    }

    private void init() {
        // This view's notifier is current only for the registration, so the listener is stored
        // there and not on another view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Repeat calls skip inflation so the layout's children are not added twice.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_withdraw_history_item, this);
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
        titleView = (TextView) hasViews.internalFindViewById(R.id.withdraw_history_title);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.withdraw_history_subtitle);
        amountView = (TextView) hasViews.internalFindViewById(R.id.withdraw_history_amount);
        timeView = (TextView) hasViews.internalFindViewById(R.id.withdraw_history_time);
        // An id absent from the layout leaves its field null; setItemView would then throw
        // NullPointerException on it.
        statusView = (TextView) hasViews.internalFindViewById(R.id.withdraw_history_status);
    }

}
