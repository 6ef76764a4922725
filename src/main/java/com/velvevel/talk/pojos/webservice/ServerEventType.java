/*
 * Lists server event kinds, each paired with the message string that identifies it. The strings
 * are not uniform: some use underscores, some use spaces, and some are a single word such as
 * profile or phone.
 */
package com.velvevel.talk.pojos.webservice;

public enum ServerEventType {
    BALANCE_UPDATED ("balance_updated"),
    EARNINGS_UPDATED ("earnings_updated"),
    EARNINGS_DELTA_UPDATED ("earnings_delta_updated"),
    NETWORK_UPDATED ("network_updated"),
    NETWORK_DELTA_UPDATED ("network_delta_updated"),
    PROFILE("profile"),
    WOOW_NOTIFICATIONS_COUNT ("woow notifications count"),
    CALLER_ID_UPDATED ("caller id updated"),
    AVATAR_CHANGED ("avatar"),
    INVITATIONS_UPDATED ("invitations_changed"),
    PHONE_VALIDATION_UPDATED ("phone"),
    USER_LOG_UPDATED ("user_log_updated"),
    SETTINGS_UPDATED ("settings_updated"),
    REFRESH_TOKEN ("refresh_token");

    private String message;

    ServerEventType(String message) {
        setMessage(message);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Enum constants are shared single instances, so a new string here applies to every user of
     * that constant.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
