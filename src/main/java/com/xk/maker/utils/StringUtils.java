package com.xk.maker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks for phone numbers and e-mail addresses.
 */
public class StringUtils {

    /** Mainland China mobile number: 11 digits starting with 13x..19x. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_%+.-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private StringUtils() {
    }

    /**
     * Whether mobiles is an 11-digit mainland China mobile number (1 then 3-9 then 9 digits).
     */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && MOBILE.matcher(mobiles).matches();
    }

    /**
     * Whether email looks like name@domain.tld.
     */
    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
