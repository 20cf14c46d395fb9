// Small stand-in for the MyOkHttp library's log helper, written for this project: prints through
// android.util.Log.
package com.tsy.sdk.myokhttp.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "MyOkHttp";

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
