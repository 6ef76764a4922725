/*
 * Maps Android permission strings from Manifest.permission to short lowercase names and throws for
 * any permission it does not list.
 */
package com.velvevel.talk.pojos.mappers;

import android.Manifest;

public class PermissionMapper {

    // region > ANDROID PERMISSION MAPPERS
    public static String toPermissionName(String androidPermission) {
        // A switch on a String throws NullPointerException for a null argument, so callers must
        // pass a non-null permission.
        switch (androidPermission) {
            case Manifest.permission.READ_CONTACTS: return "read_contacts";
            case Manifest.permission.WRITE_CONTACTS: return "write_contacts";
            case Manifest.permission.CAMERA: return "camera";
            case Manifest.permission.RECORD_AUDIO: return "record_audio";
            // Coarse location falls through to the fine-location case, so both permissions give
            // "access_fine_location".
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION: return "access_fine_location";
            case Manifest.permission.READ_PHONE_STATE: return "read_phone_state";
            case Manifest.permission.READ_EXTERNAL_STORAGE: return "read_external_storage";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: return "write_external_storage";
            case Manifest.permission.READ_MEDIA_IMAGES: return "read_media_images";
            case Manifest.permission.READ_MEDIA_VIDEO: return "read_media_video";
            case Manifest.permission.POST_NOTIFICATIONS: return "post_notifications";
            case Manifest.permission.BLUETOOTH_CONNECT: return "bluetooth_connect";
            default: {
                // Any permission not listed above ends here with an IllegalArgumentException
                // rather than returning null.
                throw new IllegalArgumentException("Cannot convert empty permission BO to DSO");
            }
        }
    }
    // endregion
}
