/*
 * Subclasses BankCardListActivity to inject the bus and the card adapter, create the card list,
 * bind the title, list and add button, and run the list request off the UI thread. onCreate
 * registers the listener on its own notifier, restores the previous one after super.onCreate, and
 * sets the layout. Setting the layout triggers onViewChanged and, through it, initViews and the
 * first load. requestCardList becomes a background task and onCardsLoaded is posted to the UI
 * thread, and each delegates to the parent.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.BankCardAdapterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCardListActivity_
    extends BankCardListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bank_card_list);
    }

    /**
     * adapter and cardList are both set here, before the layout. initViews, which runs once the
     * layout is set, attaches the adapter and starts a load that clears cardList.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = BankCardAdapterFactory.getInstance(this);
        afterInject();
        initCardList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        listView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.pull_refresh_list));
        View view_task = hasViews.internalFindViewById(R.id.btn_add);
        if (view_task!= null) {
            view_task.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAddCardClick();
                }

            });
        }
        afterView();
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onCardsLoaded(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BankCardListActivity_.super.onCardsLoaded(result);
            }

        }
        , 0);
    }

    @Override
    public void requestCardList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BankCardListActivity_.super.requestCardList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
