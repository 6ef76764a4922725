/*
 * Lists the two collect states a daily reward status can take.
 */
package com.torlarex.pojolib.backendapi.ubi;

public enum  UbiDailyRewardStatusType {

    READY_TO_COLLECT,
    COMING_SOON
}
