/*
 * Builds an order row from the item_orders layout and binds the fourteen views that
 * OrderItemView.setItemView writes. The constructor runs init, which registers this view as a
 * listener on its own viewNotifier. create then calls onFinishInflate, which inflates the layout
 * once under the alreadyInflated guard and fires the notifier, and onViewChanged looks up each
 * child by ID. Every field is null until this has happened, so rows should come from create.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderItemView_ extends OrderItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public OrderItemView_(Context context) {
        super(context);
        this.init();
    }

    public static OrderItemView create(Context context) {
        OrderItemView_ orderItemView = new OrderItemView_(context);
        orderItemView.onFinishInflate();
        return orderItemView;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restoring the previous notifier keeps this registration from changing which notifier
        // other views see as current.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.item_orders, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        // super.onFinishInflate runs on every call, whether or not the layout was inflated this
        // time.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.typeIcon = (ImageView) hasViews.internalFindViewById(R.id.item_orders_typeIcon);
        this.cardNoView = (TextView) hasViews.internalFindViewById(R.id.item_orders_cardNo);
        this.statusView = (TextView) hasViews.internalFindViewById(R.id.item_orders_statusView);
        this.outTradeNoView = (TextView) hasViews.internalFindViewById(R.id.item_orders_out_trade_no);
        this.createDateView = (TextView) hasViews.internalFindViewById(R.id.item_orders_create_date);
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.item_orders_amount);
        this.typeView = (TextView) hasViews.internalFindViewById(R.id.item_orders_typeView);
        this.channelView = (TextView) hasViews.internalFindViewById(R.id.item_orders_channel);
        // The refund button is looked up as a TextView, so the item_orders_Button element must be
        // a TextView or a subclass of it, or this cast throws ClassCastException.
        this.applyRefundButton = (TextView) hasViews.internalFindViewById(R.id.item_orders_Button);
        // refundMarkIcon comes from item_orders_markIcon, the icon that setItemView shows for
        // refund-marked account recharges.
        this.refundMarkIcon = (ImageView) hasViews.internalFindViewById(R.id.item_orders_markIcon);
        this.refundDateView = (TextView) hasViews.internalFindViewById(R.id.item_orders_refund_date);
        this.refundAmountView = (TextView) hasViews.internalFindViewById(R.id.item_orders_refund_amount);
        this.refundLayout = (LinearLayout) hasViews.internalFindViewById(R.id.item_orders_refundLayout);
        this.actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.item_orders_actionLayout);
    }
}
