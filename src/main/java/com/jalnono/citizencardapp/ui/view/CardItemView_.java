/*
 * Concrete CardItemView that inflates view_card_item, binds its seven child views and connects the
 * eye icon's click to eyeIcon. It also moves work between threads. queryBalance runs on
 * BackgroundExecutor, and showBalance is posted back through UiThreadExecutor, so the network
 * callback can call showBalance from any thread and the views still change on the UI thread.
 * create builds an instance and inflates it at once through onFinishInflate.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardItemView_
        extends CardItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardItemView_(Context context) {
        super(context);
        init_();
    }

    public static CardItemView create(Context context) {
        CardItemView_ instance = new CardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration must reach this view's own notifier. The static current notifier is swapped in
     * for the call and restored straight afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showBalance(final String balance) {
        // Posts the parent's showBalance to the UI thread with no delay, since the views it
        // changes belong to that thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CardItemView_.super.showBalance(balance);
            }
        }, 0);
    }

    @Override
    public void queryBalance() {
        // Runs the parent's queryBalance on a background thread, with an empty id and serial and
        // no delay. Any Throwable is passed to the default uncaught-exception handler instead of
        // staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CardItemView_.super.queryBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_card_item, this);
            // onViewChanged can find the child ids only after inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardNameText = ((TextView)hasViews.internalFindViewById(R.id.cardNameText));
        statusText = ((TextView)hasViews.internalFindViewById(R.id.statusText));
        cardNoText = ((TextView)hasViews.internalFindViewById(R.id.cardNoText));
        balanceText = ((TextView)hasViews.internalFindViewById(R.id.balanceText));
        cardTypeIcon = ((ImageView)hasViews.internalFindViewById(R.id.cardTypeIcon));
        eyeIcon = ((ImageView)hasViews.internalFindViewById(R.id.eyeIcon));
        cardTypeText = ((TextView)hasViews.internalFindViewById(R.id.cardTypeText));
        // The listener is attached only when the layout has an eyeIcon. Each tap then toggles the
        // balance through eyeIcon().
        if (eyeIcon != null) {
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardItemView_.this.eyeIcon();
                }
            });
        }

    }
}
