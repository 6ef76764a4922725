/*
 * Mutable pair of strings whose constructor takes the key first. It has no equals or hashCode
 * overrides, so two pairs are equal only when they are the same object.
 */
package com.velvevel.talk.pojos.webservice;

public class KeyValuePair {

    private String value;
    private String key;

    public KeyValuePair(String key, String value){
        this.value = value;
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
