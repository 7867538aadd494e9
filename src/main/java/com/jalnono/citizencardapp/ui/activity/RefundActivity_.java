/*
 * Subclass that RefundActivity runs as; it wires up the views, the click handler and the threads.
 * onCreate calls initialize before super.onCreate, so loadOrder has filled the order before
 * setContentView triggers onViewChanged. onViewChanged looks up each view, attaches the confirm
 * button to onRefundClick and then calls bindOrderInfo. The two request methods are moved onto a
 * background executor and the two result methods back onto the UI thread, so the network callbacks
 * that call onBalanceLoaded or onRefundSuccess end up running on the UI thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import java.math.BigDecimal;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundActivity_ extends RefundActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around initialize and super.onCreate so that listener
        // registration there goes to this activity's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, after the order has been loaded.
        setContentView(R.layout.activity_refund);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        // loadOrder must come before view binding because bindOrderInfo reads the order.
        loadOrder();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listeners, which leads to onViewChanged.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleText = ((TextView) hasViews.internalFindViewById(R.id.txt_header_title));
        this.amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_trans_amount));
        this.orderNoText = ((TextView) hasViews.internalFindViewById(R.id.tv_out_trade_no));
        this.createTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_create_time));
        this.totalAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_total_amount));
        this.channelText = ((TextView) hasViews.internalFindViewById(R.id.tv_channel));
        this.tradeTypeText = ((TextView) hasViews.internalFindViewById(R.id.tv_trade_type));
        View btn_confirm_refund = hasViews.internalFindViewById(R.id.btn_confirm_refund);
        // The click listener is attached only if the layout contains the button.
        if (btn_confirm_refund != null) {
            btn_confirm_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefundActivity_.this.onRefundClick();
                }
            });
        }
        afterView();
        // bindOrderInfo runs after all view fields are assigned, since it writes to each of them.
        bindOrderInfo();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onBalanceLoaded(final String data, final BigDecimal amountInputed) {
        // Posted to the UI thread with no delay, so the balance check and its toasts run there
        // even when called from a network callback.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RefundActivity_.super.onBalanceLoaded(data, amountInputed);
            }
        }, 0L);
    }

    @Override
    public void queryBalance(final BigDecimal amountInputed) {
        // Runs the request on a background thread; any throwable is passed to the default uncaught
        // exception handler rather than being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RefundActivity_.super.queryBalance(amountInputed);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestRefund(final String amountInputed) {
        // Same background dispatch and error forwarding as queryBalance.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RefundActivity_.super.requestRefund(amountInputed);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefundSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RefundActivity_.super.onRefundSuccess();
            }
        }, 0L);
    }
}
