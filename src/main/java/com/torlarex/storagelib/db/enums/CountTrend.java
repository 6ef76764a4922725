/*
 * Three directions a count can move: up, unchanged or down.
 */
package com.torlarex.storagelib.db.enums;

public enum CountTrend {
    INCREASED,
    SAME,
    DECREASED
}
