package com.velvevel.engage.dataaccess.db.model;

/**
 * Custom properties of an engage item.
 */
public class ItemPropertiesDBO {
    /**
     * Campaign id of the item.
     */
    private String campaignId;

    /**
     * String tag of the item.
     */
    private String tag;

    /**
     * Both values pass unchanged into the domain Campaign.
     */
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
