/*
 * Builds a news row from the item_news layout and binds imageView, titleView and summaryView for
 * NewsItemView.setItemView. Construction registers this view on its own viewNotifier. create calls
 * onFinishInflate, which inflates the layout once and fires the notifier so onViewChanged finds
 * the children by ID.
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

public final class NewsItemView_ extends NewsItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate call, so a later call only reaches super and does not
     * inflate or bind again.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NewsItemView_(Context context) {
        super(context);
        this.init();
    }

    public static NewsItemView create(Context context) {
        NewsItemView_ newsItemView = new NewsItemView_(context);
        newsItemView.onFinishInflate();
        return newsItemView;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // The registration goes to the notifier that replaceNotifier has just made current, which
        // is this view's own viewNotifier, before the earlier one is put back.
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
            inflate(getContext(), R.layout.item_news, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.imageView = (ImageView) hasViews.internalFindViewById(R.id.item_news_imageView);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.item_news_titleView);
        this.summaryView = (TextView) hasViews.internalFindViewById(R.id.item_news_summaryView);
    }
}
