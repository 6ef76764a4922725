// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no ads available" through the listener.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;
    private String categories;
    private String domain;
    private boolean paid;
    private String keywords;

    public void setStoreURL(URL storeURL) {
        this.storeURL = storeURL;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
