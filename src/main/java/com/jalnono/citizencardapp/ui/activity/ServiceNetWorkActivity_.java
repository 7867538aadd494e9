/*
 * Wires up ServiceNetWorkActivity: it injects the bus and four adapters, runs init before the base
 * onCreate, binds the title, drop-down menu and search views once the layout is set, and then
 * calls initViews. It also changes threading: loadDictionaries and loadNetworks run their base
 * bodies on a background executor, while handleDictResponse and handleNetworkListResponse post
 * theirs to the UI thread. Network calls thus stay off the UI thread and adapter updates stay on
 * it.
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

public final class ServiceNetWorkActivity_ extends ServiceNetWorkActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams param) {
        super.setContentView(view, param);
        helper.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: injection, which registers this listener and calls init, happens under
        // this activity's notifier. Then the base onCreate runs and the old notifier is restored,
        // and only then does setContentView trigger onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        injectDependencies(bundle);  //自注入
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_servicenetwork);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.bus = Abus_.getInstance_(this);

        // All adapters are assigned before init and initViews, since initViews hands
        // networkAdapter to the list and the dictionary adapters to the drop-down lists.
        this.networkAdapter = NetworkAdapterFactory.getInstance_(this);
        this.typeAdapter = DictAdapterFactory.getInstance_(this);
        this.areaAdapter = DictAdapterFactory.getInstance_(this);
        this.serviceAdapter = DictAdapterFactory.getInstance_(this);
        this.afterInject();
        init();
    }

    @Override
    public void handleDictResponse(final String data, final boolean fromcache) {
        // Posted with no delay and an empty id, so the base body runs on the UI thread whether it
        // is called from a network callback or from initViews with cached data.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ServiceNetWorkActivity_.super.handleDictResponse(data, fromcache);
            }
        }, 0);

    }


    @Override
    public void handleNetworkListResponse(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ServiceNetWorkActivity_.super.handleNetworkListResponse(data);
            }
        }, 0);

    }

    @Override
    public void loadDictionaries() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ServiceNetWorkActivity_.super.loadDictionaries();
                } catch (Throwable e) {
                    // Any throwable from the request setup is passed to the default uncaught
                    // handler rather than being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadNetworks() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ServiceNetWorkActivity_.super.loadNetworks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.toolbar_title);
        this.dropDownMenu = (DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu);
        this.searchView = (android.widget.SearchView) hasViews.internalFindViewById(R.id.toolbar_search);
        // initViews runs last, after titleView, dropDownMenu and searchView are bound, because it
        // sets the title and configures the search view and the menu.
        this.afterView();
        this.initViews();
    }

}
