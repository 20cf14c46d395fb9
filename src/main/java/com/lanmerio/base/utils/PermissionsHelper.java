/*
 * A single stateless instance. It turns a caller object into its Activity, lists the permissions
 * not yet granted and opens this app's settings page.
 */
package com.lanmerio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限辅助类: permission checks and the app's system settings page.
 */
public class PermissionsHelper {

    private static PermissionsHelper instance;

    private PermissionsHelper() {
    }

    /**
     * Created on the first call and shared after that.
     */
    public static PermissionsHelper getInstance() {
        if (instance == null) {
            instance = new PermissionsHelper();
        }
        return instance;
    }

    /**
     * 是否为 Android 6.0 及以上(需要运行时权限)
     */
    public boolean isOverMarshmallow() {
        // Below API 23, permissions are granted at install time, so runtime requests are only
        // needed from this level up.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Activity, support Fragment or framework Fragment to its Activity; anything else gives null.
     */
    public Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof android.support.v4.app.Fragment) {
            // A Fragment that is not attached returns null here.
            return ((android.support.v4.app.Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        }
        return null;
    }

    /**
     * 返回尚未授予的权限
     */
    public List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        // Denied permissions keep the order they were passed in. A permission passed twice is
        // listed twice, and an empty argument list gives an empty result.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public void showInstalledAppDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI carrying this app's package name selects whose details page the
        // settings screen opens.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // Android throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
