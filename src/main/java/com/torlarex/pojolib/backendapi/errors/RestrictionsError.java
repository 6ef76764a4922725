/*
 * Gson model carrying restricted_until as a long, which stays 0 when the key is absent.
 */
package com.torlarex.pojolib.backendapi.errors;

import com.google.gson.annotations.SerializedName;

public class RestrictionsError {
    @SerializedName("restricted_until")
    protected long restrictedUntil;

    public long getRestrictedUntil() {
        return restrictedUntil;
    }

    public void setRestrictedUntil(long restrictedUntil) {
        this.restrictedUntil = restrictedUntil;
    }
}
