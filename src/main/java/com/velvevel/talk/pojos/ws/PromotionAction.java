/*
 * Describes one promotion action with a title and a target, and classifies the target by its
 * scheme prefix.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

public class PromotionAction {
	@SerializedName("title") String name;
	@SerializedName("target") String target;

	public enum PromoType {
		URL,
		PLAY_STORE,
		ACTIVITY,
		UNKNOWN,
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public PromoType getPromoType () {
		if (target.startsWith("self://")) {
			return PromoType.ACTIVITY;
		} else if (target.startsWith("market://")) {
			return PromoType.PLAY_STORE;
		} else if (target.startsWith("http://") || target.startsWith("https://")) {
			return PromoType.URL;
		} else {
			return PromoType.UNKNOWN;
		}
	}
}
