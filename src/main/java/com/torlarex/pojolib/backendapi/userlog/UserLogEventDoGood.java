/*
 * Extends UserLogEvent with the doGood detail of one log event, read from the JSON key details
 * into a UserLogEventDetailDoGood, whose jsonContent holds the UserLogDoGood data.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventDoGood extends UserLogEvent {

    // region Data members

    @SerializedName("details")
    private UserLogEventDetailDoGood logDetailDoGood;

    // endregion


    // region Getters

    public UserLogEventDetailDoGood getLogDetailDoGood() {
        return logDetailDoGood;
    }

    // endregion


    // region Setters

    public void setLogDetailDoGood(UserLogEventDetailDoGood logDetailDoGood) {
        this.logDetailDoGood = logDetailDoGood;
    }

    // endregion

}
