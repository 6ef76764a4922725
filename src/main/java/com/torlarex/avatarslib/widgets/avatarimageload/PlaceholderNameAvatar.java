/*
 * Extends PlaceholderAvatar with four name strings (first name, last name, secondary name and
 * initials) under the type CONVERSATION_WITH_PLACEHOLDER_AND_NAME. The builder gathers them, and
 * build passes them through a long positional constructor. That constructor forwards the shared
 * values to PlaceholderAvatar and keeps the name strings itself. No string is checked or derived
 * here, so the initials are exactly what the caller supplied, or null if setInitials was never
 * called.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

import com.torlarex.avatarslib.constants.AvatarDefaults;

public class PlaceholderNameAvatar extends PlaceholderAvatar {

    private final String initials;
    private final String lastName;
    private final String secondaryName;
    private final String firstName;

    /**
     * placeholderColor and placeholderTextColor come before width and height here, the reverse of
     * PlaceholderAvatar's constructor, and the super call swaps them back. Because all four are
     * ints, passing them in the wrong order still compiles and silently mixes sizes with colors.
     */
    protected PlaceholderNameAvatar(String text, boolean enabled, long timeout, int placeholderColor,
                                    int placeholderTextColor, int width, int height, String firstName,
                                    String initials, String lastName, String secondaryName,
                                    Runnable callback) {
        super(AvatarType.CONVERSATION_WITH_PLACEHOLDER_AND_NAME, text, enabled, timeout, width, height,
                placeholderColor, placeholderTextColor, callback);
        this.firstName = firstName;
        this.initials = initials;
        this.lastName = lastName;
        this.secondaryName = secondaryName;
    }

    public String getInitials() {
        return initials;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public static class PlaceholderNameAvatarBuilder {

        private String text;
        private String initials;
        private String lastName;
        private String secondaryName;
        private Runnable callback;
        /**
         * timeout, callback and placeholderColor have no setters, so build always passes 0, null
         * and AvatarDefaults.unknownAvatarIcon for them.
         */
        private long timeout;
        private String firstName;
        private boolean enabled = true;
        private int width = -1;
        /**
         * Width and height stay -1 unless a setter is called.
         */
        private int height = -1;
        private int placeholderColor = AvatarDefaults.unknownAvatarIcon;
        private int placeholderTextColor = AvatarDefaults.gcCircleIcon;

        public PlaceholderNameAvatarBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public PlaceholderNameAvatarBuilder setInitials(String initials) {
            this.initials = initials;
            return this;
        }

        public PlaceholderNameAvatarBuilder setPlaceholderTextColor(int placeholderTextColor) {
            this.placeholderTextColor = placeholderTextColor;
            return this;
        }

        public PlaceholderNameAvatarBuilder setSecondaryName(String secondaryName) {
            this.secondaryName = secondaryName;
            return this;
        }

        public PlaceholderNameAvatarBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public PlaceholderNameAvatarBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public PlaceholderNameAvatarBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PlaceholderNameAvatarBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PlaceholderNameAvatarBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PlaceholderNameAvatar build() {
            // Arguments are positional, and firstName, initials, lastName and secondaryName are
            // all Strings, so their order must match the constructor exactly or names land in the
            // wrong getters.
            return new PlaceholderNameAvatar(text, enabled, timeout, placeholderColor,
                    placeholderTextColor, width, height, firstName, initials, lastName, secondaryName, callback);
        }

    }

}
