/*
 * Provides the injection, view binding and thread dispatch for the NFC phone list screen defined
 * in its parent. onCreate runs init_ while this instance's view-change notifier is current, so
 * registration, bus and adapter injection, afterInject and initLists all finish before
 * super.onCreate and before the layout is set. Setting the layout fires onViewChanged, which binds
 * the title and both list views before it calls initViews. fetchFactories and fetchModels run on a
 * background thread, while showFactories and showModels are posted to the UI thread. As a result,
 * the HTTP requests are sent from a worker and the list updates happen on the main thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.PhoneFactoryAdapterBuilder;
import com.jalnono.citizencardapp.ui.adapter.PhoneInfoAdapterBuilder;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NFCPhoneListActivity_ extends NFCPhoneListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets registerOnViewChangedListener in init_ attach to it.
        // The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the adapters and lists must already exist
        // at this point.
        setContentView(R.layout.activity_nfc_phone_list);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titleText));
        factoryListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.phoneFactoryList));
        phoneListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.phoneModelList));
        // initViews runs only after the three view fields are assigned, because it configures
        // those views and starts loading into them right away.
        afterView();
        initViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        // The adapters are built before the layout is set, so initViews can hand them to the list
        // views.
        factoryAdapter = PhoneFactoryAdapterBuilder.getInstance(this);
        phoneAdapter = PhoneInfoAdapterBuilder.getInstance(this);
        afterInject();
        // initLists runs after afterInject, so factories and phones do not exist yet while
        // afterInject runs.
        initLists();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showFactories(final String resbody) {
        // 在 UI 线程执行，不延迟
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Posting with delay 0 keeps the adapter and list changes on the UI thread even
                // when this is called from another thread.
                NFCPhoneListActivity_.super.showFactories(resbody);
            }
        }, 0);
    }

    @Override
    public void fetchModels(final String factoryId) {
        // 在后台线程执行
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NFCPhoneListActivity_.super.fetchModels(factoryId);
                } catch (Throwable e) {
                    // Any exception from preparing or sending the request is handed to the default
                    // uncaught-exception handler instead of ending silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showModels(final String resbody) {
        // 在 UI 线程执行，不延迟
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                NFCPhoneListActivity_.super.showModels(resbody);
            }
        }, 0);
    }

    @Override
    public void fetchFactories() {
        // 在后台线程执行
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NFCPhoneListActivity_.super.fetchFactories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
