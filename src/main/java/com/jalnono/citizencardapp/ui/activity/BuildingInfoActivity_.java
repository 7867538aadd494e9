/*
 * Wires BuildingInfoActivity to its layout. onCreate makes its own notifier current, runs the
 * injections (event bus and afterInject), calls the parent onCreate, restores the previous
 * notifier and then sets the layout. Setting the layout fires onViewChanged, which binds the title
 * view, calls afterView and then shows the under-construction title.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuildingInfoActivity_
        extends BuildingInfoActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    /**
     * Registers this activity with the current notifier, which onCreate has just made
     * injectHelper.
     */
    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        bus = Abus_.getInstance_(this);
        afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in injectHelper keeps this activity's registration off the notifier that was
        // current before.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Setting the layout after restoring the notifier triggers onViewChanged through
        // injectHelper.
        setContentView(R.layout.activity_building_info);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        afterView();
        // Must follow the assignment of titleText above, because it writes the title text.
        showUnderConstruction();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the title view is re-bound and reset whenever the content
        // changes.
        injectHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(((HasViews) this));
    }

}
