/*
 * Wires AccountActivity to its layout. onCreate makes viewInjector the current notifier, registers
 * this activity with it, injects the bus and runs afterInject. Setting the content view then
 * triggers onViewChanged, which binds the title, attaches the row click handlers and runs
 * afterView and setTitleText.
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

public final class AccountActivity_ extends AccountActivity implements HasViews, OnViewChangedListener {
    /**
     * Receives the listener registered in injectDependencies and is notified by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.bus = Abus_.getInstance_(this);
        this.afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in injectDependencies only reaches viewInjector because it is made
        // current first; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
        // Runs last, so views are bound only after injection; the override below turns this into
        // an onViewChanged call.
        this.setContentView(R.layout.activity_home_account);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_first_option = hasViews.internalFindViewById(R.id.rl_first_option);
        View view_second_option = hasViews.internalFindViewById(R.id.rl_second_option);
        // Click handlers are attached only when the layout contains the row; a missing row is
        // skipped without error.
        if (view_first_option != null) {
            view_first_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountActivity_.this.onFirstOptionClick();
                }
            });
        }
        if (view_second_option != null) {
            view_second_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountActivity_.this.onSecondOptionClick();
                }
            });
        }
        this.afterView();
        // Depends on titleView, so it must come after the lookup above.
        this.setTitleText();
    }

    /**
     * Each overload notifies viewInjector, so setting the content again re-binds views,
     * re-attaches listeners and re-runs afterView and setTitleText.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }
}
