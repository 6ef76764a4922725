package com.torlarex.pojolib.backendapi.gcavatar;

/**
 * A group chat avatar: its ETag and the image as a Base64 string.
 */
public class GCAvatarImage {

    private String etag;
    private String avatar;

    public String getEtag() {
        return etag;
    }

    public String getAvatar() {
        return avatar;
    }
}
