package com.torlarex.pojolib.backendapi.account;

import java.io.Serializable;

/**
 * A birthday as separate parts; month is 1-based. Parts that are unknown are 0.
 */
public class Birthday implements Cloneable, Serializable {

    public int year;
    public int month;
    public int day;

    public Birthday() {
    }

    public Birthday(int day, int month, int year) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public Birthday clone() throws CloneNotSupportedException {
        // All fields are primitives, so the shallow copy shares nothing with the original.
        return (Birthday) super.clone();
    }
}
