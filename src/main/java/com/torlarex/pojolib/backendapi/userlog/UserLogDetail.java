package com.torlarex.pojolib.backendapi.userlog;

/**
 * Shared operation type for detail payloads. Each subclass maps its own "jsonContent".
 */
public abstract class UserLogDetail {

    // region Data members

    private UserLogOperationType operationType;

    // endregion


    // region Getters

    public UserLogOperationType getOperationType() {
        return operationType;
    }

    // endregion


    // region Setters

    public void setOperationType(UserLogOperationType operationType) {
        this.operationType = operationType;
    }

    // endregion

}
