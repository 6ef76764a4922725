/*
 * Lists the three operations a user log detail can record: added, updated or deleted.
 */
package com.torlarex.pojolib.backendapi.userlog;

public enum UserLogOperationType {

    ADDED,
    UPDATED,
    DELETED
}
