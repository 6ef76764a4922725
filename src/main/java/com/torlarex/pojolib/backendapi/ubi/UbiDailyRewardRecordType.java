package com.torlarex.pojolib.backendapi.ubi;

/**
 * Kind of a daily reward record.
 */
public enum UbiDailyRewardRecordType {
    DAILY_INCOME,
    NETWORK
}
