/*
 * Wires AccountSmkActivity to its layout and threads. onCreate makes viewInjector current,
 * registers this activity with it, injects the bus and runs afterInject and init before
 * super.onCreate, so the calendars exist before any view code runs. Setting the content view then
 * triggers onViewChanged, which binds every widget, attaches the click handlers and runs afterView
 * and initPickers. requestCards is run as a BackgroundExecutor task, and populateCards is posted
 * to the UI thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSmkActivity_ extends AccountSmkActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.bus = Abus_.getInstance_(this);
        this.afterInject();
        // init has to run here, before setContentView, because initPickers reads the calendars
        // that init creates.
        this.init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void populateCards(final String response) {
        // populateCards changes the spinner and its adapter, so it is posted to the UI thread with
        // no delay; this call returns before the list is updated.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AccountSmkActivity_.super.populateCards(response);
            }
        }, 0);
    }

    @Override
    public void requestCards() {
        // Runs the request setup as a background task; any throwable is handed to the default
        // uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AccountSmkActivity_.super.requestCards();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewInjector current lets the registration in injectDependencies attach to it;
        // the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
        this.setContentView(R.layout.activity_account_smk);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // cardSpinner must be bound before populateCards can set its adapter; the card request
        // only starts in onResume, which comes after this.
        this.cardSpinner = ((Spinner) hasViews.internalFindViewById(R.id.sp_account));
        this.mainCardRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbtn_main_card));
        this.subCardRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbtn_sub_card));
        this.startDateView = ((TextView) hasViews.internalFindViewById(R.id.tv_start_date));
        this.endDateView = ((TextView) hasViews.internalFindViewById(R.id.tv_end_date));
        this.queryButton = ((Button) hasViews.internalFindViewById(R.id.btn_query));
        View view_main_card = hasViews.internalFindViewById(R.id.rl_main_card);
        View view_sub_card = hasViews.internalFindViewById(R.id.rl_sub_card);
        // Each click handler is attached only when its view exists in the layout; a missing view
        // leaves that action unreachable, without an error.
        if (this.startDateView != null) {
            this.startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountSmkActivity_.this.showStartPicker();
                }
            });
        }
        if (this.endDateView != null) {
            this.endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountSmkActivity_.this.showEndPicker();
                }
            });
        }
        if (view_main_card != null) {
            view_main_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountSmkActivity_.this.selectMainCard();
                }
            });
        }
        if (view_sub_card != null) {
            view_sub_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountSmkActivity_.this.selectSubCard();
                }
            });
        }
        if (this.queryButton != null) {
            this.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountSmkActivity_.this.submitQuery();
                }
            });
        }
        this.afterView();
        // initPickers needs the title and date views bound above and the calendars from init, so
        // it runs last.
        this.initPickers();
    }

    /**
     * Every overload notifies viewInjector, so setting the content again repeats all bindings and
     * rebuilds both pickers.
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
