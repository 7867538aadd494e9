/*
 * Wires the activity to its layout and moves its work onto the right threads. onCreate injects the
 * bus and adapter and calls init before the base onCreate, then sets the layout. That fires the
 * notifier callback, which binds the three views and calls afterView and setupPullRefresh, so the
 * data fields are ready before the first load. The request methods are pushed onto a background
 * executor, and the two show methods are posted back to the UI thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.AccountAdapterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountWalletDetailActivity_ extends AccountWalletDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is installed only for the injection step, so the listener
        // registration in initInjection attaches to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout reaches onViewChanged through the overridden setContentView, so views
        // are bound only after init has filled cardNo and the dates.
        setContentView(R.layout.activity_accountwallet_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload sends the same notification, so views are bound whichever
        // one is used.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are assigned before setupPullRefresh, which uses titleView and pullListView
        // and starts the first load.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        pullListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.plv_account_info));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        afterView();
        setupPullRefresh();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.bus = Abus_.getInstance_(this);
        this.adapter = AccountAdapterFactory.getInstance_(this);
        afterInject();
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void showBalance(final String result) {
        // Hands the call to the UI thread with no delay, so it can touch balanceView whichever
        // thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AccountWalletDetailActivity_.super.showBalance(result);
            }
        }, 0L);
    }

    @Override
    public void showAccountList(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AccountWalletDetailActivity_.super.showAccountList(result);
            }
        }, 0L);
    }

    @Override
    public void requestBalance() {
        // Runs the base request on a background executor; any throwable goes to the default
        // uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountWalletDetailActivity_.super.requestBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestAccountList() {
        // Works like requestBalance, so loadData returns at once and the two requests run
        // independently, in no fixed order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountWalletDetailActivity_.super.requestAccountList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
