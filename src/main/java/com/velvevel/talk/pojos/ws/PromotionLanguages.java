/*
 * Holds the payload and preview parts of a promotion, filled by Gson from the "payload" and
 * "preview" JSON keys; Promotion reads both through its getters.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.promotions.PromotionPreview;

import com.google.gson.annotations.SerializedName;

public class PromotionLanguages {
	@SerializedName("payload") private PromotionPayload payload;
	@SerializedName("preview") private PromotionPreview preview;

	public PromotionPreview getPreview() {
		return preview;
	}

	public void setPreview(PromotionPreview preview) {
		this.preview = preview;
	}

	public PromotionPayload getPayload () {
		return payload;
	}
	public void setPayload(PromotionPayload payload) {
		this.payload = payload;
	}
}
