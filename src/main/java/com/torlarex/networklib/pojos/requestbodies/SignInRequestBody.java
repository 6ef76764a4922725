package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * The credentials of a sign-in, with the id of the signing-in device.
 */
public class SignInRequestBody extends BaseRequestBody {

    private String username;
    private String password;
    private String deviceId;

    public SignInRequestBody(String username, String password, String deviceId) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
