/*
 * Abstract base for log-detail payloads that holds only an operation type, which the avatar,
 * earnings and profile detail subclasses inherit.
 */
package com.velvevel.talk.pojos.ws;

import com.velvevel.talk.pojos.enums.UserLogOperationType;

public abstract class UserLogDetail {
    /**
     * Has no SerializedName, so Gson matches the JSON key by the field name.
     */
    private UserLogOperationType operationType;

    public UserLogDetail() {}

    public UserLogOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(UserLogOperationType operationType) {
        this.operationType = operationType;
    }
}
