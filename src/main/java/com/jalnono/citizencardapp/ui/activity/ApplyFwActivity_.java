/*
 * Subclass of ApplyFwActivity that binds its views, wires the two click handlers and decides which
 * thread runs each step. onCreate registers this instance for view-change callbacks, and
 * setContentView then triggers onViewChanged, which fills the view fields and calls resetViews.
 * The request methods run their parent versions through BackgroundExecutor. The handler and
 * success methods post theirs to the UI thread with UiThreadExecutor, so network callbacks can
 * call them from any thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.bean.Key;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyFwActivity_ extends ApplyFwActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onViewChanged fires through it only because injectDependencies
     * registers this activity while it is the current notifier.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in injectHelper and returns the previous notifier, so the
        // registration inside injectDependencies lands on this instance. The old notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier state = OnViewChangedNotifier.replaceNotifier(injectHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(state);
        // Must come after the registration above, because this call notifies injectHelper, which
        // runs onViewChanged and binds the views.
        setContentView(R.layout.activity_apply_fw);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound whichever form is used.
        injectHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged((HasViews) this);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.bus = Abus_.getInstance_(this);
        afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is missing from the layout. The click listeners below are
        // set only on views that were found.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        this.nameInput = (AppCompatEditText) hasViews.internalFindViewById(R.id.input_name);
        this.idNoInput = (AppCompatEditText) hasViews.internalFindViewById(R.id.input_idcard);
        this.phoneInput = (AppCompatEditText) hasViews.internalFindViewById(R.id.input_phone);
        this.smsCodeInput = (AppCompatEditText) hasViews.internalFindViewById(R.id.input_smscode);
        this.newPwdInput = (AppCompatEditText) hasViews.internalFindViewById(R.id.input_newps);
        this.confirmPwdInput = (AppCompatEditText) hasViews.internalFindViewById(R.id.input_promisePWD);
        this.sendSmsButton = (TextView) hasViews.internalFindViewById(R.id.idcard_sub);
        View view_event = hasViews.internalFindViewById(R.id.idcard_submit);
        if (this.sendSmsButton != null) {
            this.sendSmsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyFwActivity_.this.onSendSmsClick();
                }
            });
        }
        if (view_event != null) {
            view_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyFwActivity_.this.onSubmitClick();
                }
            });
        }
        // resetViews runs after binding, since it dereferences titleView and every input field.
        afterView();
        resetViews();
    }

    @Override
    public void resetPassword(final Key key) {
        // Moves the reset request off the UI thread. Any Throwable is handed to the default
        // uncaught exception handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApplyFwActivity_.super.resetPassword(key);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void handleSmsSent(final String resData) {
        // Posts the parent method to the main thread with zero delay, since it touches views and
        // can be called from the HTTP callback.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyFwActivity_.super.handleSmsSent(resData);
            }
        }, 0);
    }

    @Override
    public void handleKeyResponse(final String resData) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyFwActivity_.super.handleKeyResponse(resData);
            }
        }, 0);
    }

    @Override
    public void requestSmsCode() {
        // Same background handoff and exception routing as resetPassword, applied to the SMS
        // request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApplyFwActivity_.super.requestSmsCode();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void requestKey() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApplyFwActivity_.super.requestKey();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onResetSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyFwActivity_.super.onResetSuccess();
            }
        }, 0);
    }
}
