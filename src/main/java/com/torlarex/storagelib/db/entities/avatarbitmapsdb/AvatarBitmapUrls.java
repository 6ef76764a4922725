/*
 * Plain holder for two URL strings of an avatar bitmap, written and read only through its four
 * accessors, with no logic or validation.
 */
package com.torlarex.storagelib.db.entities.avatarbitmapsdb;

public class AvatarBitmapUrls {
    private String thumbnailUrl;
    private String originalUrl;

    public String getThumbnailUrl() { return originalUrl; }

    public String getOriginalUrl() { return thumbnailUrl; }

    public void setThumbnailUrl(String thumbnailUrl) { this.originalUrl = thumbnailUrl; }

    public void setOriginalUrl(String originalUrl) { this.thumbnailUrl = originalUrl; }
}
