/*
 * Subclass that sets up NFCActivity for use. In onCreate it runs initInjection (bus, afterInject,
 * initNfc) before the parent onCreate, then loads the layout. Each setContentView override
 * notifies this instance's notifier, which calls onViewChanged to bind the title, attach click
 * listeners for the settings button and five feature buttons, and then run afterView and
 * initViews. requestPhoneInfoList is moved to a background executor, and checkPhoneModel is posted
 * back to the UI thread, so the network call stays off the main thread while view changes stay on
 * it.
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

public final class NFCActivity_
    extends NFCActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance only; onCreate installs it while injection runs so the listener
     * registration below attaches to it.
     */
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        // NFC setup happens during onCreate, so the adapter and pending intent are ready before
        // the first onResume.
        initNfc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's one during injection and the parent
        // onCreate, then the previous one is restored.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionState);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Loaded after the parent onCreate; the override below then triggers onViewChanged.
        setContentView(R.layout.activity_nfcplace);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies afterwards, so views are bound however the content
        // is set.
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
        // Views missing from the layout come back as null; each listener below is attached only
        // when its button was found.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        View view_nfc_setting_button = hasViews.internalFindViewById(R.id.nfc_setting_button);
        View view_card_f_button = hasViews.internalFindViewById(R.id.card_f_button);
        View view_card_g_button = hasViews.internalFindViewById(R.id.card_g_button);
        View view_card_h_button = hasViews.internalFindViewById(R.id.card_h_button);
        View view_card_i_button = hasViews.internalFindViewById(R.id.card_i_button);
        View view_card_j_button = hasViews.internalFindViewById(R.id.card_j_button);
        if ((view_nfc_setting_button!= null)) {
            view_nfc_setting_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NFCActivity_.this.openNfcSettingsPage();
                }

            }
            );
        }
        if ((view_card_f_button!= null)) {
            view_card_f_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NFCActivity_.this.startFeatureF();
                }

            }
            );
        }
        if ((view_card_g_button!= null)) {
            view_card_g_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NFCActivity_.this.startFeatureG();
                }

            }
            );
        }
        if ((view_card_h_button!= null)) {
            view_card_h_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NFCActivity_.this.startFeatureH();
                }

            }
            );
        }
        if ((view_card_i_button!= null)) {
            view_card_i_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NFCActivity_.this.startFeatureI();
                }

            }
            );
        }
        if ((view_card_j_button!= null)) {
            view_card_j_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NFCActivity_.this.startFeatureJ();
                }

            }
            );
        }
        // afterView runs before initViews, and initViews uses the bound titleText and then starts
        // loading the model list.
        afterView();
        initViews();
    }

    public void checkPhoneModel(final String phoneList) {
        // The parent method is queued on the main thread with zero delay, so the list check can
        // update state from the network thread's result.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NFCActivity_.super.checkPhoneModel(phoneList);
            }

        }
        , 0);
    }

    public void requestPhoneInfoList() {
        // The parent request code runs on a background thread; any throwable it raises is passed
        // to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NFCActivity_.super.requestPhoneInfoList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type only fails where the caller assigns it.
        return ((T)(findViewById(id)));
    }

}
