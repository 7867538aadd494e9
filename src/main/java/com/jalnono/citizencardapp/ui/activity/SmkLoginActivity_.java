package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130968647);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(2131689511));
        idNoEdit = ((AppCompatEditText) hasViews.internalFindViewById(2131689587));
        phoneEdit = ((AppCompatEditText) hasViews.internalFindViewById(2131689589));
        smsCodeEdit = ((AppCompatEditText) hasViews.internalFindViewById(2131689591));
        passwordEdit = ((AppCompatEditText) hasViews.internalFindViewById(2131689586));
        sendSmsButton = ((TextView) hasViews.internalFindViewById(2131689597));
        View view_button_login = hasViews.internalFindViewById(2131689583);
        View view_button_register = hasViews.internalFindViewById(2131689595);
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
