/*
 * Subclass that supplies the activity's collaborators and threading. It injects the adapters
 * before the base onCreate and runs initData(), then binds the views once setContentView reports
 * that the content has changed, and then calls setup(). Request methods are moved onto a
 * background executor, and the two load callbacks are posted back to the UI thread, so network
 * work and list updates run on separate threads.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.DictAdapterFactory;
import com.jalnono.citizencardapp.ui.adapter.NetworkAdapterFactory;
import com.yyydjk.library.DropDownMenu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardNetWorkActivity_ extends CardNetWorkActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so the adapters exist before initData() and before any view code
     * uses them.
     */
    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        networkAdapter = NetworkAdapterFactory.getInstance(this);
        networkTypeAdapter = DictAdapterFactory.getInstance(this);
        areaAdapter = DictAdapterFactory.getInstance(this);
        serviceTypeAdapter = DictAdapterFactory.getInstance(this);
        afterInject();
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onDictsLoaded(final String json, final boolean fromCache) {
        // Posting to the UI thread lets the background request callbacks safely update the
        // adapters and views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CardNetWorkActivity_.super.onDictsLoaded(json, fromCache);
            }
        }, 0);
    }

    @Override
    public void onNetworksLoaded(final String json) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CardNetWorkActivity_.super.onNetworksLoaded(json);
            }
        }, 0);
    }

    @Override
    public void requestDicts() {
        // Any throwable is passed to the default uncaught-exception handler, so failures on the
        // background thread are still reported.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CardNetWorkActivity_.super.requestDicts();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void requestNetworks() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CardNetWorkActivity_.super.requestNetworks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier only for the duration of the base onCreate, then
        // restores the previous one so other components are unaffected.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        this.initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout triggers onViewChanged(), which binds the views and runs setup(); the
        // view work in this activity depends on that happening.
        this.setContentView(R.layout.activity_card_network);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before afterView() and setup(), because both of those read
        // titleText, dropDownMenu and searchView.
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.title_text);
        this.dropDownMenu = (DropDownMenu) hasViews.internalFindViewById(R.id.network_drop_down_menu);
        this.searchView = (SearchView) hasViews.internalFindViewById(R.id.network_search_view);
        this.afterView();
        this.setup();
    }

    /**
     * All three setContentView overloads notify the listener after setting the content, so the
     * views are bound whichever overload is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedHelper.notifyViewChanged(this);
    }
}
