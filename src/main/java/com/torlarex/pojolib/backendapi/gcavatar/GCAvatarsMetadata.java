/*
 * Holds a single string-to-string map behind a plain getter and setter, with no copying or
 * validation.
 */
package com.torlarex.pojolib.backendapi.gcavatar;

import java.util.Map;

public class GCAvatarsMetadata {

    private Map<String, String> gcAvatarsMetadata;

    public Map<String, String> getGcAvatarsMetadata() {
        return gcAvatarsMetadata;
    }

    public void setGcAvatarsMetadata(Map<String, String> gcAvatarsMetadata) {
        this.gcAvatarsMetadata = gcAvatarsMetadata;
    }

}
