/*
 * Wraps the charities data of a log event detail, read from the JSON key jsonContent; as a
 * standalone class it has no operation type field.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventDetailCharities {

    // region Data members

    @SerializedName("jsonContent")
    private UserLogCharities charitiesData;

    // endregion


    // region Getters

    public UserLogCharities getCharitiesData() {
        return charitiesData;
    }

    // endregion


    // region Setters

    public void setCharitiesData(UserLogCharities charitiesData) {
        this.charitiesData = charitiesData;
    }

    // endregion

}
