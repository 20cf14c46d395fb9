/*
 * Asks for Android runtime permissions from an Activity or a Fragment, checks whether groups of
 * permissions still need granting, and shows the dialogs used when no request is made. Each
 * request method either raises the platform permission prompt or falls back to
 * showMessageOKCancel, whose positive button hands the context to the shared helper; the phone and
 * SMS requests instead open the dialer or SMS screen through ActionJumpUtils when nothing is
 * pending. The static helper is assigned in the constructor, so an instance must be created before
 * any method runs.
 */
package com.lanmerio.base.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 权限工具类(包括权限检查\权限申请)
 */


public class PermissionsUtils {


    /**
     * Every construction reassigns the static helper from PermissionsHelper.getInstance(); all
     * instance methods read it, and the dialog click listeners read it later, when clicked.
     */
    public PermissionsUtils() {

        helper = PermissionsHelper.getInstance();

    }

    //联系人

    /**
     * 申请联系人权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestContactsPermissions(Activity mActivity, int requestCode) {
        // Activity.shouldShowRequestPermissionRationale exists only from API 23, as @TargetApi
        // marks, so callers must be on that level; a false rationale shows the showMessageOKCancel
        // dialog and a true one raises the system prompt with the caller's request code.
        if (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            showMessageOKCancel(mActivity, "你需要授权联系人的权限");
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestContactsPermissions(Fragment mFragment, int requestCode) {
        // The fragment must be attached, since getActivity() is dereferenced here, and
        // mFragment.requestPermissions routes the result to the fragment's
        // onRequestPermissionsResult instead of the activity's.
        if (!mFragment.getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            showMessageOKCancel(mFragment.getContext(), "你需要授权联系人的权限");
        } else {
            mFragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
        }
    }

    //电话

    /**
     * 申请拨打电话权限
     *
     * @param mActivity
     * @param requestCode
     */
    public void requestPhonePermissions(Activity mActivity, String phone, int requestCode) {
        //Ver6.0以下不检查权限，直接拨打电话
        if (helper.isOverMarshmallow()) {
            // True when the helper's denied list for READ_PHONE_STATE and CALL_PHONE is non-empty;
            // one pending permission is enough to take this branch.
            if (isRequestPhonePermissions(mActivity)) {
                // The prompt for both permissions shows only when both rationales are true; if
                // either is false the showMessageOKCancel dialog appears instead, and on this
                // branch the number is not dialled.
                if (mActivity.shouldShowRequestPermissionRationale(Manifest.permission
                        .READ_PHONE_STATE) && mActivity.shouldShowRequestPermissionRationale
                        (Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest
                                    .permission.CALL_PHONE}, requestCode);
                } else {
                    showMessageOKCancel(mActivity, "你需要授权电话的权限");
                }
            } else {
                // Nothing pending, so dial now: ActionJumpUtils opens the dialer with a tel: URI,
                // or shows a toast when phone is empty.
                ActionJumpUtils.getInstance().jumpToCallPhone(mActivity, phone);
            }
        } else {
            // When helper.isOverMarshmallow() is false no permission is checked and the dialer
            // opens directly.
            ActionJumpUtils.getInstance().jumpToCallPhone(mActivity, phone);
        }
    }

    /**
     * 申请拨打电话权限
     *
     * @param mFragment
     * @param requestCode
     */
    public void requestPhonePermissions(Fragment mFragment, String phone, int requestCode) {
        //Ver6.0以下不检查权限，直接拨打电话
        if (helper.isOverMarshmallow()) {
            if (isRequestPhonePermissions(mFragment)) {
                // Same two-rationale rule as the activity overload, read from the host activity,
                // so the fragment must be attached.
                if (mFragment.getActivity().shouldShowRequestPermissionRationale(Manifest
                        .permission
                        .READ_PHONE_STATE) && mFragment.getActivity()
                        .shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    // Asked through the fragment, so the result arrives in the fragment's
                    // onRequestPermissionsResult with requestCode.
                    mFragment.requestPermissions(new String[]{Manifest.permission
                            .READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, requestCode);
                } else {
                    showMessageOKCancel(mFragment.getContext(), "你需要授权电话的权限");
                }
            } else {
                ActionJumpUtils.getInstance().jumpToCallPhone(mFragment.getActivity(), phone);
            }
        } else {
            ActionJumpUtils.getInstance().jumpToCallPhone(mFragment.getActivity(), phone);
        }
    }

    //相机

    /**
     * 申请相机权限
     * @param mActivity
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermissions(Activity mActivity, int requestCode) {
        // Here no reported rationale leads to the settings dialog and a rationale goes to the
        // system prompt; the fragment overload below tests the same.
        if (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showMessageOKCancel(mActivity, "你需要授权照相机的权限");
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }


    /**
     * 申请相机权限
     * @param mFragment
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermissions(Fragment mFragment, int requestCode) {
        // Mirrors the activity overload, except that the prompt is raised through the fragment and
        // the dialog uses the fragment's context.
        if (!mFragment.getActivity().shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showMessageOKCancel(mFragment.getContext(), "你需要授权照相机的权限");
        } else {
            mFragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }

    //定位

    /**
     * 申请定位权限
     *
     * @param mActivity
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermissions(Activity mActivity, int requestCode) {
        // Unlike the single-permission requests, the prompt for coarse and fine location shows
        // only when both rationales are true; any false rationale leads to the showMessageOKCancel
        // dialog, so nothing is asked.
        if (mActivity.shouldShowRequestPermissionRationale(Manifest.permission
                .ACCESS_COARSE_LOCATION) && mActivity.shouldShowRequestPermissionRationale
                (Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                            .ACCESS_FINE_LOCATION}, requestCode);
        } else {
            showMessageOKCancel(mActivity, "你需要授权定位的权限");
        }
    }

    /**
     * 申请定位权限
     * @param mFragment
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermissions(Fragment mFragment, int requestCode) {
        // Same two-rationale rule, checked on the host activity; the prompt and its result go
        // through the fragment.
        if (mFragment.getActivity()
                .shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                && mFragment.getActivity().shouldShowRequestPermissionRationale(Manifest
                .permission.ACCESS_FINE_LOCATION)) {
            mFragment.requestPermissions(new String[]{Manifest.permission
                    .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    requestCode);
        } else {
            showMessageOKCancel(mFragment.getContext(), "你需要授权定位的权限");
        }
    }

    //存储

    /**
     * 申请手机存储权限
     *
     * @param mActivity
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestStoragePermissions(Activity mActivity, int requestCode) {
        // Storage follows the location rule: WRITE and READ external storage are asked together
        // only when both rationales are true, otherwise the showMessageOKCancel dialog shows.
        if (mActivity.shouldShowRequestPermissionRationale(Manifest.permission
                .WRITE_EXTERNAL_STORAGE) && mActivity.shouldShowRequestPermissionRationale
                (Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            showMessageOKCancel(mActivity, "你需要授权手机存储的权限");
        }
    }

    /**
     * 申请手机存储权限
     *
     * @param mFragment
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestStoragePermissions(Fragment mFragment, int requestCode) {
        // Fragment form of the same rule; getActivity() must be non-null.
        if (mFragment.getActivity().shouldShowRequestPermissionRationale(Manifest.permission
                .WRITE_EXTERNAL_STORAGE) && mFragment.getActivity()
                .shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            mFragment.requestPermissions(new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        } else {
            showMessageOKCancel(mFragment.getContext(), "你需要授权手机存储的权限");
        }
    }

    //短信

    /**
     * 申请发送短信权限
     *
     * @param mActivity
     * @param requestCode
     */
    public void requestSMSPermissions(Activity mActivity, String mobile, int requestCode) {
        //Ver6.0以下不检查权限，直接发送短信
        if (helper.isOverMarshmallow()) {
            // Only a pending SEND_SMS, as found in the helper's denied list, leads to a prompt or
            // dialog; otherwise the SMS screen opens right away.
            if (isRequestSMSPermissions(mActivity)) {
                // Single-permission rule: a false rationale shows the showMessageOKCancel dialog,
                // a true one the system prompt, and either way no SMS screen opens on this call.
                if (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    showMessageOKCancel(mActivity, "你需要授权短信的权限");
                } else {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.SEND_SMS}, requestCode);
                }
            } else {
                // jumpToSendSms opens an smsto: intent for mobile, or a toast when mobile is
                // empty.
                ActionJumpUtils.getInstance().jumpToSendSms(mActivity, mobile);
            }
        } else {
            ActionJumpUtils.getInstance().jumpToSendSms(mActivity, mobile);
        }
    }

    /**
     * 申请发送短信权限
     *
     * @param mFragment
     * @param requestCode
     */
    public void requestSMSPermissions(Fragment mFragment, String mobile, int requestCode) {
        //Ver6.0以下不检查权限，直接发送短信
        if (helper.isOverMarshmallow()) {
            if (isRequestSMSPermissions(mFragment)) {
                // The rationale is read from the host activity while the prompt and its result go
                // through the fragment.
                if (!mFragment.getActivity().shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    showMessageOKCancel(mFragment.getContext(), "你需要授权短信的权限");
                } else {
                    mFragment.requestPermissions(new String[]{Manifest.permission.SEND_SMS}, requestCode);
                }
            } else {
                ActionJumpUtils.getInstance().jumpToSendSms(mFragment.getActivity(), mobile);
            }
        } else {
            // The SMS screen starts from the host activity, so the fragment must be attached.
            ActionJumpUtils.getInstance().jumpToSendSms(mFragment.getActivity(), mobile);
        }
    }

    //录音

    /**
     * 申请录音权限
     * @param object
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestAudioPermissions(Object object, int requestCode) {
        // helper.getActivity yields the activity for the Activity or Fragment passed; the prompt
        // always goes through ActivityCompat on that activity, so its result is delivered to the
        // activity even when a fragment was given.
        Activity mActivity = helper.getActivity(object);
        if (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            showMessageOKCancel(mActivity, "你需要授权录音的权限");
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
        }
    }

    //传感器

    /**
     * 申请传感器权限
     * @param object
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestSensorsPermissions(Object object, int requestCode) {
        // Resolved as in the audio request; BODY_SENSORS follows the single-permission rationale
        // rule.
        Activity mActivity = helper.getActivity(object);
        if (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.BODY_SENSORS)) {
            showMessageOKCancel(mActivity, "你需要授权传感器的权限");
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.BODY_SENSORS}, requestCode);
        }
    }

    /** 请求拍照权限 */
    public static final int CODE_PERMISSION_CAMERA = 0x01;
    /** 请求定位权限 */
    public static final int CODE_PERMISSION_LOCATION = 0x02;
    /** 手机存储权限 */
    public static final int CODE_STORAGE = 0x15;

    /**
     * Static, so every instance shares whichever helper the latest constructor stored; it is null
     * until the first PermissionsUtils is built.
     */
    private static PermissionsHelper helper;

    /**
     * Asks for CAMERA at once with the fixed code CODE_PERMISSION_CAMERA and no rationale check; a
     * null fragment picks the activity path, which then needs a non-null mActivity.
     */
    public void requestCameraPermissions(Activity mActivity, Fragment mFragment) {
        if (mFragment == null) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION_CAMERA);
        } else {
            mFragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION_CAMERA);
        }
    }

    /**
     * 申请定位权限
     *
     * @param mActivity
     */
    public void requestLocationPermissions(Activity mActivity, Fragment mFragment) {
        // Asks only for ACCESS_COARSE_LOCATION, with CODE_PERMISSION_LOCATION; a non-null fragment
        // wins and receives the result, otherwise the activity does.
        if (mFragment == null) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission
                    .ACCESS_COARSE_LOCATION}, CODE_PERMISSION_LOCATION);
        } else {
            mFragment.requestPermissions(new String[]{Manifest.permission
                    .ACCESS_COARSE_LOCATION}, CODE_PERMISSION_LOCATION);
        }
    }

    /**
     * True when the helper's denied list for READ_CONTACTS is non-empty, meaning a request is
     * still needed; false means there is nothing to ask.
     */
    public boolean isRequestContactsPermissions(Object object) {
        Activity mActivity = helper.getActivity(object);
        List<String> deniedPermissions = helper.findDeniedPermissions(mActivity, Manifest
                .permission.READ_CONTACTS);
        return !deniedPermissions.isEmpty();
    }

    /**
     * 是否申请了拨打电话权限
     *
     * @param object Activity或者Fragment对象
     * @return true, 申请权限 false,不需要申请权限
     */
    public boolean isRequestPhonePermissions(Object object) {
        Activity mActivity = helper.getActivity(object);
        // One listed permission is enough: if only CALL_PHONE is denied the result is still true,
        // which sends requestPhonePermissions into its request branch.
        List<String> deniedPermissions = helper.findDeniedPermissions(mActivity, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        return !deniedPermissions.isEmpty();
    }

    /**
     * 是否申请了拍照权限
     *
     * @param object Activity或者Fragment对象
     * @return true, 申请权限 false,不需要申请权限
     */
    public boolean isRequestCameraPermissions(Object object) {
        Activity mActivity = helper.getActivity(object);
        // Single-permission check for CAMERA; no rationale logic is involved, only the helper's
        // list.
        List<String> deniedPermissions = helper.findDeniedPermissions(mActivity, Manifest.permission.CAMERA);
        return !deniedPermissions.isEmpty();
    }

    /**
     * 是否申请了手机存储权限
     *
     * @param object Activity或者Fragment对象
     * @return true, 申请权限 false,不需要申请权限
     */
    public boolean isRequestStoragePermissions(Object object) {
        Activity mActivity = helper.getActivity(object);
        // Either storage permission in the list makes this true.
        List<String> deniedPermissions = helper.findDeniedPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return !deniedPermissions.isEmpty();

    }

    /**
     * 是否申请了定位权限
     *
     * @param object Activity或者Fragment对象
     * @return true, 申请权限 false,不需要申请权限
     */
    public boolean isRequestLocationPermissions(Object object) {
        Activity mActivity = helper.getActivity(object);
        // Either location permission in the list makes this true.
        List<String> deniedPermissions = helper.findDeniedPermissions(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return !deniedPermissions.isEmpty();
    }

    /**
     * 是否申请了发送短信权限
     *
     * @param object Activity或者Fragment对象
     * @return true, 申请权限 false,不需要申请权限
     */
    public boolean isRequestSMSPermissions(Object object) {
        Activity mActivity = helper.getActivity(object);
        // Feeds requestSMSPermissions: true means SEND_SMS still needs asking.
        List<String> deniedPermissions = helper.findDeniedPermissions(mActivity, Manifest.permission.SEND_SMS);
        return !deniedPermissions.isEmpty();
    }

    /**
     * 请求没有授权回调提示
     *
     * @param context
     * @param msg
     */
    public void showMessageOKCancel(final Context context, String msg) {
        // Non-cancelable, so back or an outside touch cannot dismiss it and the user must choose:
        // the positive button passes the same context to helper.showInstalledAppDetails, the
        // negative one only shows a toast.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("去打开",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.showInstalledAppDetails(context);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.show(context,"非常抱歉，您未授于该权限");
            }
        }).setCancelable(false).create().show();
    }

    /**
     * Same non-cancelable layout as showMessageOKCancel, but the negative button ends the whole
     * process with System.exit(0).
     */
    public AlertDialog showMessageOKExit(final Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg).setPositiveButton("去打开",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.showInstalledAppDetails(context);
                    }
                }).setNegativeButton("退出创客集结号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        }).setCancelable(false).create();

        // builder.show() builds and shows another dialog from the builder; that shown one is
        // returned, so callers dismiss it through this value rather than the one created above.
        AlertDialog show = builder.show();
        return show;
    }

}
