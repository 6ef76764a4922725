/*
 * Reads one language entry from JSON: an include flag and a nested item holding a language code,
 * full name and country. The outer getters forward to that nested item.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

public class RssLanguage {
	@SerializedName("include") boolean include;
	@SerializedName("item") RssInnerLanguage language;

	/**
	 * Private inner type, reachable from outside only through the forwarding getters below.
	 */
	private class RssInnerLanguage {
		@SerializedName("language") private String language;
		@SerializedName("languageFull") private String languageFull;
		@SerializedName("country") private String country;

		public String getLanguage() {
			return language;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public String getLanguageFull () {
			return languageFull;
		}

		public void setLanguageFull(String languageFull) {
			this.languageFull = languageFull;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}
	}

	/**
	 * Needs the "item" object to be present; with language null this and the other forwarding
	 * getters throw NullPointerException.
	 */
	public String getCountry() {
		return language.getCountry();
	}

	public boolean isInclude() {
		return include;
	}

	public void setInclude(boolean include) {
		this.include = include;
	}

	public String getLanguage() {
		return language.getLanguage();
	}

	public String getLanguageFull () {
		return language.getLanguageFull();
	}
}
