package com.lanmerio.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 页面跳转工具类
 */
public class ActionJumpUtils {

    /**
     * volatile keeps the unlocked null check below from seeing an instance whose construction has
     * not finished.
     */
    private static volatile ActionJumpUtils actionJumpUtils;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, so later calls skip
     * synchronization.
     */
    public static ActionJumpUtils getInstance() {
        if (actionJumpUtils == null) {
            synchronized (ActionJumpUtils.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each creating an instance.
                if (actionJumpUtils == null) {
                    actionJumpUtils = new ActionJumpUtils();
                }
            }
        }
        return actionJumpUtils;
    }


    /**
     * 图片浏览(空实现)
     *
     * @param context      上下文对象
     * @param currentIndex 当前显示图片的下标
     * @param imageUris    网络图片地址
     */
    public void jumpToImageShow(Context context, int currentIndex, String... imageUris) {
    }


    /**
     * 图片选择(请求码为0)
     *
     * @param mActivity
     * @param minSize
     * @param maxSize
     */
    public void jumpToPhotoSelector(Activity mActivity, int minSize, int maxSize) {
        // Activity overloads pass a null fragment and fragment overloads pass a null activity, so
        // exactly one host is given.
        jumpToPhotoSelector(mActivity, null, minSize, maxSize, 0);
    }

    /**
     * 图片选择
     *
     * @param mActivity
     * @param minSize
     * @param maxSize
     * @param requestCode
     */
    public void jumpToPhotoSelector(Activity mActivity, int minSize, int maxSize, int requestCode) {
        jumpToPhotoSelector(mActivity, null, minSize, maxSize, requestCode);
    }

    /**
     * 图片选择(请求码为0)
     *
     * @param mFragment
     * @param minSize
     * @param maxSize
     */
    public void jumpToPhotoSelector(Fragment mFragment, int minSize, int maxSize) {
        jumpToPhotoSelector(null, mFragment, minSize, maxSize, 0);
    }

    /**
     * 图片选择
     *
     * @param mFragment
     * @param minSize
     * @param maxSize
     * @param requestCode
     */
    public void jumpToPhotoSelector(Fragment mFragment, int minSize, int maxSize, int requestCode) {
        jumpToPhotoSelector(null, mFragment, minSize, maxSize, requestCode);
    }


    /**
     * 图片选择(空实现)
     */
    private void jumpToPhotoSelector(Activity mActivity, Fragment mFragment, int minSize,
                                     int maxSize, int requestCode) {
    }

    /**
     * 视频选择(空实现)
     *
     * @param activity
     */
    public void jumpToVideoSelector(Activity activity) {
    }


    /**
     * 获取进度框
     *
     * @param context      上下文对象
     * @param title        标题
     * @param isCancelable 是否可以取消
     * @return
     */
    public ProgressDialog getProgressDialog(Context context, String title, boolean isCancelable) {
        // The dialog is shown before it is returned; the caller owns it and must dismiss it. The
        // context has to be able to host a window, such as an Activity.
        ProgressDialog tempDialog = new ProgressDialog(context);
        // A null or empty title leaves the message unset.
        if (!TextUtils.isEmpty(title))
            tempDialog.setMessage(title);
        tempDialog.setCancelable(isCancelable);
        tempDialog.show();
        return tempDialog;
    }

    /**
     * 获取进度框
     *
     * @param context 上下文对象
     * @param title   标题
     * @return
     */
    public ProgressDialog getProgressDialog(Context context, String title) {
        ProgressDialog tempDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title))
            tempDialog.setMessage(title);
        // This overload always makes the dialog non-cancelable.
        tempDialog.setCancelable(false);
        tempDialog.show();
        return tempDialog;
    }

    /**
     * 获取进度框
     *
     * @param pd           进度框对象
     * @param context      上下文对象
     * @param title        标题
     * @param isCancelable 是否可以取消
     * @return
     */
    public ProgressDialog getProgressDialog(ProgressDialog pd, Context context, String title, boolean isCancelable) {
        // Reuses the given dialog when non-null, otherwise creates and shows a new one; either way
        // the returned dialog is showing.
        if (pd == null) {
            pd = getProgressDialog(context, title, isCancelable);
        } else {
            pd.setCancelable(isCancelable);
            // Unlike the new-dialog path, the message is set here even when the title is null or
            // empty.
            pd.setMessage(title);
            pd.show();
        }
        return pd;
    }

    /**
     * 获取提示框
     *
     * @param context                 上下文对象
     * @param title                   标题
     * @param message                 提示信息
     * @param isCancelable            是否可以取消
     * @param positiveTitle           肯定标题
     * @param onPositiveBtnClickListener  肯定监听
     * @param negativeTitle           否定标题
     * @param onNegativeBtnClickListener  否定监听
     * @return
     */
    public AlertDialog getTipDialog(Context context, String title, String message,
                                    boolean isCancelable, String positiveTitle,
                                    DialogInterface.OnClickListener onPositiveBtnClickListener,
                                    String negativeTitle,
                                    DialogInterface.OnClickListener onNegativeBtnClickListener) {
        // A null listener makes that button just dismiss; a null or empty button title leaves that
        // button out.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(isCancelable)
                .setTitle(title).setMessage(message)
                .setPositiveButton(positiveTitle, onPositiveBtnClickListener)
                .setNegativeButton(negativeTitle, onNegativeBtnClickListener).create();
        dialog.show();
        return dialog;
    }

    /**
     * 拨打电话
     *
     * @param context 上下文
     * @param phone   拨打号码
     */
    public void jumpToCallPhone(Context context, String phone) {
        // A null or empty number only shows a toast and starts nothing.
        if (!TextUtils.isEmpty(phone)) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and the user places the
                // call, so CALL_PHONE is not needed here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(context, "暂没联系电话");
        }
    }

    /**
     * 发送短信
     *
     * @param context 上下文
     * @param phone   telephone mobile number
     */
    public void jumpToSendSms(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            try {
                // ACTION_SENDTO with "smsto:" opens a messaging app addressed to the number;
                // nothing is sent from this code, so SEND_SMS is not needed.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(context, "暂没联系电话");
        }
    }

    /**
     * 调用系统内置浏览器
     *
     * @param context 上下文
     * @param content_url 地址
     */
    public void jumpToDefaultBrowser(Context context, String content_url) {
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        // There is no empty check or try/catch here: a null URL throws from Uri.parse, and
        // startActivity throws when no app can open it.
        Uri content_uri = Uri.parse(content_url);
        in.setData(content_uri);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
        // application context.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }
}
