/*
 * Pairs a BadgeCounterType with a string of action data, set only by the two-argument constructor
 * because there are no setters; the no-argument form leaves both null.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.enums.BadgeCounterType;

public class PendingActionDSO {
    private BadgeCounterType actionType;
    private String actionData;
    public BadgeCounterType getActionType() {return actionType;}
    public String getActionData() {return actionData;}

    public PendingActionDSO(BadgeCounterType actionType, String actionData) {
        this.actionType = actionType;
        this.actionData = actionData;
    }
    public PendingActionDSO() {}
}
