/*
 * Subclass of QRCodeApplyActivity that binds its five views, wires taps on the card and QR
 * layouts, and moves work between threads. onCreate makes its own notifier current while init_ and
 * super.onCreate run, restores the previous one, then sets the layout. Each setContentView
 * overload fires the notifier so onViewChanged runs, ending with afterView and showRideCodeHeader.
 * requestQRCode is sent to BackgroundExecutor and showQRCode to UiThreadExecutor, so the request
 * is built and sent off the main thread and the bitmap is set on it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QRCodeApplyActivity_
    extends QRCodeApplyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so bus is set and afterInject and clearView have already run
        // before the base onCreate and before any view exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, since that override fires
        // onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_qrcode_apply);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        afterInject();
        clearView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titleView));
        qrCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.qr_image));
        cardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_card));
        qrLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_qr_code));
        tipView = ((TextView) hasViews.internalFindViewById(R.id.qr_tip));
        {
            // The view is looked up again for the listener. A null result, as for an id absent
            // from the layout, leaves that tap unhandled.
            View view = hasViews.internalFindViewById(R.id.layout_card);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onCardLayoutClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.layout_qr_code);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onQrLayoutClick();
                    }
                });
            }
        }
        afterView();
        // Runs after binding because it writes titleView and hides cardLayout.
        showRideCodeHeader();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void showQRCode(final String requstSuc) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the parent body rather than this override, so it
                // does not loop back here.
                QRCodeApplyActivity_.super.showQRCode(requstSuc);
            }
        }, 0L);
    }

    @Override
    public void requestQRCode() {
        // Queued with no delay, so requestQRCode returns at once and the parent body runs on a
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    QRCodeApplyActivity_.super.requestQRCode();
                } catch (Throwable e) {
                    // Any Throwable from the request goes to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
