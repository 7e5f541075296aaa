/**
 * Stand-in for the unavailable Umeng push SDK (com.umeng.message): no push service here; register()
 * hands back a device token made on this phone and kept in SharedPreferences (stubs/, see README).
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stub";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Nothing to do without a push service. */
    public void onAppStart() {
    }

    public void register(UPushRegisterCallback callback) {
        String token = getRegistrationId();
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** The token of this install: 32 hex characters, created on first use. */
    public synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
