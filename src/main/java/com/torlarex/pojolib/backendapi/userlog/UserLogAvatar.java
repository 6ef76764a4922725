package com.torlarex.pojolib.backendapi.userlog;

/**
 * Avatar content read from the "jsonContent" object of UserLogDetailAvatar.
 */
public class UserLogAvatar {

    // region Data members

    private String image;

    private String etag;

    // endregion


    // region Getters

    public String getETag() {
        return etag;
    }

    public String getImage() {
        return image;
    }

    // endregion


    // region Setters

    public void setETag(String etag) {
        this.etag = etag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    // endregion

}
