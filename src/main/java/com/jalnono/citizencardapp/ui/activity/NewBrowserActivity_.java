/*
 * Binds NewBrowserActivity's annotated views, click handler and setup methods at fixed points of
 * the activity lifecycle. onCreate makes this instance's notifier current, runs injection (which
 * reads the url) and then restores the previous notifier. setContentView then fires onViewChanged,
 * which looks up the views, attaches the back button listener and calls setTitleAndLoad. Every
 * setContentView overload repeats that binding.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewBrowserActivity_
    extends NewBrowserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered inside injectDependencies goes into whichever notifier is
        // current. This swap makes it land in this activity's own notifier, and the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_browser);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        bus = Abus_.getInstance_(this);
        afterInject();
        // The url is read here, before setContentView, so it is ready when onViewChanged calls
        // setTitleAndLoad.
        loadUrlFromIntent();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.commons_ll_show_webview));
        View view_header_left_btn = hasViews.internalFindViewById(R.id.header_left_btn);
        // If the layout has no header button, no listener is attached and goBackOrFinish is never
        // triggered by a click.
        if (view_header_left_btn!= null) {
            view_header_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBackOrFinish();
                }

            });
        }
        // Setup runs last, after every view field is assigned, because setTitleAndLoad writes to
        // titleView and container.
        afterView();
        setTitleAndLoad();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked, so a view of the wrong type surfaces as a ClassCastException at
        // the caller's assignment rather than here.
        return ((T)findViewById(id));
    }

}
