/*
 * An avatar source carrying only the ADB type; its private constructor means instances come only
 * from AdbAvatarBuilder.build.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public class AdbAvatar extends AvatarSource {

    private AdbAvatar() {
        super(AvatarType.ADB);
    }

    public static class AdbAvatarBuilder {

        public AdbAvatar build() {
            return new AdbAvatar();
        }

    }
}
