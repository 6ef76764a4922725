/*
 * Gathers follow or unfollow choices for languages into one request body. addLanguage creates the
 * list on first use and appends to it, and serializeToJson turns the object into JSON with a fresh
 * Gson, putting the choices under the key "items".
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.ArrayList;
import java.util.List;

public class RssFollowUnfollowLanguageRequestBody extends BaseRequestBody {

    @SerializedName(value = "items")
    private List<RssFollowUnfollowLanguage> languages;

    public List<RssFollowUnfollowLanguage> getLanguages() {
        return languages;
    }

    /**
     * Replaces the list outright, and later addLanguage calls append into whichever list was
     * passed in here.
     */
    public void setLanguagesSelection(List<RssFollowUnfollowLanguage> languages) {
        this.languages = languages;
    }

    private void createLanguagesSelectionIfNeeded() {
        if (languages == null)
            languages = new ArrayList<>();
    }

    /**
     * A null language is skipped, and the same code added twice is sent twice.
     */
    public void addLanguage(RssFollowUnfollowLanguage language) {
        if (language == null)
            return;

        createLanguagesSelectionIfNeeded();
        languages.add(language);
    }

    @Override
    public String serializeToJson() {
        return new Gson().toJson(this);
    }
}
