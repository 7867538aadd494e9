/*
 * Subclasses BankAddAuthActivity to inject its bus, bind its views and run two of its methods on
 * other threads. onCreate makes its own notifier current while init_ registers the listener,
 * restores the previous notifier after super.onCreate, and then sets the layout. Each
 * setContentView variant fires onViewChanged, which binds the fields, hooks the next button to
 * validateInputs, and runs afterView and initSpinners. requestBindCard becomes a background task
 * and onBindSuccess is posted to the UI thread, and each delegates to the parent's version.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankAddAuthActivity_
    extends BankAddAuthActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds the listener
        // to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bank_add_auth);
    }

    /**
     * Runs before super.onCreate and before any layout is set, so the view fields are still
     * unassigned when afterInject and loadDictionaries run; bus is assigned before either of them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        loadDictionaries();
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
        bankSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinner_bank));
        certSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinner_cert));
        cardNoInput = ((EditText) hasViews.internalFindViewById(R.id.et_card_no));
        holderInput = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        certNoInput = ((EditText) hasViews.internalFindViewById(R.id.et_card_id));
        phoneInput = ((EditText) hasViews.internalFindViewById(R.id.et_bank_phone));
        View view_task = hasViews.internalFindViewById(R.id.btn_next);
        if (view_task!= null) {
            view_task.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    validateInputs();
                }

            });
        }
        afterView();
        initSpinners();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onBindSuccess(final String result) {
        // Posts the parent's handler with zero delay, so it runs on the UI thread whichever thread
        // calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BankAddAuthActivity_.super.onBindSuccess(result);
            }

        }
        , 0);
    }

    @Override
    public void requestBindCard() {
        // Runs the parent's request on the background executor. Any Throwable it raises goes to
        // the default uncaught-exception handler rather than being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BankAddAuthActivity_.super.requestBindCard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
