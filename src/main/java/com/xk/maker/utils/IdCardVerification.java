package com.xk.maker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Checks a mainland China resident ID number (18 digits, the last may be X, or the older 15-digit
 * form).
 */
public class IdCardVerification {

    /** The text IDCardValidate returns for a valid number; callers compare against it. */
    private static final String VALID = "该身份证有效！";

    /** Province codes, the first two digits. */
    private static final String[] AREA_CODES = {
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"
    };
    /** Weights of the first 17 digits for the check digit. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check digit for each weighted sum modulo 11. */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardVerification() {
    }

    /**
     * Returns "该身份证有效！" when idStr is a valid ID number, otherwise a message saying what is
     * wrong: length, non-digits, birth date, area code or check digit. A 15-digit number is checked
     * as the 18-digit number it converts to (century 19, check digit computed), so only its
     * length, digits, date and area can fail.
     */
    public static String IDCardValidate(String idStr) {
        if (idStr == null) {
            return "身份证号码长度应该为15位或18位。";
        }
        String id = idStr.trim().toUpperCase(Locale.US);
        // 号码的长度 15位或18位
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // 数字 除最后一位都为数字
        String first17;
        if (id.length() == 18) {
            first17 = id.substring(0, 17);
        } else {
            first17 = id.substring(0, 6) + "19" + id.substring(6, 15);
        }
        if (!isNumeric(first17)) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        if (id.length() == 18) {
            char last = id.charAt(17);
            if (!Character.isDigit(last) && last != 'X') {
                return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
            }
        }

        // 出生年月是否有效
        String year = first17.substring(6, 10);
        String month = first17.substring(10, 12);
        String day = first17.substring(12, 14);
        int monthValue = Integer.parseInt(month);
        if (monthValue < 1 || monthValue > 12) {
            return "身份证月份无效";
        }
        int dayValue = Integer.parseInt(day);
        if (dayValue < 1 || dayValue > 31) {
            return "身份证日期无效";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(year + month + day);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        GregorianCalendar now = new GregorianCalendar();
        int yearValue = Integer.parseInt(year);
        if (yearValue < 1900 || birthday.getTime() > now.getTimeInMillis()
                || now.get(Calendar.YEAR) - yearValue > 150) {
            return "身份证生日不在有效范围。";
        }

        // 地区码是否有效
        if (!isAreaCode(first17.substring(0, 2))) {
            return "身份证地区编码错误。";
        }

        // 判断最后一位的值
        char check = checkCode(first17);
        if (id.length() == 18 && id.charAt(17) != check) {
            return "身份证无效，不是合法的身份证号码";
        }
        return VALID;
    }

    private static boolean isNumeric(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return s.length() > 0;
    }

    private static boolean isAreaCode(String code) {
        for (String area : AREA_CODES) {
            if (area.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
