package com.torlarex.pojolib.backendapi.account.flags.base;

/**
 * Account boolean flag (used for update).
 */
public abstract class BooleanAccountFlag extends AccountFlagForUpdate {
}
