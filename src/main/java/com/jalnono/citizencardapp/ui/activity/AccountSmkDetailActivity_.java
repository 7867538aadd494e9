/*
 * Connects AccountSmkDetailActivity to the AndroidAnnotations runtime: dependencies are injected
 * before onCreate runs, views are bound once the content view is set, and annotated methods are
 * moved to the right thread. While onCreate injects, this activity's OnViewChangedNotifier is made
 * current so the listener registration attaches to it, then the previous notifier is restored.
 * Setting the layout then fires onViewChanged, which looks up the views and starts setupListView.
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

/**
 * 流水详情
 *
 */
public final class AccountSmkDetailActivity_
    extends AccountSmkDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * The bus and adapter are assigned before afterInject and init, so the adapter already exists
     * when setupListView later binds it to the list.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = AccountAdapterFactory.create(this);
        afterInject();
        init();
    }

    @Override
    public<T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    @Override
    public void showBalance(final String content) {
        // Posts the parent's showBalance to the UI thread with no delay, since the HTTP callback
        // that calls it may run elsewhere.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountSmkDetailActivity_.super.showBalance(content);
            }

        }
        , 0L);
    }

    @Override
    public void appendRecords(final String content) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountSmkDetailActivity_.super.appendRecords(content);
            }

        }
        , 0L);
    }

    @Override
    public void requestBalance() {
        // The parent's request runs as a background task; any Throwable is passed to the default
        // uncaught-exception handler so it is not lost on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AccountSmkDetailActivity_.super.requestBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestRecords() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AccountSmkDetailActivity_.super.requestRecords();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener inside injectDependencies attaches to whichever notifier
        // is current, so viewHelper must be swapped in first.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Runs after super.onCreate; the setContentView override below then triggers
        // onViewChanged.
        setContentView(R.layout.activity_account_smk_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The empty-list text is bound to the layout's txt_title view.
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        listView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.listview));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.txt_balance));
        afterView();
        // setupListView and the loadData it calls use listView and emptyView, so they run only
        // after the lookups above.
        setupListView();
    }

    /**
     * Each setContentView overload notifies viewHelper, so views are rebound however the layout is
     * set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

}
