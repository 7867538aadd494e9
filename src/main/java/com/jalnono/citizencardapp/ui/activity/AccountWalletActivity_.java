/*
 * Connects AccountWalletActivity to the AndroidAnnotations runtime: init runs during injection
 * before onCreate, views and click handlers are bound when the layout is set, and annotated
 * methods change thread. onCreate makes this activity's OnViewChangedNotifier current while
 * injecting so the listener registers on it, then restores the previous one. onViewChanged looks
 * up the views, wires the date fields and query button, and calls setupViews.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountWalletActivity_
    extends AccountWalletActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Unlike the detail screen no adapter is injected; init builds cardAdapter itself.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        init();
    }

    @Override
    public<T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    @Override
    public void showCards(final String content) {
        // showCards touches the spinner, so it is posted to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountWalletActivity_.super.showCards(content);
            }

        }
        , 0L);
    }

    @Override
    public void requestCards() {
        // requestCards runs as a background task, with any Throwable forwarded to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AccountWalletActivity_.super.requestCards();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must come before injectDependencies so registration attaches to
        // viewHelper.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_account_wallet);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_cards));
        dateHintView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        queryButton = ((Button) hasViews.internalFindViewById(R.id.btn_query));
        startDateView = ((TextView) hasViews.internalFindViewById(R.id.txt_start_date));
        endDateView = ((TextView) hasViews.internalFindViewById(R.id.txt_end_date));
        // Click handlers are attached only to views the layout actually contains.
        if (startDateView!= null) {
            startDateView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showStartPicker();
                }

            }
            );
        }
        if (endDateView!= null) {
            endDateView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showEndPicker();
                }

            }
            );
        }
        if (queryButton!= null) {
            queryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    queryRecords();
                }

            }
            );
        }
        // setupViews writes into the date text views and needs startCalendar from init, so it runs
        // after binding.
        afterView();
        setupViews();
    }

    /**
     * Each setContentView overload notifies viewHelper, which triggers onViewChanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

}
