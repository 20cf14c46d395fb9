/*
 * Turns server timestamp strings in the pattern yyyy-MM-dd'T'HH:mm:ss.SSS into display text, and
 * compares a caller-supplied millisecond time against parsed start and end times. Each parse
 * builds a new SimpleDateFormat in the device's default time zone. formatDate2 works by plain
 * string edits instead of parsing.
 */
package com.xk.maker.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * 格式化日期1
     * 输入格式 "yyyy-MM-dd'T'HH:mm:ss.SSS"
     * 输出格式：yyyy.MM.dd
     *
     * @param dateLong
     * @return
     */
    public static String formatDate(String dateLong) {

        String dateStr;

        if (TextUtils.isEmpty(dateLong)) {
            dateStr = "";
        } else {

            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS");  //输入格式

            SimpleDateFormat fromat = new SimpleDateFormat("yyyy.MM.dd");   //输出格式

            // Set only when parsing succeeds; unparseable input returns an empty string.
            long timestamp = 0; //定义时间戳
            try {
                // The milliseconds part is required, so a string without it throws ParseException
                // and the method returns an empty string.
                timestamp = formatter.parse(dateLong).getTime(); //获取时间戳
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            Date date = new Date(timestamp);


            dateStr = fromat.format(date);  //输出时间


        }

        return dateStr;

    }


    /**
     * 格式化日期2
     * 输入格式 yyyy-MM-ddTHH:mm:ss
     * 输出格式：yyyy-MM-dd HH:mm
     *
     * @param dateTime
     * @return
     */
    public static String formatDate2(String dateTime) {

        if (TextUtils.isEmpty(dateTime)) {
            dateTime = "";
        } else {

            if (dateTime.contains("T")) {
                dateTime = dateTime.replace("T", " ");
            }

            if (dateTime.contains(":")) {
                // Cutting at the last colon drops the seconds, so 12:30:45 becomes 12:30, while a
                // string holding only 12:30 becomes 12.
                int index = dateTime.lastIndexOf(":");
                dateTime = dateTime.substring(0, index);
            }
        }

        return dateTime;

    }


    /**
     * 判断当前时间是否在开始时间与结束时间之间
     *
     * @param startTime
     * @param enTime
     * @return
     */
    public static boolean formatDate3(long currentTime, String startTime, String enTime) {

        boolean inRange;

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS");  //输入格式


        long timestampStart = 0; //定义时间戳
        long timestampEnd = 0;
        try {
            // When a parse fails, the bound it was parsing stays 0, and a failed start also skips
            // the end parse. With both bounds at 0 no time can satisfy the check, so the result is
            // false.
            timestampStart = formatter.parse(startTime).getTime(); //获取时间戳
            timestampEnd = formatter.parse(enTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The start is inclusive and the end exclusive: a time equal to the start counts as
        // inside, and one equal to the end does not.
        inRange = currentTime >= timestampStart && currentTime < timestampEnd;


        return inRange;

    }

    /**
     * 当前时间 早于开始时间
     *
     * @return
     */
    public static boolean formatDate4(long currentTime, String startTime) {

        boolean beforeStart;

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS");  //输入格式

        long timestampStart = 0; //定义时间戳
        try {
            // If parsing fails, the start stays 0, so only a negative currentTime counts as before
            // the start and any non-negative time returns false.
            timestampStart = formatter.parse(startTime).getTime(); //获取时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }

        beforeStart = currentTime < timestampStart;

        return beforeStart;

    }

    /**
     * 当前时间晚于 结束时间
     *
     * @return
     */
    public static boolean formatDate5(long currentTime, String endTime) {

        boolean afterEnd;

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS");  //输入格式

        long timestampEnd = 0; //定义时间戳
        try {
            timestampEnd = formatter.parse(endTime).getTime(); //获取时间戳
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // An unparseable end is not reported as passed.
        afterEnd = currentTime > timestampEnd;

        return afterEnd;

    }

}
