package com.torlarex.pojolib.backendapi.userlog;

/**
 * Group chat avatar content read from the "jsonContent" object of UserLogDetailGCAvatar.
 */
public class UserLogGCAvatar {

    // region Data members

    private String roomId;

    private String image;

    private String etag;

    // endregion


    // region Getters

    public String getRoomId() {
        return roomId;
    }

    public String getETag() {
        return etag;
    }

    public String getImage() {
        return image;
    }

    // endregion
}
