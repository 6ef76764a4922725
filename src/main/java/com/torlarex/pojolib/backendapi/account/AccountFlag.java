package com.torlarex.pojolib.backendapi.account;

/**
 * One account setting as sent by the backend: a key such as "account.consent.tos-gdpr" and its
 * value as a string.
 */
public class AccountFlag {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
