/*
 * Request payload for the in-app fetch. Gson annotations map the device id, timestamp and entity
 * id to JSON keys, and setters can change any of them after construction.
 */
package com.velvevel.engage.dataaccess.network;

import com.google.gson.annotations.SerializedName;

public class RequestBody {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("when")
    private Long when;

    @SerializedName("entityId")
    private String entityId;

    /**
     * A when of 0 leaves the field null instead of storing 0, so a zero timestamp counts as
     * absent; setWhen can also set it to null directly.
     */
    public RequestBody(String deviceId, long when, String entityId) {
        this.deviceId = deviceId;
        if (when != 0) {
            this.when = when;
        }
        this.entityId = entityId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEntityId() {
        return entityId;
    }

    public Long getWhen() {
        return when;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setWhen(Long when) {
        this.when = when;
    }
}
