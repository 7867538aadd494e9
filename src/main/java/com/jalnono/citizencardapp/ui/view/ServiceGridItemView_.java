/*
 * Builds a service grid cell by inflating view_service_grid_item into this view and binding icon
 * and label from it. Construction only registers the view on its own notifier. The first
 * onFinishInflate inflates and fires that notifier, which calls onViewChanged to look up both
 * widgets. create runs onFinishInflate before returning, so setItemView can be called on its
 * result straight away.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceGridItemView_ extends ServiceGridItemView
    implements HasViews, OnViewChangedListener {

    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    public static ServiceGridItemView create(Context context) {
        ServiceGridItemView_ view = new ServiceGridItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public ServiceGridItemView_(Context context) {
        super(context);
        initialized = false;
        viewNotifier = new OnViewChangedNotifier();
        init();
    }

    private void init() {
        // Temporarily makes this view's notifier the current one so the listener registration goes
        // into it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen only on the first call; later calls just reach the
        // superclass.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_service_grid_item, this);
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
        // An id missing from the layout leaves its field null; a widget of another type throws
        // ClassCastException here.
        icon = (ImageView) hasViews.internalFindViewById(R.id.service_grid_icon);
        label = (TextView) hasViews.internalFindViewById(R.id.service_grid_label);
    }

}
