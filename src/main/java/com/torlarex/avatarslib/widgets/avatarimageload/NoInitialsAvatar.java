/*
 * Builds a placeholder avatar of type CONVERSATION_WITH_PLACEHOLDER_NO_INITIALS whose size is left
 * unset and whose text color is fixed. The builder collects text, placeholder color, callback and
 * enabled flag. build then hands them to the protected constructor, which passes them through
 * PlaceholderAvatar to TextAvatar.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

import com.torlarex.avatarslib.constants.AvatarDefaults;

public class NoInitialsAvatar extends PlaceholderAvatar {

    protected NoInitialsAvatar(String text, boolean enabled, long timeout, int placeholderColor,
                               Runnable callback) {
        // Width and height go up as -1, and the text color is always AvatarDefaults.gcCircleIcon,
        // because this constructor takes no parameter for either.
        super(AvatarType.CONVERSATION_WITH_PLACEHOLDER_NO_INITIALS, text, enabled, timeout, -1, -1,
                placeholderColor, AvatarDefaults.gcCircleIcon, callback);
    }

    public static class NoInitialsAvatarBuilder {

        private String text;
        private Runnable callback;
        /**
         * No setter exists for this field, so every built instance gets a timeout of 0.
         */
        private long timeout;
        private boolean enabled = true;
        private int placeholderColor = AvatarDefaults.unknownAvatarIcon;

        public NoInitialsAvatarBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public NoInitialsAvatarBuilder setPlaceholderColor(int placeholderColor) {
            this.placeholderColor = placeholderColor;
            return this;
        }

        public NoInitialsAvatarBuilder setCallback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        public NoInitialsAvatarBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public NoInitialsAvatar build() {
            return new NoInitialsAvatar(text, enabled, timeout, placeholderColor, callback);
        }

    }

}
