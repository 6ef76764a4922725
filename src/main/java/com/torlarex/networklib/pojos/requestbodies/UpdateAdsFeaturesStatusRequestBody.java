/*
 * Carries two on/off statuses for an ads-features update and serializes them with Gson under the
 * keys given by SerializedName.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.enums.OnOffStatus;

public class UpdateAdsFeaturesStatusRequestBody extends BaseRequestBody {
    /**
     * The JSON key is status, not the field name, so renaming the field leaves the wire format
     * unchanged.
     */
    @SerializedName("status")
    private OnOffStatus adMeStatus;

    /**
     * Written as lockScreenStatus; a null status is omitted from the JSON.
     */
    @SerializedName("lockScreenStatus")
    private OnOffStatus lsStatus;

    public OnOffStatus getAdMeStatus() {
        return adMeStatus;
    }

    public OnOffStatus getLsStatus() {
        return lsStatus;
    }

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setAdMeStatus(OnOffStatus adMeStatus) {
        this.adMeStatus = adMeStatus;
    }

    public void setLsStatus(OnOffStatus lsStatus) {
        this.lsStatus = lsStatus;
    }
}
