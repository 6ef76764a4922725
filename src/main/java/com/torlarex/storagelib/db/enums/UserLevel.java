/*
 * Nine user levels: USER, then LEVEL01 through LEVEL08.
 */
package com.torlarex.storagelib.db.enums;

public enum UserLevel {
    USER,
    LEVEL01,
    LEVEL02,
    LEVEL03,
    LEVEL04,
    LEVEL05,
    LEVEL06,
    LEVEL07,
    LEVEL08
}
