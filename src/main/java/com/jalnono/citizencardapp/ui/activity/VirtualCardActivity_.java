/*
 * Extends VirtualCardActivity to bind the activity_virtual_card views, wire the submit button and
 * choose threads. onCreate registers this instance with its own notifier and runs init_ (bus,
 * afterInject, gender lists) before base onCreate. It then sets the layout, which fires
 * onViewChanged to look up the views, attach the click handler and call afterView and setupViews.
 * sendCreateRequest is moved to BackgroundExecutor and onCardCreated to the UI thread, and each
 * calls the parent body through super.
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

public final class VirtualCardActivity_ extends VirtualCardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the registration in init_ to onViewChangedNotifier_; the
        // previous notifier is restored after base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_virtual_card);
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.virtual_card_name));
        genderSpinner = ((Spinner) hasViews.internalFindViewById(R.id.virtual_card_gender));
        addressEdit = ((EditText) hasViews.internalFindViewById(R.id.virtual_card_address));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.virtual_card_phone));
        View view_submit_button = hasViews.internalFindViewById(R.id.virtual_card_submit);
        // The null check lets a layout without the submit view load with no handler attached.
        if (view_submit_button != null) {
            view_submit_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VirtualCardActivity_.this.onSubmitClick();
                }

            });
        }
        afterView();
        // setupViews comes after binding because it uses titleView and genderSpinner, and it
        // depends on the gender lists built in init_.
        setupViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.bus = Abus_.getInstance_(this);
        afterInject();
        // The gender lists are built during create, before the layout exists, so they are ready
        // when setupViews builds the adapter.
        initGenderOptions();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onCardCreated(final String retval) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VirtualCardActivity_.super.onCardCreated(retval);
            }

        }
        , 0);
    }

    /**
     * Runs the parent request as a background task; any Throwable goes to the default uncaught
     * exception handler.
     */
    @Override
    public void sendCreateRequest() {
        BackgroundExecutor.Task task_;
        task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VirtualCardActivity_.super.sendCreateRequest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

}
