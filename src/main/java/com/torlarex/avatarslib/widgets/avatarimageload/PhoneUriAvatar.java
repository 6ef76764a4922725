/*
 * Carries an android Uri and a width and height under the PHONE_CONTACT_URI type, all fixed once
 * built. The builder collects the fields and build passes them to the private constructor, the
 * only way to create an instance.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

import android.net.Uri;

public class PhoneUriAvatar extends AvatarSource {

    private final Uri uri;
    private final int width;
    private final int height;

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private PhoneUriAvatar(Uri uri, int width, int height) {
        super(AvatarType.PHONE_CONTACT_URI);
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public static class PhoneUriAvatarBuilder {
        private Uri uri;
        /**
         * -1 is the value kept when setWidth or setHeight is never called; build checks nothing,
         * so uri may also stay null.
         */
        private int width = -1;
        private int height = -1;

        public PhoneUriAvatarBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public PhoneUriAvatarBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PhoneUriAvatarBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PhoneUriAvatar build() {
            return new PhoneUriAvatar(uri, width, height);
        }
    }

}
