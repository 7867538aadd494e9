/*
 * Builds a phone-info row by inflating view_phone_info_item into this view and binding infoView
 * from it. The constructor registers the view as a listener on its own notifier. onFinishInflate
 * inflates the layout once and fires that notifier, which calls back onViewChanged to look up the
 * text view. create runs onFinishInflate at once, so the field is set before the caller gets the
 * view.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneInfoItemView_ extends PhoneInfoItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps onFinishInflate from inflating twice when both create and the framework call it.
     */
    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    public static PhoneInfoItemView create(Context context) {
        PhoneInfoItemView_ view = new PhoneInfoItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public PhoneInfoItemView_(Context context) {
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
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_phone_info_item, this);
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
        infoView = (TextView) hasViews.internalFindViewById(R.id.phone_info_text);
    }

}
