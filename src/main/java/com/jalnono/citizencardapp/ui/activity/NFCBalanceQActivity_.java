/*
 * Subclass that binds NFCBalanceQActivity's views and moves its work onto the right threads.
 * onCreate runs initInjection (bus, afterInject, initNfc) before the parent onCreate, then sets
 * the layout; each setContentView override notifies onViewChanged, which binds the six views and
 * runs afterView and initViews. readCard goes to a background executor, so the blocking card I/O
 * does not run on the main thread where onNewIntent is delivered. showBalance, showCardInfo,
 * hideLoadingLayout, showReadError and showCardError are each posted to the UI thread, because the
 * read chain calls them from that background thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class NFCBalanceQActivity_
    extends NFCBalanceQActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance, installed while injection runs so the listener registers on it.
     */
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        // NFC setup runs in onCreate, so the adapter, pending intent and filters exist before
        // onResume enables dispatch.
        initNfc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is replaced during injection and the parent onCreate, then the
        // previous one is put back.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionState);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Loading the layout triggers onViewChanged through the override below.
        setContentView(R.layout.activity_nfcbalanceq);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionState.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews dereferences titleText, loadingLayout, statusText and loadingImage, so the
        // layout must contain those ids or initViews throws.
        balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_show_balance));
        cardInfoText = ((TextView) hasViews.internalFindViewById(R.id.tv_card_info));
        loadingLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_loading));
        statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_loading_msg));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        loadingImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_loading_gif));
        afterView();
        // Views are bound before initViews starts the loading animation.
        initViews();
    }

    public void showBalance(final ByteString balance) {
        // Queued on the main thread with zero delay, because the balance arrives on the
        // card-reading thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NFCBalanceQActivity_.super.showBalance(balance);
            }

        }
        , 0);
    }

    public void showCardInfo(final ByteString cardInfo) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NFCBalanceQActivity_.super.showCardInfo(cardInfo);
            }

        }
        , 0);
    }

    public void readCard() {
        // Each tag starts one background task that connects, reads and closes; a throwable from it
        // is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NFCBalanceQActivity_.super.readCard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void hideLoadingLayout() {
        // Posted to the main thread because readCardInfo calls it from the background reader.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NFCBalanceQActivity_.super.hideLoadingLayout();
            }

        }
        , 0);
    }

    public void showReadError() {
        // Called from the background reader after I/O failures, so it is posted to the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NFCBalanceQActivity_.super.showReadError();
            }

        }
        , 0);
    }

    public void showCardError() {
        // Called from the background reader for bad status replies, so it is posted to the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NFCBalanceQActivity_.super.showCardError();
            }

        }
        , 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type only fails where the caller assigns it.
        return ((T)(findViewById(id)));
    }

}
