/*
 * Models a promotion read from JSON with a layout type and a languages block, exposing that
 * block's preview and payload through its own getters.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.promotions.PromotionPreview;

import com.google.gson.annotations.SerializedName;

public class Promotion {
	@SerializedName("languages") private PromotionLanguages languages;
	@SerializedName("layoutType") private String layoutType;

	public String getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(String layoutType) {
		this.layoutType = layoutType;
	}

	public void setLanguages(PromotionLanguages languages) {
		this.languages = languages;
	}

	/**
	 * Returns null when no languages block is set, instead of throwing.
	 */
	public PromotionPreview getPreview () {
		if (languages == null) {
			return null;
		}
		return languages.getPreview();
	}

	/**
	 * Same null rule as getPreview.
	 */
	public PromotionPayload getPayload () {
		if (languages == null) {
			return null;
		}
		return languages.getPayload();
	}
}
