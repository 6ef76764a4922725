/*
 * Lists nine account states, and ordinal() follows this declaration order.
 */
package com.torlarex.pojolib.backendapi.account;

/**
 * Account status.
 */
public enum AccountStatus {
    ENABLED,
    DISABLED,
    CREATED,
    TERMINATED,
    LOCKED, DEACTIVATED, DELETED, UNKNOWN, INITIALIZED
}
