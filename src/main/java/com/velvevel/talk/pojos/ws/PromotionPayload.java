/*
 * Carries a promotion's body text, image reference and list of actions, mapped by Gson from JSON.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotionPayload {
	@SerializedName("contents") private String contents;
	/**
	 * The JSON key differs from the field name, so the field can be renamed only while this
	 * annotation stays.
	 */
	@SerializedName("promoImage") private String image;
	@SerializedName("actions") private ArrayList<PromotionAction> actions;


	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContents() {
		return contents;
	}

	/**
	 * Setter for contents despite the singular method name.
	 */
	public void setContent(String contents) {
		this.contents = contents;
	}

	public ArrayList<PromotionAction> getActions () {
		return actions;
	}

	public void setActions (ArrayList<PromotionAction> actions) {
		this.actions = actions;
	}
}
