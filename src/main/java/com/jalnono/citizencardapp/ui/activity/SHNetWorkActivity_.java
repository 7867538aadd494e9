/*
 * Extends the merchant list activity to inject its adapters and event bus before the parent's
 * onCreate, then binds the title, drop-down menu and search view once the layout is set and runs
 * initPage. It also reroutes four methods: loadDictionary and appendMerchants are posted to the UI
 * thread, while requestDictionary and requestMerchants run on a background executor.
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
import com.jalnono.citizencardapp.ui.adapter.MerchantAdapterFactory;
import com.yyydjk.library.DropDownMenu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SHNetWorkActivity_
    extends SHNetWorkActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so listeners registered
        // there attach to this instance. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so views are bound and initPage runs only after
        // this line. initData has already run from init_.
        setContentView(R.layout.activity_shnet_work);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        merchantAdapter = MerchantAdapterFactory.getInstance(this);
        consumeAdapter = DictAdapterFactory.getInstance(this);
        areaAdapter = DictAdapterFactory.getInstance(this);
        merchantTypeAdapter = DictAdapterFactory.getInstance(this);
        // afterInject and initData run before the layout exists, so they must not touch the bound
        // views.
        afterInject();
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void loadDictionary(final String datastr, final boolean bCache) {
        // A delay of 0 posts the parent body to the UI thread without waiting, which lets network
        // callbacks call it from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SHNetWorkActivity_.super.loadDictionary(datastr, bCache);
            }

        }
        , 0);

    }

    @Override
    public void appendMerchants(final String datastr) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SHNetWorkActivity_.super.appendMerchants(datastr);
            }

        }
        , 0);

    }

    @Override
    public void requestDictionary() {
        // The parent's request code runs off the main thread. Any throwable is handed to the
        // default uncaught exception handler rather than being dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SHNetWorkActivity_.super.requestDictionary();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestMerchants() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SHNetWorkActivity_.super.requestMerchants();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView variants notify, so the views are rebound whichever one is
        // used.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id in the layout. afterView and initPage run next and can rely on
        // these fields.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        dropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        searchView = ((SearchView) hasViews.internalFindViewById(R.id.searchview));
        afterView();
        initPage();
    }

}
