/*
 * Gson-mapped message properties holding a campaign id and a tag, each null when its key is
 * absent.
 */
package com.velvevel.engage.dataaccess.network.model;

import com.google.gson.annotations.SerializedName;

public class MessageProperties {
    @SerializedName("campaignId")
    private String campaignId;
    @SerializedName("tag")
    private String tag;

    public String getCampaignId() {
        return campaignId;
    }

    public String getTag() {
        return tag;
    }
}
