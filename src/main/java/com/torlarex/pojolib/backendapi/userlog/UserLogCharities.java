package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The charities the user can give to, and whether the list is the default one.
 */
public class UserLogCharities {
    @SerializedName("isDefault")
    private boolean isDefault;

    @SerializedName("charities")
    private ArrayList<UserLogCharityListItem> charities;

    public UserLogCharities() {}

    public boolean isDefault() {
        return isDefault;
    }

    public ArrayList<UserLogCharityListItem> getCharities() {
        return charities;
    }
}
