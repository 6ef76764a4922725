/*
 * Gathers following-only settings per category into one request body. addCategory creates the list
 * on first use and appends to it, and serializeToJson converts the object with a new Gson, so the
 * entries appear as an array under "items".
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.ArrayList;
import java.util.List;

public class RssFollowingOnlyForCategoryRequestBody extends BaseRequestBody {

    @SerializedName(value = "items")
    private List<RssFollowingOnlyForCategory> categoriesFollowingOnly;

    public List<RssFollowingOnlyForCategory> getCategoriesFollowingOnly() {
        return categoriesFollowingOnly;
    }

    public void setCategoriesFollowingOnly(List<RssFollowingOnlyForCategory> categoriesFollowingOnly) {
        this.categoriesFollowingOnly = categoriesFollowingOnly;
    }

    private void createCategoriesIfNeeded() {
        if (categoriesFollowingOnly == null)
            categoriesFollowingOnly = new ArrayList<>();
    }

    /**
     * A null category is dropped silently, and repeated entries for one category id are all kept
     * and all sent.
     */
    public void addCategory(RssFollowingOnlyForCategory category) {
        if (category == null)
            return;

        createCategoriesIfNeeded();
        categoriesFollowingOnly.add(category);
    }

    @Override
    public String serializeToJson() {
        // With nothing added or set, the list is null, and Gson's default of omitting nulls leaves
        // out the "items" key.
        return new Gson().toJson(this);
    }

}
