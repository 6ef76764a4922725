package com.torlarex.pojolib.backendapi.account.flags.base;

/**
 * Base of account flags used for update.
 */
public abstract class AccountFlagForUpdate {
}
