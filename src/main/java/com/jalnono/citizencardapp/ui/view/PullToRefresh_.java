/*
 * Builds the pull-to-refresh container by inflating view_pull_to_refresh into itself and binding
 * the list view from it. Construction only registers this view on its own notifier. The first
 * onFinishInflate inflates and notifies, which triggers onViewChanged to fill pullToRefresh.
 * create calls onFinishInflate, so getPull_to_refresh returns the bound list from then on.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PullToRefresh_ extends PullToRefresh
    implements HasViews, OnViewChangedListener {

    private boolean initialized;
    private final OnViewChangedNotifier viewNotifier;

    public static PullToRefresh create(Context context) {
        PullToRefresh_ view = new PullToRefresh_(context);
        view.onFinishInflate();
        return view;
    }

    public PullToRefresh_(Context context) {
        super(context);
        initialized = false;
        viewNotifier = new OnViewChangedNotifier();
        init();
    }

    private void init() {
        // Makes this view's notifier the current one so the registration below lands on it, then
        // puts back whatever was current so other views' registrations are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // A second call skips this block; without the flag the layout's children would be added to
        // this view again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_pull_to_refresh, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatch surfaces as ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullToRefresh = (PullToRefreshListView) hasViews.internalFindViewById(R.id.pull_to_refresh_list);
    }

}
