/*
 * Extends the backend website record with a local id, a storage location and clone support, and
 * turns that location into a page URL or an on-disk availability check. An id is the name and
 * language joined by an underscore, the same string buildKey produces, so maps keyed by id can be
 * searched by name and language.
 */
package com.velvevel.talk.features.offlinewebsites;

import com.velvevel.talk.activities.WoowApplication;
import com.torlarex.pojolib.backendapi.OfflineWebsite;

import java.io.File;

public class LocalOfflineWebsite extends OfflineWebsite implements Cloneable {
    private String id;
    /**
     * Objects start as bundled assets; only a call to setLocation moves them to SD_CARD.
     */
    private OfflineWebsiteLocation location = OfflineWebsiteLocation.ASSETS_DIR;

    /**
     * Copies the backend fields but takes the language from the caller, then derives the id from
     * the copied name and that language; a null input gives null.
     */
    public static LocalOfflineWebsite fromOfflineWebsite(OfflineWebsite website, String language) {
        if (website == null) {
            return null;
        }

        LocalOfflineWebsite websiteEntry = new LocalOfflineWebsite();
        websiteEntry.setName(website.getName());
        websiteEntry.setLanguage(language);
        websiteEntry.setUrl(website.getUrl());
        websiteEntry.setVersion(website.getVersion());
        websiteEntry.setTimestamp(website.getTimestamp());
        websiteEntry.setTitle(website.getTitle());
        websiteEntry.setSubtitle(website.getSubtitle());
        websiteEntry.setIconUrl(website.getIconUrl());
        websiteEntry.setId(buildId(websiteEntry));
        return websiteEntry;
    }

    /**
     * For name "activity.cells" and language "de" this gives "activity.cells_de".
     */
    public static String buildId(LocalOfflineWebsite offlineWebsite) {
        return offlineWebsite.getName() + "_" + offlineWebsite.getLanguage();
    }

    public static String buildKey(String name, String language) {
        return name + "_" + language;
    }

    /**
     * Shallow copy through Object.clone; returns null if cloning is refused.
     */
    @Override
    public LocalOfflineWebsite clone() {
        try {
            return (LocalOfflineWebsite) super.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Both cases end in name/language/index.html; ASSETS_DIR points into the app's bundled assets,
     * and SD_CARD points into the app files directory under .offline_websites.
     */
    public String getLocationUrl() {
        switch (location) {
            case ASSETS_DIR:
                return "file:///android_asset" + File.separator + "offline_websites" + File.separator + name + File.separator + language + File.separator + "index.html";

            case SD_CARD:
                return "file:///" + WoowApplication.getAppContext().getFilesDir() + "/.offline_websites" + File.separator + name + File.separator + language + File.separator + "index.html";

            default:
                return null;
        }
    }

    public OfflineWebsiteLocation getLocation() {
        return location;
    }

    /**
     * Asset pages count as present without a file check; downloaded ones count only while their
     * index.html exists.
     */
    public boolean isAvailable() {
        if (location != OfflineWebsiteLocation.SD_CARD) {
            return true;
        }

        File file = new File(WoowApplication.getAppContext().getFilesDir() + "/.offline_websites" + File.separator + name + File.separator + language + File.separator + "index.html");
        return file.exists();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(OfflineWebsiteLocation location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "OfflineWebsite{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", language='" + language + '\'' +
                ", url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", timestamp=" + timestamp +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", location=" + location +
                '}';
    }
}
