/*
 * Wires BankUnSignActivity to its layout and threads. onCreate installs its own notifier, runs the
 * injections (event bus, afterInject, readBankCard), calls the parent onCreate, restores the
 * previous notifier and then sets the layout. Every setContentView variant notifies this listener,
 * which binds the text views, attaches the submit click, then calls afterView and showCardInfo.
 * requestUnsign is moved onto a background executor and onUnsignSuccess back onto the UI thread,
 * so the request never blocks the main thread and view updates stay on it.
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

public final class BankUnSignActivity_
        extends BankUnSignActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity as a view listener so that setContentView can trigger onViewChanged.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made injectHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        bus = Abus_.getInstance_(this);
        afterInject();
        // Reading the card here, before the layout is set, guarantees bankCard exists when
        // showCardInfo runs.
        readBankCard();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onUnsignSuccess(final String result) {
        // Delay 0 queues the call on the main thread, because it arrives from the network
        // callback.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BankUnSignActivity_.super.onUnsignSuccess(result);
            }

        }, 0);
    }

    @Override
    public void requestUnsign() {
        // Runs the request off the main thread; a Throwable is passed to the default
        // uncaught-exception handler, not swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    BankUnSignActivity_.super.requestUnsign();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once the injections have registered
        // here.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Setting the layout after the notifier swap is what fires onViewChanged and binds the
        // views.
        setContentView(R.layout.activity_bank_unsign);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bankNameText = ((TextView) hasViews.internalFindViewById(R.id.bank_unsign_bank_name));
        cardTailText = ((TextView) hasViews.internalFindViewById(R.id.bank_unsign_card_tail));
        holderText = ((TextView) hasViews.internalFindViewById(R.id.bank_unsign_holder));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        View view_bank_unsign_submit = ((View) hasViews.internalFindViewById(R.id.bank_unsign_submit));
        // A layout without the submit button just gets no click handler, so there is no crash.
        if (view_bank_unsign_submit != null) {
            view_bank_unsign_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BankUnSignActivity_.this.onUnsignClick();
                }

            });
        }
        afterView();
        // Runs after the text views are assigned, since it writes to all four.
        showCardInfo();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the views are re-bound whenever the content view is replaced.
        injectHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(((HasViews) this));
    }

}
