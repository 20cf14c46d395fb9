/*
 * Receives the raw grant results on success, or a failure with no details.
 */
package com.lanmerio.base.listener;

/**
 * 运行时权限请求结果的回调
 */

public interface PermissionsResultListener {
    void onSuccessful(int[] grantResults);
    void onFailure();
}
