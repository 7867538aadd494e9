/*
 * Builds a NetworkItemView row from the item_networks layout and binds the image, title, info and
 * distance views that setItemView fills. Construction registers this view as a listener on its
 * private viewNotifier. onFinishInflate then inflates the layout a single time and fires that
 * notifier, which runs onViewChanged to look up each child by ID.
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

public final class NetworkItemView_ extends NetworkItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NetworkItemView_(Context context) {
        super(context);
        this.init();
    }

    /**
     * This is the only path here that runs onFinishInflate, so use it instead of the constructor;
     * otherwise the four view fields remain null.
     */
    public static NetworkItemView create(Context context) {
        NetworkItemView_ networkItemView = new NetworkItemView_(context);
        networkItemView.onFinishInflate();
        return networkItemView;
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
            // Inflating with this as root attaches the layout's views under this view, which is
            // where findViewById in onViewChanged searches.
            inflate(getContext(), R.layout.item_networks, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.imageView = (ImageView) hasViews.internalFindViewById(R.id.item_networks_iconView);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.item_networks_titleView);
        this.infoView = (TextView) hasViews.internalFindViewById(R.id.item_networks_infoView);
        this.distanceView = (TextView) hasViews.internalFindViewById(R.id.item_networks_distanceView);
    }
}
