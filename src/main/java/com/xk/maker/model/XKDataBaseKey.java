/*
 * Holds the String constants used as storage keys for the token, user info, login status and
 * course item.
 */
package com.xk.maker.model;

/**
 * 数据存储的Keys
 */
public class XKDataBaseKey {
    public static final String USER_TOKEN ="USER_TOKEN";
    public static final String LOGIN_INFO ="USER_INFO";//保存用户信息
    public static final String LOGIN_STATUS="LOGIN_STATUS";//保存登录状态

    public static final String COURSE_ITEM="COURSE_ITEM";//保存课程条目

}
