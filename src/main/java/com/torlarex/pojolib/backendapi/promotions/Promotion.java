/*
 * Describes one promotion as a layout type plus a languages object, and getPayload and getPreview
 * reach through that object so callers need not handle it themselves.
 */
package com.torlarex.pojolib.backendapi.promotions;

import com.google.gson.annotations.SerializedName;

public class Promotion {

    @SerializedName("layoutType")
    private String layoutType;

    @SerializedName("languages")
    private PromotionLanguages languages;

    public Promotion() {
    }

    public PromotionLanguages getLanguages() {
        return languages;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public PromotionPayload getPayload() {
        // Guards against a missing languages object, for example JSON without a "languages" key,
        // by returning null; a present object can still return null from its own getter.
        if (languages == null) {
            return null;
        }
        return languages.getPayload();
    }

    public PromotionPreview getPreview() {
        if (languages == null) {
            return null;
        }
        return languages.getPreview();
    }

    public void setLanguages(PromotionLanguages languages) {
        this.languages = languages;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }
}
