package com.velvevel.talk.pojos.enums;

/**
 * The permission screens, one per group of system permissions they ask for.
 */
public enum PermissionType {
    CAMERA_PERMISSIONS,
    CAMERA_PERMISSIONS_AVATAR_NOT_SET,
    CONTACTS_PERMISSIONS,
    GALLERY_PERMISSIONS,
    NOTIFICATION_PERMISSIONS,
    NOTIFICATION_PERMISSIONS_DENIED
}
