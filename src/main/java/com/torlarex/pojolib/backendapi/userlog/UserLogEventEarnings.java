/*
 * Extends UserLogEvent with the earnings detail of one log event, read from the JSON key details
 * into a UserLogDetailEarnings that holds both the operation type and the earnings payload.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventEarnings extends UserLogEvent {

    // region Data members

    @SerializedName("details")
    private UserLogDetailEarnings logDetailEarnings;

    // endregion


    // region Getters

    public UserLogDetailEarnings getLogDetailEarnings() {
        return logDetailEarnings;
    }

    // endregion


    // region Setters

    public void setLogDetailEarnings(UserLogDetailEarnings logDetailEarnings) {
        this.logDetailEarnings = logDetailEarnings;
    }

    // endregion

}
