/*
 * Subclass that creates the wallet adapter, binds the record-list views, runs readCard on a
 * background thread and posts each display method to the main thread. onCreate installs its own
 * OnViewChangedNotifier while init_ registers the listener, builds the adapter and calls initNfc.
 * setContentView then fires onViewChanged to bind views and call showReadingState. Views stay null
 * until that call, and the adapter must exist before it because showReadingState attaches it to
 * the list.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.WalletAdapterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NFCRechargeDetailActivity_ extends NFCRechargeDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so the registration in init_ goes to this instance's notifier,
        // and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged.
        setContentView(R.layout.activity_nfc_read_record);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        // Created before showReadingState sets it on resultList.
        adapter = WalletAdapterFactory.create(this);
        afterInject();
        // initNfc also allocates wallets, which readRecords and showResult rely on.
        initNfc();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The chain makes up to twelve blocking exchanges (SELECT, the detail command and ten
     * records), so it runs on BackgroundExecutor rather than the main thread.
     */
    @Override
    public void readCard() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NFCRechargeDetailActivity_.super.readCard();
                } catch (Throwable e) {
                    // Any Throwable, including a NumberFormatException from amount parsing, goes
                    // to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The UI overrides post the parent method to the main thread with no delay; showResult reads
     * wallets there after readRecords has filled it on the background thread.
     */
    @Override
    public void showResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCRechargeDetailActivity_.super.showResult();
            }

        }, 0L);
    }

    @Override
    public void showReadingNfc() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCRechargeDetailActivity_.super.showReadingNfc();
            }

        }, 0L);
    }

    @Override
    public void showReadFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCRechargeDetailActivity_.super.showReadFailed();
            }

        }, 0L);
    }

    @Override
    public void showCardError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NFCRechargeDetailActivity_.super.showCardError();
            }

        }, 0L);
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

    /**
     * Binds all seven views before afterView and showReadingState use them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        resultList = ((ListView) hasViews.internalFindViewById(R.id.result_list));
        emptyText = ((TextView) hasViews.internalFindViewById(R.id.empty_text));
        loadingLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_layout));
        statusText = ((TextView) hasViews.internalFindViewById(R.id.status_text));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        hintText = ((TextView) hasViews.internalFindViewById(R.id.hint_text));
        loadingImage = ((ImageView) hasViews.internalFindViewById(R.id.loading_image));
        afterView();
        showReadingState();
    }

}
