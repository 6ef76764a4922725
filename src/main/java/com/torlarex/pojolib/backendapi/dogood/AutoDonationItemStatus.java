/*
 * Direction of change for an auto-donation item: increased, same or decreased.
 */
package com.torlarex.pojolib.backendapi.dogood;

public enum AutoDonationItemStatus {
    INCREASED,
    SAME,
    DECREASED
}
