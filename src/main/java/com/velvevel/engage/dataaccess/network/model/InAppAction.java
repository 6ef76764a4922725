/*
 * Gson-mapped, serializable answer of an in-app message with an id, target, title and an auth
 * flag. The flag is read from the authorizationRequired key and is false when that key is absent.
 */
package com.velvevel.engage.dataaccess.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InAppAction implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("target")
    private String target;
    @SerializedName("title")
    private String title;
    @SerializedName("authorizationRequired")
    private boolean authRequired;

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }
}
