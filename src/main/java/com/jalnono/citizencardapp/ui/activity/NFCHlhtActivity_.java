/*
 * Binds views for NFCHlhtActivity and moves its calls between threads. onCreate runs init_ (bus,
 * afterInject, initNfc) before super.onCreate, then setContentView triggers onViewChanged. That
 * callback finds the views, wires the open button to startOpening, and calls afterView and then
 * showReadingUi. connectAndSendStart, sendFirstApdu, connectAndOpen and beginOpenFlow are queued
 * on BackgroundExecutor, while updateOpenStatus and the retry and error screens are posted to the
 * UI thread. The other methods, including the remaining card steps and showOpenSuccess, run on
 * whichever thread calls them.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import okio.ByteString;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NFCHlhtActivity_
    extends com.jalnono.citizencardapp.ui.activity.NFCHlhtActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; notifyViewChanged on it reaches onViewChanged after each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in while init_ and super.onCreate run, so the listener
        // registered in init_ attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after init_ has registered the listener, because the notification binds the
        // views that showReadingUi then uses.
        setContentView(R.layout.activity_nfc_hlht);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        initNfc();
    }

    /**
     * All three overloads notify, so the views are bound however the content is set.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Unchecked cast; the caller's expected type must match the view found.
     */
    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return ((T) findViewById(viewId));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; only openButton is null-checked
        // before use.
        loadingLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_layout));
        messageText = ((TextView) hasViews.internalFindViewById(R.id.message_text));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        openStatusText = ((TextView) hasViews.internalFindViewById(R.id.open_status_text));
        openButton = ((Button) hasViews.internalFindViewById(R.id.open_button));
        loadingImage = ((ImageView) hasViews.internalFindViewById(R.id.loading_image));
        if (openButton!= null) {
            openButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NFCHlhtActivity_.this.startOpening();
                }
            });
        }
        afterView();
        showReadingUi();
    }

    /**
     * Posted to the UI thread with an empty id and no delay, because the status read that calls it
     * runs on a background task.
     */
    @Override
    public void updateOpenStatus(final ByteString ret) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCHlhtActivity_.super.updateOpenStatus(ret);
            }
        }
        , 0);
    }

    /**
     * Task with an empty id, no delay and an empty serial; any Throwable is passed to the default
     * uncaught-exception handler.
     */
    @Override
    public void connectAndSendStart() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NFCHlhtActivity_.super.connectAndSendStart();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Already called from the background connect task, yet queued again here, so the connect and
     * the first APDU run as separate tasks.
     */
    @Override
    public void sendFirstApdu() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NFCHlhtActivity_.super.sendFirstApdu();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void connectAndOpen() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NFCHlhtActivity_.super.connectAndOpen();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Reached from startOpening on the UI thread; this moves the opening chain's card I/O onto a
     * background task.
     */
    @Override
    public void beginOpenFlow() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NFCHlhtActivity_.super.beginOpenFlow();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Each screen change below is posted to the UI thread, since the card steps that report errors
     * run in the background.
     */
    @Override
    public void showRetryPrompt() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCHlhtActivity_.super.showRetryPrompt();
            }
        }
        , 0);
    }

    @Override
    public void showConnectionError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCHlhtActivity_.super.showConnectionError();
            }
        }
        , 0);
    }

    @Override
    public void showReadError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCHlhtActivity_.super.showReadError();
            }
        }
        , 0);
    }

    @Override
    public void showOpenFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCHlhtActivity_.super.showOpenFailed();
            }
        }
        , 0);
    }

}
