/*
 * Wraps Hawk key-value storage with generic get and put helpers, and keeps the signed-in user's
 * state under three keys: USER_INFO, USER_TOKEN and LOGIN_STATUS. saveLoginInfo writes all three
 * keys, and isLogin and getToken read them back. deleteLoginInfo removes all three, so later
 * isLogin calls fall back to false.
 */
package com.xk.maker.utils;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.xk.maker.model.bean.login.LoginInfo;

public class DBManager {

    private static final String TAG="DBManager";

    /**
     * 获取数据
     * @param key
     * @param <T>
     * @return
     */
    public static <T> T get(String key) {
        // The result type is picked by the caller's assignment, so if the stored value has a
        // different type, the ClassCastException appears where the result is used, not here.
        return Hawk.get(key);
    }

    /**
     * 获取数据
     * @param key
     * @param defaultValue
     * @param <T>
     * @return
     */
    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    /**
     * 存入数据
     * @param key
     * @param value
     * @param <T>
     * @return
     */
    public static <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }

    /**
     * 获取用户信息对象
     *
     * @return
     */
    public static LoginInfo getLoginInfo() {
        return (LoginInfo) Hawk.get("USER_INFO");
    }


    /**
     * 保存用户信息对象
     *
     * @param mLoginInfo
     */
    public static void saveLoginInfo(LoginInfo mLoginInfo) {


        Hawk.put("USER_INFO", mLoginInfo);
        Hawk.put("LOGIN_STATUS", true);
        // The token is copied out of the appended info so that getToken can read it without
        // loading the whole LoginInfo object.
        Hawk.put("USER_TOKEN", mLoginInfo.getAppendInfo().getToken());
    }

    /**
     * 获取TOKEN
     *
     * @return
     */
    public static String getToken() {
        return (String) Hawk.get("USER_TOKEN");
    }

    /**
     * 判断用户是否已经登录
     *
     * @return
     */
    public static boolean isLogin() {
        boolean loginStatus = Hawk.get("LOGIN_STATUS", false);

        Log.e(TAG, "loginStatus " + loginStatus);

        return loginStatus;
    }

    /**
     * 删除用户登陆信息
     */
    public static void deleteLoginInfo() {
        Hawk.delete("USER_INFO");
        Hawk.delete("USER_TOKEN");
        Hawk.delete("LOGIN_STATUS");

    }


}
