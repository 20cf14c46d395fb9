/*
 * Both checks read the active network from ConnectivityManager and return false when the context,
 * the manager or the active network is missing.
 */
package com.lanmerio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class HttpUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isConnect(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为 WiFi
     */
    public static boolean isWiFiActive(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // True only for a WiFi network that is fully connected. A mobile connection or a WiFi link
        // that is still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
