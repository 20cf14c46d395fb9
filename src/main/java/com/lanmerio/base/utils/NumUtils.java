/*
 * Spells a non-negative int as Chinese digit characters, one per decimal digit, lowest digit
 * first; main reverses the string when printing it.
 */
package com.lanmerio.base.utils;

/**
 * 数字工具类
 */
public class NumUtils {
    private static final char[] cs = "零一二三四五六七八九".toCharArray();

    public static void main(String[] args) {
        int num = 123;
        String str = NumberToString(num);

        char ch[] = str.toCharArray();
        for (int i = ch.length - 1; i >= 0; i--) {
            System.out.print(ch[i]);
        }
    }

    public static String NumberToString(int number) {
        String temp = "";
        if (number == 0) {
            temp = "零";
        } else {
            while (number > 0) {
                // 123 appends 三, then 二, then 一; negatives skip the loop and return "".
                temp += cs[number % 10];
                number = number / 10;
            }
        }
        return temp;
    }

}
