package com.torlarex.pojolib.backendapi.rssreader;

/**
 * One news item of a feed: its category, title, provider, link and whether it was read.
 */
public class RssNewsItem {

    private String categoryId;
    private String title;
    private String providerName;
    private String newsUrl;
    private boolean read;

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
