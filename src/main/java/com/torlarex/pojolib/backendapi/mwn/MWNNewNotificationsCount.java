package com.torlarex.pojolib.backendapi.mwn;

/**
 * The number of new notifications.
 */
public class MWNNewNotificationsCount {

    private int value;

    public int getValue() {
        return value;
    }
}
