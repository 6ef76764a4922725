/*
 * Lists six account types, and ordinal() follows this declaration order, with UNKNOWN third.
 */
package com.torlarex.pojolib.backendapi.account;

/**
 * Account type.
 */
public enum AccountType {
    USER,

    ADMIN,

    UNKNOWN,

    SUPER_USER,

    /**
     * Publisher account
     */
    PUBLISHER,

    TEST_USER;
}
