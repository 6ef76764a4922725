/*
 * Carries a name string and a width and height under the PHONE_CONTACT_NAME type, all fixed once
 * built. The builder collects the fields and build passes them to the private constructor, the
 * only way to create an instance.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public class PhoneNameAvatar extends AvatarSource {

    private final String name;
    private final int width;
    private final int height;

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private PhoneNameAvatar(String name, int width, int height) {
        super(AvatarType.PHONE_CONTACT_NAME);
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public static class PhoneNameAvatarBuilder {
        private String name;
        /**
         * -1 is the value kept when setWidth or setHeight is never called; build checks nothing,
         * so name may also stay null.
         */
        private int width = -1;
        private int height = -1;

        public PhoneNameAvatarBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public PhoneNameAvatarBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PhoneNameAvatarBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PhoneNameAvatar build() {
            return new PhoneNameAvatar(name, width, height);
        }
    }

}
