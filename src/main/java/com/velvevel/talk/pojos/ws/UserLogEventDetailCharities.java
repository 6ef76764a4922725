/*
 * Wrapper that unpacks the "jsonContent" key into a UserLogCharities object, so the default flag
 * and charity list sit one level below "details".
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

public class UserLogEventDetailCharities {

    @SerializedName("jsonContent")
    private UserLogCharities charitiesData;

    public UserLogEventDetailCharities() {}

    public UserLogCharities getCharitiesData() {
        return charitiesData;
    }

    public void setCharitiesData(UserLogCharities charitiesData) {
        this.charitiesData = charitiesData;
    }
}
