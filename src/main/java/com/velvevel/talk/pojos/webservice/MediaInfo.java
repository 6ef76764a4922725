/*
 * Mutable holder for one media item's name, path, MIME type, id and thumbnail, built empty and
 * filled through setters; each field stays null until set, and nothing here checks or derives
 * values.
 */
package com.velvevel.talk.pojos.webservice;

public class MediaInfo {

    private String name;
    private String path;
    private String mimeType;
    private String id;
    private String thumbnail;

    public MediaInfo() {

    }


    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }


    public void setPath(String path) {
        this.path = path;
    }

    public void setId(String id) {
        this.id = id;
    }
}
