/*
 * Builds the merchant detail screen on top of MerchantDetailActivity by wiring injection, view
 * lookup and click handling. onCreate installs this instance's notifier and runs init_ to inject
 * the bus and read the extras. It then restores the previous notifier and sets the layout, which
 * fires onViewChanged. That binds the seven views, hooks the share, phone and favorite clicks, and
 * calls afterView and then setupViews. Because readExtras runs inside init_, the intent data is
 * already read before any view code runs.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MerchantDetailActivity_ extends MerchantDetailActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier private to this activity; onCreate swaps it in so that the listener registration in
     * init_ lands on it and not on another screen's notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate; the previous notifier is put back
        // before setContentView, which then notifies only through this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_merchantdetail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload ends by notifying, so views are bound again after any
        // layout change, not just the one made in onCreate.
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
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        nameView = (TextView) hasViews.internalFindViewById(R.id.merchant_detail_name);
        phoneView = (TextView) hasViews.internalFindViewById(R.id.merchant_detail_phone);
        addressView = (TextView) hasViews.internalFindViewById(R.id.merchant_detail_address);
        logoView = (ImageView) hasViews.internalFindViewById(R.id.merchant_detail_logo);
        shareButton = (ImageView) hasViews.internalFindViewById(R.id.merchant_detail_share);
        favoriteButton = (ImageView) hasViews.internalFindViewById(R.id.merchant_detail_favorite);
        // A listener is attached only when the layout holds that view, so a layout without the
        // share, phone or favorite view leaves that field null and skips the hookup.
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MerchantDetailActivity_.this.share();
                }
            });
        }
        if (phoneView != null) {
            phoneView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MerchantDetailActivity_.this.callPhone();
                }
            });
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MerchantDetailActivity_.this.toggleFavorite();
                }
            });
        }
        // afterView runs before setupViews, and both run only after every view field above has
        // been assigned.
        afterView();
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
