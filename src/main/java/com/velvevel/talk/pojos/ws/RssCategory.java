/*
 * Stores one RSS category: its id, name, description, the list of news feeds in it and a
 * following-only flag, all set at once by the constructor and mapped by Gson under the annotated
 * JSON keys.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
* Classe para guarda os dados para cada categoria
*/
public class RssCategory {

	@SerializedName("categoryId")
	private String categoryId;

	@SerializedName("categoryName")
	private String categoryName;

	@SerializedName("categoryDescription")
	private String categoryDescription;

	/**
	 * The JSON key is all lower case while the field is newsFeeds; the annotation links the two.
	 */
	@SerializedName("newsfeeds")
	ArrayList<RssNewsFeed> newsFeeds;

	/**
	 * Boxed so it can be null; the getter returns it unchanged, so callers have to handle null.
	 */
	@SerializedName("followingOnly")
	Boolean followingOnlyChecked;

	/**
	 * Stores the list by reference, so later changes to the passed list show through getNewsFeeds.
	 */
	public RssCategory(String categoryId, String categoryName, String categoryDescription, ArrayList<RssNewsFeed> newsFeeds, Boolean followingOnlyChecked) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.categoryDescription = categoryDescription;
		this.newsFeeds = newsFeeds;
		this.followingOnlyChecked = followingOnlyChecked;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryDescription() {
		return categoryDescription;
	}

	public void setCategoryDescription(String categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public ArrayList<RssNewsFeed> getNewsFeeds() {
		return newsFeeds;
	}

	public void setNewsFeeds(ArrayList<RssNewsFeed> newsFeeds) {
		this.newsFeeds = newsFeeds;
	}

	public Boolean getFollowingOnlyChecked() {
		return followingOnlyChecked;
	}

	public void setFollowingOnlyChecked(Boolean followingOnlyChecked) {
		this.followingOnlyChecked = followingOnlyChecked;
	}
}
