/*
 * Concrete HomeAdItemView that inflates view_home_ad_item and binds the title and image views.
 * create builds and inflates an instance in one step by calling onFinishInflate. The fields are
 * filled by onViewChanged, which is reached through the notifier the constructor registers with.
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

public final class HomeAdItemView_
        extends HomeAdItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Inflation happens only once; later onFinishInflate calls go straight to the parent.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeAdItemView_(Context context) {
        super(context);
        init_();
    }

    public static HomeAdItemView create(Context context) {
        HomeAdItemView_ instance = new HomeAdItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This instance's notifier is made the static current one for the registration call, so
        // the registration goes to it. The earlier notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_home_ad_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleText is bound to the adTitleText id.
        titleText = ((TextView)hasViews.internalFindViewById(R.id.adTitleText));
        imageView = ((ImageView)hasViews.internalFindViewById(R.id.imageView));
    }
}
