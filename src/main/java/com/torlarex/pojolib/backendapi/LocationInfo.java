package com.torlarex.pojolib.backendapi;

import com.google.gson.Gson;

/**
 * Where the backend locates the device, reduced to whether the GDPR applies there.
 */
public class LocationInfo {

    private boolean gdprIncidence;

    public static LocationInfo fromJson(String json) {
        return new Gson().fromJson(json, LocationInfo.class);
    }

    public boolean isGdprIncidence() {
        return gdprIncidence;
    }
}
