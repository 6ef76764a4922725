package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * Asks for a one-time password, or for its status, for a username and phone number. The purpose
 * is e.g. "AUTHENTICATION".
 */
public class RequestOTPRequestBody extends BaseRequestBody {

    private String username;
    private String phoneNumber;
    private String purpose;

    public RequestOTPRequestBody(String username, String phoneNumber, String purpose) {
        this.username = username;
        this.phoneNumber = phoneNumber;
        this.purpose = purpose;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
