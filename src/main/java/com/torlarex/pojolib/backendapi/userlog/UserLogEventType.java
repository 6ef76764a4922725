/*
 * Lists the six kinds of user log event the library names.
 */
package com.torlarex.pojolib.backendapi.userlog;

public enum UserLogEventType {

    PROFILE,
    AVATAR,
    GROUP_CHAT_AVATAR,
    DO_GOOD_V2,
    CHARITIES,
    COMBINED_EARNINGS_TAB
}
