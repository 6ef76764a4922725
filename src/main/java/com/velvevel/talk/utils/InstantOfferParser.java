package com.velvevel.talk.utils;

/**
 * Instant-offer notifications ("videocooldownend", "fyberdailyoffer"): the offer they announce,
 * null when the notification carries none.
 */
public class InstantOfferParser {

    private final String offer;
    private final String accountId;

    public InstantOfferParser(String xml) {
        XmlFields fields = new XmlFields(xml);
        String value = fields.first("offer", "offerId", "videocooldownend", "fyberdailyoffer");
        if (value == null && (fields.has("videocooldownend") || fields.has("fyberdailyoffer") || fields.has("offer"))) {
            // The element is there without text: the notification itself is the offer.
            value = fields.has("fyberdailyoffer") ? "fyberdailyoffer" : "videocooldownend";
        }
        this.offer = value;
        this.accountId = fields.get("accountId");
    }

    public String getOffer() {
        return offer;
    }

    public String getAccountId() {
        return accountId;
    }
}
