package com.torlarex.avatarslib.domain.model.mappers;

import com.torlarex.avatarslib.domain.model.enums.AvatarType;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;

/**
 * Avatar types of the library and of the bitmaps database. Only the stored kinds have a database
 * type; null (no type, e.g. a user key matching image or initials) and the other kinds give null.
 */
public class AvatarTypeMapper {

    public static AvatarBitmapType toStorageAvatarType(AvatarType avatarType) {
        if (avatarType == null) {
            return null;
        }
        switch (avatarType) {
            case IMAGE_USER:
                return AvatarBitmapType.IMAGE_USER;
            case IMAGE_GC:
                return AvatarBitmapType.IMAGE_GC;
            case INITIALS_USER:
                return AvatarBitmapType.INITIALS_USER;
            case INITIALS_PHONE_CONTACT:
                return AvatarBitmapType.INITIALS_PHONE_CONTACT;
            case UNREAD_COUNT:
                return AvatarBitmapType.UNREAD_COUNT;
            case GC_PARTICIPANTS_COUNT:
                return AvatarBitmapType.GC_PARTICIPANTS_COUNT;
            default:
                return null;
        }
    }

    static AvatarType toAvatarType(AvatarBitmapType bitmapType) {
        if (bitmapType == null) {
            return null;
        }
        switch (bitmapType) {
            case IMAGE_USER:
                return AvatarType.IMAGE_USER;
            case IMAGE_GC:
                return AvatarType.IMAGE_GC;
            case INITIALS_USER:
                return AvatarType.INITIALS_USER;
            case INITIALS_PHONE_CONTACT:
                return AvatarType.INITIALS_PHONE_CONTACT;
            case UNREAD_COUNT:
                return AvatarType.UNREAD_COUNT;
            case GC_PARTICIPANTS_COUNT:
                return AvatarType.GC_PARTICIPANTS_COUNT;
            default:
                return null;
        }
    }
}
