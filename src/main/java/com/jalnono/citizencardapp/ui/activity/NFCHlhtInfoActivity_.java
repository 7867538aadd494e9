/*
 * Adds view binding and thread dispatch around its parent activity for the NFC info screen.
 * onCreate makes this instance's view-change notifier current while init_ registers the activity
 * with it and injects the bus, then restores the previous notifier after super.onCreate. The later
 * setContentView fires that notifier, so onViewChanged binds the views and runs the setup calls
 * only once the layout exists. onModelListReceived is forwarded to the parent on the UI thread,
 * and requestPhoneList runs on a background thread.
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

public final class NFCHlhtInfoActivity_ extends NFCHlhtInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap must come
        // before init_, or the listener would be added to another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged and so onViewChanged, which depends on the
        // registration done in init_.
        setContentView(R.layout.activity_nfc_hlht_info);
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
        titleText = ((TextView) hasViews.internalFindViewById(R.id.titleText));
        {
            View view = hasViews.internalFindViewById(R.id.startLoadingButton);
            // The click handler is attached only when the layout contains this button; if it does
            // not, nothing is bound and no error is raised.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onStartLoading();
                    }

                });
            }
        }
        // These run after titleText and the button are bound, so they can rely on both.
        afterView();
        showTitle();
        initNfcAdapter();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onModelListReceived(final String hlhtJson) {
        // 在 UI 线程执行，不延迟
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                NFCHlhtInfoActivity_.super.onModelListReceived(hlhtJson);
            }
        }, 0);
    }

    @Override
    public void requestPhoneList() {
        // 在后台线程执行
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NFCHlhtInfoActivity_.super.requestPhoneList();
                } catch (Throwable e) {
                    // Any exception thrown by the parent's request is handed to the default
                    // uncaught-exception handler instead of ending silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
