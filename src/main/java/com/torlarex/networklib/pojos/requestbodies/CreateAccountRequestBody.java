/*
 * Collects new account details and a pair of text values for account creation. The class has only
 * the implicit constructor, so every field must be filled in through the setters.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class CreateAccountRequestBody extends BaseRequestBody {

    private AccountInfo newAccountInfo;
    private String encodedText;
    private String userText;


    // GETTERS

    public String getEncodedText() {
        return encodedText;
    }

    public AccountInfo getNewAccountInfo() {
        return newAccountInfo;
    }

    public String getUserText() {
        return userText;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        // Gson writes newAccountInfo as a nested object and omits any field still null, so an
        // untouched instance serializes as {}.
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    public void setNewAccountInfo(AccountInfo newAccountInfo) {
        this.newAccountInfo = newAccountInfo;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

}
