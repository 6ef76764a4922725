package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

/**
 * Do-good detail. It does not extend UserLogDetail, so it has no operationType.
 */
public class UserLogEventDetailDoGood {

    // region Data members

    @SerializedName("jsonContent")
    private UserLogDoGood doGoodData;

    // endregion


    // region Getters

    public UserLogDoGood getDoGoodData() {
        return doGoodData;
    }

    // endregion


    // region Setters

    public void setDoGoodData(UserLogDoGood doGoodData) {
        this.doGoodData = doGoodData;
    }

    // endregion

}
