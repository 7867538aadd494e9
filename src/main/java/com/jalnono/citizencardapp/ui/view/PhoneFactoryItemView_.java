/*
 * Builds a grid cell from the item_grid_phone_factory layout and binds imageView and titleView.
 * The constructor registers this view on its own viewNotifier. create then calls onFinishInflate,
 * which inflates the layout once and fires the notifier so onViewChanged finds both children by
 * ID.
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

public final class PhoneFactoryItemView_ extends PhoneFactoryItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PhoneFactoryItemView_(Context context) {
        super(context);
        this.init();
    }

    /**
     * Use this rather than the constructor, because it is what triggers inflation here; without it
     * setItemView hits null fields.
     */
    public static PhoneFactoryItemView create(Context context) {
        PhoneFactoryItemView_ phoneFactoryItemView = new PhoneFactoryItemView_(context);
        phoneFactoryItemView.onFinishInflate();
        return phoneFactoryItemView;
    }

    private void init() {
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
            inflate(getContext(), R.layout.item_grid_phone_factory, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each ID must exist in item_grid_phone_factory; a missing one leaves its field null.
        this.imageView = (ImageView) hasViews.internalFindViewById(R.id.item_grid_phone_factory_Icon);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.item_grid_phone_factory_Title);
    }
}
