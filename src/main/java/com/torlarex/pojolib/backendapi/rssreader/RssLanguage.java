package com.torlarex.pojolib.backendapi.rssreader;

/**
 * A news language the user can follow.
 */
public class RssLanguage {

    private String languageCode;
    private boolean selected;

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
