/*
 * Subclasses BankAddSureActivity to inject the bus, read the intent extras, bind the title and
 * code views, and move the network call off the UI thread. onCreate installs its own notifier
 * while init_ registers the listener, restores the old notifier after super.onCreate, and sets the
 * layout. Each setContentView override then triggers onViewChanged. submitSign becomes a
 * background task and onSignSuccess is posted back to the UI thread, and both delegate to the
 * parent.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankAddSureActivity_
    extends BankAddSureActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so that the registration made there attaches to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bank_add_sure);
    }

    /**
     * readIntentExtras runs here, before any layout, so signId and bankType are set before a click
     * can reach submitSign.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        readIntentExtras();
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
        codeInput = ((EditText) hasViews.internalFindViewById(R.id.et_code));
        View view_task = hasViews.internalFindViewById(R.id.btn_sign);
        if (view_task!= null) {
            view_task.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    confirmClick();
                }

            }
            );
        }
        afterView();
        initTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void submitSign(final String signId, final String bankType, final String smsCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BankAddSureActivity_.super.submitSign(signId, bankType, smsCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onSignSuccess(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BankAddSureActivity_.super.onSignSuccess(result);
            }

        }
        , 0);
    }

}
