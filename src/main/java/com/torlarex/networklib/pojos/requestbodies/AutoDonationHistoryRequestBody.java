/*
 * Carries one optional id string as a request body, which Gson writes under the key olderThanId.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class AutoDonationHistoryRequestBody extends BaseRequestBody {

    private String olderThanId;

    public AutoDonationHistoryRequestBody() {}

    public AutoDonationHistoryRequestBody(String msgId) {
        this.olderThanId = msgId;
    }

    // GETTERS

    public String getOlderThanId() {
        return olderThanId;
    }

    // BaseRequestBody

    @Override
    public String serializeToJson() {
        // Gson leaves out null fields by default, so a body from the no-argument constructor
        // serializes as {}.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    // SETTERS

    public void setOlderThanId(String olderThanId) {
        this.olderThanId = olderThanId;
    }

}
