/*
 * Extends SmkLoginActivity to bind its views and choose its threads. On create it registers itself
 * with its own OnViewChangedNotifier, injects the bus, calls afterInject and then sets the
 * activity_smk_login layout. Setting a content view fires onViewChanged, which looks up the
 * fields, attaches three click handlers and calls afterView and then resetInputs. The three
 * request methods are moved onto BackgroundExecutor and the four result handlers onto the UI
 * thread, and each calls the parent version through super.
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

public final class SmkLoginActivity_ extends SmkLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this instance's notifier is current, so the listener it registers lands
        // on onViewChangedNotifier_. The previous notifier is put back after base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after base onCreate, and this call is what fires onViewChanged.
        setContentView(R.layout.activity_smk_login);
    }

    /**
     * All three setContentView variants notify, so the views are bound whichever form is used.
     */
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        idNoEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.smk_id_no));
        phoneEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.smk_phone));
        smsCodeEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.smk_sms_code));
        passwordEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.smk_password));
        sendSmsButton = ((TextView) hasViews.internalFindViewById(R.id.smk_send_sms));
        View view_button_login = hasViews.internalFindViewById(R.id.smk_login_button);
        View view_button_register = hasViews.internalFindViewById(R.id.smk_register_button);
        // Each click view is null-checked, so a layout without it skips that handler instead of
        // throwing.
        if (sendSmsButton != null) {
            sendSmsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SmkLoginActivity_.this.onSendSmsClick();
                }

            });
        }
        if (view_button_login != null) {
            view_button_login.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SmkLoginActivity_.this.onLoginClick();
                }

            });
        }
        if (view_button_register != null) {
            view_button_register.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SmkLoginActivity_.this.openRegistration();
                }

            });
        }
        // afterView and resetInputs run only after every field is assigned, because resetInputs
        // uses titleView and the edit fields.
        afterView();
        resetInputs();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.bus = Abus_.getInstance_(this);
        afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    /**
     * Runs the parent requestLogin as a background task. Calling through SmkLoginActivity_.super
     * reaches the base body rather than this override, which would call itself again. Any
     * Throwable is passed to the default uncaught exception handler.
     */
    @Override
    public void requestLogin(Key key) {
        BackgroundExecutor.Task task_;
        task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SmkLoginActivity_.super.requestLogin(key);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Posts the parent handler to the UI thread with zero delay, so it can be called from any
     * thread. onKeyReceived, onLoginSuccess and clearPassword follow the same pattern.
     */
    @Override
    public void onSmsSent(final String retval) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmkLoginActivity_.super.onSmsSent(retval);
            }

        }
        , 0);
    }

    @Override
    public void onKeyReceived(final String retval) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmkLoginActivity_.super.onKeyReceived(retval);
            }

        }
        , 0);
    }

    @Override
    public void onLoginSuccess(final String retval) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmkLoginActivity_.super.onLoginSuccess(retval);
            }

        }
        , 0);
    }

    /**
     * Same background wrapping as requestLogin, so onSendSmsClick returns at once after showing
     * progress.
     */
    @Override
    public void sendSmsRequest() {
        BackgroundExecutor.Task task_;
        task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SmkLoginActivity_.super.sendSmsRequest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Background wrapping for the key request that onLoginClick starts.
     */
    @Override
    public void requestKey() {
        BackgroundExecutor.Task task_;
        task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SmkLoginActivity_.super.requestKey();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void clearPassword() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmkLoginActivity_.super.clearPassword();
            }

        }
        , 0);
    }

}
