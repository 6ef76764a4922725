/*
 * Holds one keyed setting: a key string, a value string, a tag, an int version and an active flag,
 * all set and read directly.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class AssortedSetting {

    /**
     * active is a primitive boolean read through getActive, so a setting never given a value
     * reports false; version likewise starts at 0.
     */
    private boolean active;
    private String tag;
    private int version;
    private String value;
    private String key;

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getVersion() {
        return version;
    }

    public boolean getActive() {
        return active;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
