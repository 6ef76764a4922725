/*
 * Wraps the list of RSS categories read from the "categories" JSON key; the getter and setter hand
 * the list over as the same object, without copying.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RssCategoriesResponse {
	@SerializedName("categories") ArrayList<RssCategory> categories;

	public ArrayList<RssCategory> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<RssCategory> categories) {
		this.categories = categories;
	}
}
