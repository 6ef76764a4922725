/*
 * Wrapper that maps the "jsonContent" key to a UserLogDoGood object; it holds no operation type of
 * its own.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

public class UserLogEventDetailDoGood {

    @SerializedName("jsonContent")
    private UserLogDoGood doGoodData;

    public UserLogEventDetailDoGood() {}

    public UserLogDoGood getDoGoodData() {
        return doGoodData;
    }

    public void setDoGoodData(UserLogDoGood doGoodData) {
        this.doGoodData = doGoodData;
    }
}
