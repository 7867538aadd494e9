/*
 * Builds the message list screen on MsgListActivity. init_ injects the bus and creates the adapter
 * through MessageAdapterFactory before init runs. Setting the layout binds the title, list and
 * switch views before afterView and setupViews. It also sets the threading for the base class:
 * requestMessages, querySubscription and sendSubscription run on BackgroundExecutor, while
 * showMessages, showSubscriptionState and setSwitchState are posted to the UI thread. The network
 * callbacks can therefore call the display methods from any thread while widget changes stay on
 * the main thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kyleduo.switchbutton.SwitchButton;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.MessageAdapterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MsgListActivity_ extends MsgListActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate and restored before
        // setContentView, which then binds the views and runs setupViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        // The adapter exists before init and before setupViews hands it to the list.
        adapter = MessageAdapterFactory.create(this);
        afterInject();
        // init runs after afterInject, so messages is ready before any view code or reply uses it.
        init();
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
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        listView = (PullToRefreshListView) hasViews.internalFindViewById(R.id.msg_list_lv);
        switchButton = (SwitchButton) hasViews.internalFindViewById(R.id.msg_subscription_btn);
        // afterView and setupViews use all three fields, so they run only after the lookups.
        afterView();
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void sendSubscription(final boolean sub) {
        // Each network method runs off the main thread; any Throwable is passed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MsgListActivity_.super.sendSubscription(sub);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showMessages(final String messagesJson) {
        // The display methods change widgets, so they are posted to the UI thread even when a
        // network callback calls them.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MsgListActivity_.super.showMessages(messagesJson);
            }

        }
        , 0);
    }

    @Override
    public void setSwitchState(final boolean state) {
        // Posting setSwitchState keeps raising ignoreSwitchEvent and flipping the switch together
        // in one UI-thread step.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MsgListActivity_.super.setSwitchState(state);
            }

        }
        , 0);
    }

    @Override
    public void showSubscriptionState(final String switchJson) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MsgListActivity_.super.showSubscriptionState(switchJson);
            }

        }
        , 0);
    }

    @Override
    public void requestMessages() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MsgListActivity_.super.requestMessages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void querySubscription() {
        // querySubscription runs in the background like the other two requests, so onResume
        // returns without waiting for the subscription reply.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MsgListActivity_.super.querySubscription();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
