/*
 * Runtime permission outcome; a failure carries the names of the denied permissions.
 */
package com.lanmerio.base.listener;

import java.util.List;

/**
 * 运行时权限请求结果回调
 */
public interface PermissionsCallBack {

    void doExecuteSuccess();

    void doExecuteFail(List<String> deniedPermissions);

}
