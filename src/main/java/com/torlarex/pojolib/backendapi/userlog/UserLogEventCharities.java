/*
 * Extends UserLogEvent with the charities detail of one log event, read from the JSON key details;
 * its detail type does not extend UserLogDetail, so unlike the avatar and earnings details it
 * carries no operation type.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventCharities extends UserLogEvent {

    // region Data members

    @SerializedName("details")
    private UserLogEventDetailCharities logDetailCharities;

    // endregion


    // region Getters

    public UserLogEventDetailCharities getLogDetailCharities() {
        return logDetailCharities;
    }

    // endregion


    // region Setters

    public void setLogDetailCharities(UserLogEventDetailCharities logDetailCharities) {
        this.logDetailCharities = logDetailCharities;
    }

    // endregion

}
