/*
 * Adds a placeholder color and a placeholder text color to the fields TextAvatar already holds.
 * Subclasses pass their own AvatarType through the protected constructor, while the nested builder
 * always produces CONVERSATION_WITH_PLACEHOLDER. Values flow from the builder fields through this
 * constructor into TextAvatar and then AvatarSource.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

import com.torlarex.avatarslib.constants.AvatarDefaults;

public class PlaceholderAvatar extends TextAvatar {

    private final int placeholderColor;
    private final int placeholderTextColor;

    /**
     * Width and height come before the two colors in this parameter list; PlaceholderNameAvatar's
     * constructor orders them the other way and reorders them in its super call.
     */
    protected PlaceholderAvatar(AvatarType avatarType, String text, boolean enabled, long timeout,
                                int width, int height, int placeholderColor, int placeholderTextColor,
                                Runnable callback) {
        super(avatarType, text, enabled, timeout, width, height, callback);
        this.placeholderColor = placeholderColor;
        this.placeholderTextColor = placeholderTextColor;
    }

    public int getPlaceholderTextColor() {
        return placeholderTextColor;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public static class PlaceholderAvatarBuilder {

        private String text;
        private Runnable callback;
        private long timeout;
        private boolean enabled = true;
        /**
         * Width and height stay -1 unless setWidth or setHeight is called.
         */
        private int width = -1;
        private int height = -1;
        /**
         * placeholderColor, callback and timeout have no setters in this builder, so build always
         * passes AvatarDefaults.unknownAvatarIcon, null and 0 for them.
         */
        private int placeholderColor = AvatarDefaults.unknownAvatarIcon;
        private int placeholderTextColor = AvatarDefaults.gcCircleIcon;

        public PlaceholderAvatarBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public PlaceholderAvatarBuilder setPlaceholderTextColor(int placeholderTextColor) {
            this.placeholderTextColor = placeholderTextColor;
            return this;
        }

        public PlaceholderAvatarBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PlaceholderAvatarBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PlaceholderAvatarBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PlaceholderAvatar build() {
            return new PlaceholderAvatar(AvatarType.CONVERSATION_WITH_PLACEHOLDER, text, enabled,
                    timeout, width, height, placeholderColor, placeholderTextColor, callback);
        }

    }

}
