/*
 * A subclass of AppLoginActivity that binds the layout's views and click handlers and moves its
 * methods onto the right threads. onCreate registers this activity as the view-changed listener.
 * Setting the content view then triggers onViewChanged, which looks up the fields, attaches the
 * button listeners and clears focus. Network request methods are re-run on BackgroundExecutor,
 * while the result handlers, clearPasswordInput and saveUserAndFinish are posted to the UI thread.
 * Each rerouted call returns before its work runs.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.bean.AppUser;
import com.jalnono.citizencardapp.bean.Key;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppLoginActivity_ extends AppLoginActivity implements HasViews, OnViewChangedListener {


    /**
     * Notifier owned by this instance. onCreate installs it while injection registers listeners,
     * and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the previous one. That
        // makes the static registration in initInjection land here, and the previous notifier is
        // put back after super.onCreate.
        OnViewChangedNotifier registerOnNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);

        // Injection, which sets bus and calls afterInject, happens before super.onCreate runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(registerOnNotifier);
        // Setting the layout fires onViewChanged, so the view fields stay null until this call.
        setContentView(R.layout.activity_app_login);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        bus = Abus_.getInstance_(this);
        afterInject();
    }

    /**
     * All three overloads notify after the base call, so the views and listeners are bound again
     * whenever the content view is set, whichever overload is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The cast is unchecked, so a mismatched view type only fails where the caller assigns the
     * result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Posted with no delay. Calling super from inside the Runnable reaches the AppLoginActivity
     * body and not this override, which would otherwise post itself again.
     */
    @Override
    protected void saveUserAndFinish(final AppUser user) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppLoginActivity_.super.saveUserAndFinish(user);
            }
        }, 0);

    }

    /**
     * Runs the request on the background executor. Any Throwable is passed to the default uncaught
     * exception handler rather than left to the executor. requestLogin, requestSmsCode and
     * requestKey use the same wrapper.
     */
    @Override
    public void sendKeyLogin(final Key key) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AppLoginActivity_.super.sendKeyLogin(key);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Package-private like the base method, which is why this class can override it from the same
     * package.
     */
    @Override
    void requestLogin(final String phone, final String password) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AppLoginActivity_.super.requestLogin(phone, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posting lets the caller continue at once, and the base body, which changes views, runs later
     * on the UI thread.
     */
    @Override
    public void handleSmsResponse(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppLoginActivity_.super.handleSmsResponse(data);
            }
        }, 0);

    }

    @Override
    public void handleKeyResponse(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppLoginActivity_.super.handleKeyResponse(data);
            }
        }, 0);
    }

    @Override
    public void handleUserResponse(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppLoginActivity_.super.handleUserResponse(data);
            }
        }, 0);
    }

    /**
     * Because this is posted, in requestLogin's error branch the field is cleared after the toast
     * call has already been made.
     */
    @Override
    public void clearPasswordInput() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppLoginActivity_.super.clearPasswordInput();
            }
        }, 0);

    }

    @Override
    public void requestSmsCode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AppLoginActivity_.super.requestSmsCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
                    AppLoginActivity_.super.requestKey();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The edit fields are cast and assigned without null checks. Each clickable view gets its
     * listener only if it is found, so a layout without one of those ids just leaves that action
     * unbound. sendSmsButton is both kept as a field and given the sendSmsCode listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        usernameEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.et_username));
        passwordEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.et_password));
        idNoEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.et_id_no));
        phoneEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.et_phone));
        smsCodeEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.et_sms));
        servicePasswordEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.et_service_password));
        sendSmsButton = ((TextView) hasViews.internalFindViewById(R.id.btn_send_sms));
        View view_clear_session = hasViews.internalFindViewById(R.id.btn_clear_session);
        View view_login = hasViews.internalFindViewById(R.id.btn_login);
        View view_register = hasViews.internalFindViewById(R.id.btn_register);
        View view_forgot_password = hasViews.internalFindViewById(R.id.btn_forgot_password);
        View view_login_sms = hasViews.internalFindViewById(R.id.btn_login_sms);
        View view_home = hasViews.internalFindViewById(R.id.tv_home);
        if (view_clear_session != null) {
            view_clear_session.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearSession();
                }
            });
        }
        if (view_login != null) {
            view_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attemptLogin();
                }
            });
        }
        if (view_register != null) {
            view_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openRegisterPage();
                }
            });
        }
        if (view_forgot_password != null) {
            view_forgot_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openForgotPassword();
                }
            });
        }
        if (sendSmsButton != null) {
            sendSmsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendSmsCode();
                }
            });
        }
        if (view_login_sms != null) {
            view_login_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attemptSmsLogin();
                }
            });
        }
        if (view_home != null) {
            view_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openHomePage();
                }
            });
        }
        // afterView runs once the views and listeners are in place, and clearAllFocus runs after
        // it, so focus ends up cleared whatever afterView does.
        afterView();
        clearAllFocus();
    }
}
