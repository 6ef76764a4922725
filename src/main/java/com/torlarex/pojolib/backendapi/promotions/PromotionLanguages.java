/*
 * Holds the preview and payload of a promotion under the JSON keys "preview" and "payload", and
 * Promotion.getPreview and Promotion.getPayload read them through this object.
 */
package com.torlarex.pojolib.backendapi.promotions;

import com.google.gson.annotations.SerializedName;

public class PromotionLanguages {
    @SerializedName("preview")
    private PromotionPreview preview;

    @SerializedName("payload")
    private PromotionPayload payload;

    /**
     * The no-argument constructor lets Gson create the object before filling its fields.
     */
    public PromotionLanguages() {
    }

    public PromotionPayload getPayload() {
        return payload;
    }

    public PromotionPreview getPreview() {
        return preview;
    }

    public void setPayload(PromotionPayload payload) {
        this.payload = payload;
    }

    public void setPreview(PromotionPreview preview) {
        this.preview = preview;
    }
}
