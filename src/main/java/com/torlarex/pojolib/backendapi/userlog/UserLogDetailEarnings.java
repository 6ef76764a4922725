/*
 * Carries the earnings payload of a user log entry, read from the JSON key jsonContent, beside the
 * operation type inherited from UserLogDetail; the earnings type parameter is fixed to
 * EarningsSource.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.earnings.EarningsSource;

public class UserLogDetailEarnings extends UserLogDetail {

    // region Data members

    @SerializedName("jsonContent")
    private UserLogEarnings<EarningsSource> earnings;

    // endregion


    // region Getters

    public UserLogEarnings<EarningsSource> getEarnings() {
        return earnings;
    }

    // endregion


    // region Setters

    public void setEarnings(UserLogEarnings<EarningsSource> earnings) {
        this.earnings = earnings;
    }

    // endregion

}
