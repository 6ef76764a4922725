/*
 * An avatar source carrying only the ADB_LARGE type; the private constructor leaves
 * AdbLargeAvatarBuilder.build as the only way to create one.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public class AdbLargeAvatar extends AvatarSource {

    private AdbLargeAvatar() {
        super(AvatarType.ADB_LARGE);
    }

    public static class AdbLargeAvatarBuilder {

        public AdbLargeAvatar build() {
            return new AdbLargeAvatar();
        }

    }
}
