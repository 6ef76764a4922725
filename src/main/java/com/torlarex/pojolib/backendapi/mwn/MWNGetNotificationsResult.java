package com.torlarex.pojolib.backendapi.mwn;

import java.util.List;

/**
 * One page of notifications and the total number the server holds.
 */
public class MWNGetNotificationsResult {

    private List<MWNNotification> notifications;
    private int globalCount;

    public List<MWNNotification> getNotifications() {
        return notifications;
    }

    public int getGlobalCount() {
        return globalCount;
    }
}
