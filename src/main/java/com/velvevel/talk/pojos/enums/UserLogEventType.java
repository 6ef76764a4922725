/*
 * Kinds of user log event, each mapped to a string equal to its name; fromValue does the reverse
 * lookup.
 */
package com.velvevel.talk.pojos.enums;

public enum UserLogEventType {

    PROFILE("PROFILE"),
    AVATAR("AVATAR"),
    DO_GOOD_V2("DO_GOOD_V2"),
    CHARITIES("CHARITIES"),
    COMBINED_EARNINGS_TAB("COMBINED_EARNINGS_TAB");

    private String userLogEventType;

    UserLogEventType(String userLogEventType){
        this.userLogEventType = userLogEventType;
    }

    /**
     * Linear search over values; an unknown or null string returns null, e.g. "AVATAR" gives
     * AVATAR but "avatar" gives null.
     */
    public static UserLogEventType fromValue(String value) {
        for (UserLogEventType userLogEventType: values()) {
            if (userLogEventType.value().equals(value)) {
                return userLogEventType;
            }
        }
        return null;
    }

    public String value() {
        return this.userLogEventType;
    }
}
