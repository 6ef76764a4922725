/*
 * Gson-mapped holder for a charities payload: a flag read from the "isDefault" key and a list of
 * charity items read from "charities", with plain getters and setters and no validation.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogCharityListItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserLogCharities {
    @SerializedName("isDefault")
    private boolean isDefault;

    /**
     * Stays null when the key is absent from the JSON, and the getter hands that null back.
     */
    @SerializedName("charities")
    private ArrayList<UserLogCharityListItem> charities;

    public UserLogCharities() {}

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public ArrayList<UserLogCharityListItem> getCharities() {
        return charities;
    }

    public void setCharities(ArrayList<UserLogCharityListItem> charities) {
        this.charities = charities;
    }
}
