/*
 * Wires WithdrawSelectCardActivity to its layout and to its threads. During onCreate it registers
 * for view-change notices and runs init before the parent onCreate. It then sets the layout, and
 * that triggers onViewChanged, which finds the views, attaches the two button handlers and calls
 * setupViews. The three request methods are moved onto a background executor and the three show
 * methods onto the UI thread, so request callbacks may call the show methods from any thread. init
 * must come before setupViews, because setupViews attaches the adapter that init creates.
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

public final class WithdrawSelectCardActivity_ extends WithdrawSelectCardActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in while injection and the parent onCreate run, so
        // any listener registered then goes to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The override below fires onViewChanged, so the
        // views are bound here and not earlier.
        setContentView(R.layout.activity_withdraw);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // bus is assigned before afterInject and init run, so both of them can already use it.
        bus = Abus_.getInstance_(this);
        afterInject();
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any content change looks up the views again and runs
        // setupViews again.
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
        cardSpinner = ((Spinner) hasViews.internalFindViewById(R.id.cardSpinner));
        balanceText = ((TextView) hasViews.internalFindViewById(R.id.balanceText));
        unionBalanceText = ((TextView) hasViews.internalFindViewById(R.id.unionBalanceText));
        cashButton = ((Button) hasViews.internalFindViewById(R.id.cashButton));
        unionCashButton = ((Button) hasViews.internalFindViewById(R.id.unionCashButton));
        // If a layout lacks a button, the null check skips its listener instead of failing.
        if (cashButton != null) {
            cashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawSelectCardActivity_.this.startVehicleWithdraw();
                }
            });
        }
        if (unionCashButton != null) {
            unionCashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawSelectCardActivity_.this.startUnionWithdraw();
                }
            });
        }
        // afterView runs before setupViews, and both run only after every view field is assigned.
        afterView();
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If the layout holds a different widget type, the
        // ClassCastException appears at the field assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void showVehicleBalance(final String reqJson) {
        // The parent body is handed to the UI-thread executor with zero delay, so a network
        // callback can update the views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WithdrawSelectCardActivity_.super.showVehicleBalance(reqJson);
            }
        }, 0L);
    }

    @Override
    public void showUnionBalance(final String withdrawBalanceJson) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WithdrawSelectCardActivity_.super.showUnionBalance(withdrawBalanceJson);
            }
        }, 0L);
    }

    @Override
    public void showCardList(final String userInfoStr) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WithdrawSelectCardActivity_.super.showCardList(userInfoStr);
            }
        }, 0L);
    }

    @Override
    public void requestVehicleBalance() {
        // The parent request runs as a background task. Any Throwable it throws is passed to the
        // default uncaught-exception handler rather than staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WithdrawSelectCardActivity_.super.requestVehicleBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestUnionBalance() {
        // Same background wrapping as the vehicle request; requestUnionBalance is reached through
        // refreshUnionBalance after the vehicle balance is shown.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WithdrawSelectCardActivity_.super.requestUnionBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestCardList() {
        // Same background wrapping for the card list request that reloadCards starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WithdrawSelectCardActivity_.super.requestCardList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
