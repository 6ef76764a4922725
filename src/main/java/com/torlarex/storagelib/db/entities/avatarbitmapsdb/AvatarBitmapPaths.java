/*
 * Plain holder for two path strings of an avatar bitmap, written and read only through its four
 * accessors, with no logic or validation.
 */
package com.torlarex.storagelib.db.entities.avatarbitmapsdb;

public class AvatarBitmapPaths {
    private String thumbnailPath;
    private String originalPath;

    public String getThumbnailPath() { return originalPath; }

    public String getOriginalPath() { return thumbnailPath; }

    public void setThumbnailPath(String thumbnailPath) { this.originalPath = thumbnailPath; }

    public void setOriginalPath(String originalPath) { this.thumbnailPath = originalPath; }
}
