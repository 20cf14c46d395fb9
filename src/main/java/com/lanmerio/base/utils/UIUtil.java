package com.lanmerio.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.xk.maker.base.AbstractActivity;

/**
 * UI 工具类
 */
public class UIUtil {

    /**
     * 显示进度框. On an AbstractActivity this is the activity's own progress dialog, so the view's
     * dismissProcessDialog() closes it. On another Activity a cancelable dialog is shown.
     */
    public static void progressShow(String message, Context context) {
        if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProcessDialog(message);
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}
