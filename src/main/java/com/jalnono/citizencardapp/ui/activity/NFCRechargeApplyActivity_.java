/*
 * Wires NFCRechargeApplyActivity into AndroidAnnotations by injecting the bus, binding views and
 * moving calls onto the right threads. onCreate runs initInjection, and with it initNfc, before
 * super.onCreate. setContentView then notifies onViewChanged, which binds the four views, calls
 * afterView and starts the loading animation. connectCard and resumeApply run on
 * BackgroundExecutor so card and network work leaves the main thread, and each show method is
 * posted to the UI thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NFCRechargeApplyActivity_ extends NFCRechargeApplyActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	/**
	 * Runs while this instance's notifier is installed, so the listener registration ties view
	 * binding to it; calling initNfc here gives onResume its NFC fields.
	 */
	private void initInjection(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		bus = Abus_.getInstance_(this);
		afterInject();
		initNfc();
	}

	@Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

	@Override
	public void showRechargeSuccess(final Integer balance, final Integer amount) {
		// Posted with delay 0, so callers on the background card thread still touch views only on
		// the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showRechargeSuccess(balance, amount);
			}
		}, 0);
	}

    @Override
    public void connectCard() {
        // The whole card chain runs on a background thread because IsoDep transceive blocks; any
        // throwable is passed to the default uncaught-exception handler rather than lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NFCRechargeApplyActivity_.super.connectCard();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void resumeApply() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NFCRechargeApplyActivity_.super.resumeApply();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

	@Override
	public void showWaitingCard() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showWaitingCard();
			}
		}, 0);
	}

	@Override
	public void showReadError() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showReadError();
			}
		}, 0);
	}

	@Override
	public void showCardError() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showCardError();
			}
		}, 0);
	}

	@Override
	public void showCardMismatch() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showCardMismatch();
			}
		}, 0);
	}

	@Override
	public void showLimitExceeded() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showLimitExceeded();
			}
		}, 0);
	}

	@Override
	public void showServerError() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				NFCRechargeApplyActivity_.super.showServerError();
			}
		}, 0);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the injection phase and restores the previous one
        // afterwards; setContentView then notifies viewNotifier directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_nfc_recharge);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fills the protected view fields that the parent's show methods and onResume use; this
		// happens inside setContentView, after super.onCreate.
		hintLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.hintLayout);
		statusText = (TextView) hasViews.internalFindViewById(R.id.statusText);
		amountText = (TextView) hasViews.internalFindViewById(R.id.amountText);
		loadingImage = (ImageView) hasViews.internalFindViewById(R.id.loadingImage);
        afterView();
        startLoading();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies, so the views are rebound whenever the layout is
		// replaced.
		this.viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewNotifier.notifyViewChanged((HasViews) this);
	}

}
