package com.torlarex.pojolib.backendapi.promotions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The full promotion: its text, its image and the actions it offers.
 */
public class PromotionPayload {
	@SerializedName("contents") private String contents;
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
