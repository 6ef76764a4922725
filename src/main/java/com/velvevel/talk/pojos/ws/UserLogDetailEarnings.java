/*
 * Detail subclass that maps the "jsonContent" key to a UserLogEarnings record, on top of the
 * inherited operation type.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

public class UserLogDetailEarnings extends UserLogDetail {
    @SerializedName("jsonContent")
    private UserLogEarnings earnings;

    public UserLogDetailEarnings() {}

    public UserLogEarnings getEarnings() {
        return earnings;
    }

    public void setEarnings(UserLogEarnings earnings) {
        this.earnings = earnings;
    }
}
