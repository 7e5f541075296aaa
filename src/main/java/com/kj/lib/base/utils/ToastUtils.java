/*
 * Shows toasts by posting them to a Handler on the main looper. Every overload ends in the
 * three-argument show, which returns early on a null context or empty text.
 */
package com.kj.lib.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast helper. Safe to call from any thread: the toast is posted to the main looper.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so the posted runnables run on the UI thread
     * whichever thread calls show.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // Resolves the string resource here, after the null check, because getString needs the
        // context.
        show(context, context.getString(resId), false);
    }

    public static void show(Context context, final String text, final boolean longToast) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the posted runnable from holding the caller's activity.
        // The given context is the fallback when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
