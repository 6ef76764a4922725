/*
 * Holds the category list from a backend response; with no @SerializedName, Gson matches the JSON
 * key "categories" to the field.
 */
package com.torlarex.pojolib.backendapi.rssreader;

import java.util.ArrayList;

public class RssCategoriesResponse {

    private ArrayList<RssCategory> categories;

    public ArrayList<RssCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<RssCategory> categories) {
        this.categories = categories;
    }
}
