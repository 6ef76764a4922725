package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * The stored credentials sent to obtain a new auth token.
 */
public class RefreshAuthTokenRequestBody extends BaseRequestBody {

    private String username;
    private String password;

    public RefreshAuthTokenRequestBody(String username, String password) {
        this.username = username;
        this.password = password;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
