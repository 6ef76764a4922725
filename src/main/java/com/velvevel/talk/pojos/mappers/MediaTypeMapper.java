/*
 * Translates media and image-format enums between the web-service, business and storage layers.
 * The FileType/SharedFileType and ImageFormat pairs map each constant to the one of the same name,
 * both ways, and return null for null input. toMediaType instead collapses FileType into the
 * coarser MediaType and never returns null.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.enums.MediaType;
import com.velvevel.talk.pojos.webservice.ImageFormat;
import com.torlarex.storagelib.db.enums.SharedFileType;

public class MediaTypeMapper {

    /**
     * Maps the four constants IMAGE, NONE, VIDEO and VOICE_MESSAGE to their same-named storage
     * counterparts. toPojoMediaType is its inverse, so a new constant needs a case in both
     * methods.
     */
    public static SharedFileType toStorageMediaType(FileType source) {
        if (source == null) { return null; }
        switch (source) {
            case IMAGE: {
                return SharedFileType.IMAGE;
            }
            case NONE: {
                return SharedFileType.NONE;
            }
            case VIDEO: {
                return SharedFileType.VIDEO;
            }
            case VOICE_MESSAGE: {
                return SharedFileType.VOICE_MESSAGE;
            }
        }
        // Reached only when FileType has a constant without a case above; that constant then maps
        // to null, just like a null input.
        return null;
    }

    public static FileType toPojoMediaType(SharedFileType source) {
        if (source == null) { return null; }
        switch (source) {
            case IMAGE: {
                return FileType.IMAGE;
            }
            case NONE: {
                return FileType.NONE;
            }
            case VIDEO: {
                return FileType.VIDEO;
            }
            case VOICE_MESSAGE: {
                return FileType.VOICE_MESSAGE;
            }
        }
        // Likewise reached only for a SharedFileType constant with no case.
        return null;
    }

    /**
     * The storage enum shares its simple name with the imported web-service ImageFormat, so it is
     * written fully qualified here and in toWsImageFormat.
     */
    public static com.torlarex.storagelib.db.enums.ImageFormat toStorageImageFormat(ImageFormat source) {
        if (source ==  null) { return null; }
        switch (source) {
            case JPG: {
                return com.torlarex.storagelib.db.enums.ImageFormat.JPG;
            }
            case JPEG: {
                return com.torlarex.storagelib.db.enums.ImageFormat.JPEG;
            }
            case PNG: {
                return com.torlarex.storagelib.db.enums.ImageFormat.PNG;
            }
            case GIF: {
                return com.torlarex.storagelib.db.enums.ImageFormat.GIF;
            }
            case BMP: {
                return com.torlarex.storagelib.db.enums.ImageFormat.BMP;
            }
            case NOT_SUPPORTED: {
                return com.torlarex.storagelib.db.enums.ImageFormat.NOT_SUPPORTED;
            }
        }
        return null;
    }

    public static ImageFormat toWsImageFormat(com.torlarex.storagelib.db.enums.ImageFormat source) {
        if (source ==  null) { return null; }
        switch (source) {
            case JPG: {
                return ImageFormat.JPG;
            }
            case JPEG: {
                return ImageFormat.JPEG;
            }
            case PNG: {
                return ImageFormat.PNG;
            }
            case GIF: {
                return ImageFormat.GIF;
            }
            case BMP: {
                return ImageFormat.BMP;
            }
            case NOT_SUPPORTED: {
                return ImageFormat.NOT_SUPPORTED;
            }
        }
        // Reached for any com.torlarex.storagelib.db.enums.ImageFormat without a case.
        return null;
    }

    // region > MEDIA TYPE MAPPERS
    public static MediaType toMediaType(FileType businessObject) {
        //If there's no knowledge about the how to map this object, fallback to unknown.
        if (businessObject == null) return MediaType.UNKNOWN;
        switch (businessObject) {
            case IMAGE: return MediaType.IMAGE;
            case VIDEO: return MediaType.VIDEO;
            // Voice messages are the one renamed case: VOICE_MESSAGE becomes AUDIO.
            case VOICE_MESSAGE: return MediaType.AUDIO;
            default: {
                // NONE and any other constant end here, so FileType.NONE maps to UNKNOWN, the same
                // result as null.
                return MediaType.UNKNOWN;
            }
        }
    }
    // endregion
}
