/*
 * Carries an email address plus a pair of text values for an email confirmation request, and
 * serializes all three with Gson using the field names as keys.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class ConfirmEmailRequestBody extends BaseRequestBody {

    private String childEmail;
    private String encodedText;
    private String userText;

    public ConfirmEmailRequestBody() {}

    /**
     * The parameters are stored in a different naming: email goes to childEmail and text goes to
     * userText.
     */
    public ConfirmEmailRequestBody(String email, String encodedText, String text) {
        this.childEmail = email;
        this.encodedText = encodedText;
        this.userText = text;
    }


    // GETTERS

    public String getChildEmail() {
        return childEmail;
    }

    public String getEncodedText() {
        return encodedText;
    }

    public String getUserText() {
        return userText;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setChildEmail(String childEmail) {
        this.childEmail = childEmail;
    }

    public void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

}
