// Stand-in for Umeng push (com.umeng.message), a host service that is not rebuilt: no push server is reached and
// no notification arrives. register() answers with a device token made on this device (random, kept in the
// stand-in's own preferences so the device keeps it); once the device has a token, an alias is bound per alias type
// as the push server would keep it, and can be deleted again. Answers come on the main thread, as the service's do.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;

public class PushAgent {

    /** Marks push SDK 6.2.0 or later, which the served common library 9.x asks for (else its toast refuses the SDK). */
    private static final boolean isZyb = true;

    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences store;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
        store = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** The launch the service counts; there is no service to tell. */
    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = store.getString("device_token", null);
        if (token == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            store.edit().putString("device_token", token).commit();
        }
        final String deviceToken = token;
        main.post(() -> callback.onSuccess(deviceToken));
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        if (store.getString("device_token", null) == null) {
            answer(callback, false, "device not registered");
        } else if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            answer(callback, false, "alias or alias type empty");
        } else {
            store.edit().putString("alias." + type, alias).commit();
            answer(callback, true, "alias set");
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean bound = alias != null && alias.equals(store.getString("alias." + type, null));
        if (bound) {
            store.edit().remove("alias." + type).commit();
        }
        answer(callback, bound, bound ? "alias deleted" : "alias not bound");
    }

    /** The alias bound under a type (whom the push server would address), for tests. */
    public String getAlias(String type) {
        return store.getString("alias." + type, null);
    }

    private void answer(final UTrack.ICallBack callback, final boolean success, final String message) {
        main.post(() -> callback.onMessage(success, message));
    }
}
