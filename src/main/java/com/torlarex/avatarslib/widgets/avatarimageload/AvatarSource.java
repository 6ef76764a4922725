/*
 * Holds the one field the avatar source classes share: the AvatarType fixed at construction and
 * read back through getAvatarType.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public abstract class AvatarSource {

    private final AvatarType avatarType;

    public AvatarSource(AvatarType avatarType) {
        this.avatarType = avatarType;
    }

    public AvatarType getAvatarType() {
        return avatarType;
    }

}
