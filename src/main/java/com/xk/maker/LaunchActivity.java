/*
 * Splash screen that asks for storage-read permission on Android M and later. Once it is granted,
 * it waits one second and opens either the guide or the home screen, depending on CommonManager's
 * guide flag, then finishes itself. If the permission is denied, a dialog lets the user either
 * quit with a toast or go to PermissionsHelper.showInstalledAppDetails; both choices close this
 * screen. Older versions skip the request and go straight to the delayed jump.
 */
package com.xk.maker;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmerio.base.utils.PermissionsHelper;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.ui.view.dialog.CommonTipMessageDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LaunchActivity extends AbstractActivity {
    private static final String TAG = "LaunchActivity";

    // 权限
    private PermissionsHelper mPermissionsHelper;

    @Override
    public int setContentView() {
        return R.layout.activity_layout_launch;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        setStatusBarColor(getResources().getColor(R.color.white));

        // The helper is fetched up front because the dialog's confirm button uses it.
        mPermissionsHelper = PermissionsHelper.getInstance();
        // 动态请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For this single permission, RxPermissions emits one Boolean that is true when the
            // user grants it.
            RxPermissions rxPermissions = new RxPermissions(LaunchActivity.this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // launch 延迟跳转
                                postDelay();
                            } else {
                                // Both dialog buttons finish the activity, so the launch never
                                // goes on from here without the permission.
                                CommonTipMessageDialog.getDefaultAgent("提示", "您需要授权手机存储的权限", new CommonTipMessageDialog.onCancelClickListener() {
                                            @Override
                                            public void onCancel() {
                                                ToastUtils.show(LaunchActivity.this, "非常抱歉，您未授于该权限");
                                                finish();
                                            }
                                        }, new CommonTipMessageDialog.onConfirmClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Hands off to the helper with this activity and
                                                // then finishes; the jump to the next screen does
                                                // not happen in this case.
                                                mPermissionsHelper.showInstalledAppDetails(LaunchActivity.this);
                                                finish();
                                            }
                                        }).show(getSupportFragmentManager(),
                                        "CommonTipMessageDialog");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Below Android M, permissions are granted at install time, so no request is needed.
            postDelay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void postDelay() {
        // Posting on the launch image view runs the jump on the UI thread after 1000 ms.
        findViewById(R.id.iv_launch_image).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be destroyed during the delay, for example if the user backs
                // out, and then no next screen is started.
                if (!LaunchActivity.this.isDestroyed()) {
                    if (CommonManager.getInstance().isNeedShowGuid()) {
                        startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
                    } else {
                        startActivity(new Intent(LaunchActivity.this, HomeActivity.class));
                    }
                    // Finishing removes the splash from the back stack, so back from the next
                    // screen does not return to it.
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    protected void initData() {

    }
}
