/*
 * The toast is always built from the application context when there is one, so it holds no
 * reference to an Activity.
 */
package com.lanmerio.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类: shows a short toast, posting to the main thread when called from another thread.
 */
public class ToastUtils {

    public static void show(Context context, final String message) {
        // A null context shows nothing and does not throw.
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread, a new Handler posts the toast, so it appears after show has
            // returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
