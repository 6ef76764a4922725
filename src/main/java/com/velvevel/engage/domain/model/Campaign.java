package com.velvevel.engage.domain.model;

/**
 * The campaign an engage item belongs to: its id and tag, reported with the item's analytics.
 */
public class Campaign {

    private String campaignId;
    private String tag;

    public String getCampaignId() {
        return campaignId;
    }

    public String getTag() {
        return tag;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
