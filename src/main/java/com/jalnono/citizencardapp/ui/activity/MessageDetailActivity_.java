/*
 * Builds the message detail screen on MessageDetailActivity. init_ injects the bus and reads the
 * extras before super.onCreate, and setting the layout binds the title and detail views. It also
 * moves work between threads: requestDetail runs on BackgroundExecutor and showDetail is posted to
 * the UI thread. The response handling can therefore call showDetail from any thread while the
 * TextView update still happens on the main thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageDetailActivity_ extends MessageDetailActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        // readExtras runs here, before super.onCreate, so messageId is set before the first
        // onResume triggers a request.
        readExtras();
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
        detailView = (TextView) hasViews.internalFindViewById(R.id.msg_detail_message);
        afterView();
        // setTitle writes to titleView, so it has to come after the lookups above.
        setTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showDetail(final String detailJson) {
        // Posting to the UI thread lets showDetail be called from the network callback while the
        // text change still runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MessageDetailActivity_.super.showDetail(detailJson);
            }

        }
        , 0);
    }

    @Override
    public void requestDetail() {
        // The request runs off the main thread; any Throwable is handed to the default
        // uncaught-exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MessageDetailActivity_.super.requestDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
