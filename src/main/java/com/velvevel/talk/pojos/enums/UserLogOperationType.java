/*
 * Three operation kinds for a user log entry: added, updated or deleted.
 */
package com.velvevel.talk.pojos.enums;

public enum UserLogOperationType {

    ADDED,
    UPDATED,
    DELETED

}
