package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * The second-factor code, used both to authorize and to unauthorize a device.
 */
public class AuthorizeDevice2FARequestBody extends BaseRequestBody {

    private String code;

    public AuthorizeDevice2FARequestBody(String code) {
        this.code = code;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
