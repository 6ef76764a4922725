package com.torlarex.pojolib.backendapi.rssreader;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The language list arrives under the "items" key, not "languages". A missing key leaves it null.
 */
public class RssLanguagesResponse {

    @SerializedName(value = "items")
    private ArrayList<RssLanguage> languages;

    public ArrayList<RssLanguage> getLanguages() {
        return languages;
    }

    public void setLanguages(ArrayList<RssLanguage> languages) {
        this.languages = languages;
    }
}
