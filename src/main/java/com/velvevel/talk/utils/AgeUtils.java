package com.velvevel.talk.utils;

/**
 * Age from a birth date; month is 0-based as in Calendar.
 */
public class AgeUtils {

    public static int calculateAge(int year, int month, int day) {
        return AppUtils.calculateAge(year, month, day);
    }

    public static Integer getAge(int year, int month, int day) {
        return AppUtils.calculateAge(year, month, day);
    }
}
