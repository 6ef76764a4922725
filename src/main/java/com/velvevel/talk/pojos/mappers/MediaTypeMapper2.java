package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.enums.MediaType;

public class MediaTypeMapper2 {

    // region > MEDIA TYPE MAPPERS
    public static MediaType toMediaType(FileType businessObject) {
        //If there's no knowledge about the how to map this object, fallback to unknown.
        if (businessObject == null) return MediaType.UNKNOWN;
        // Voice messages map to AUDIO. Every file type other than image, video and voice message
        // falls back to UNKNOWN.
        switch (businessObject) {
            case IMAGE: return MediaType.IMAGE;
            case VIDEO: return MediaType.VIDEO;
            case VOICE_MESSAGE: return MediaType.AUDIO;
            default: {
                return MediaType.UNKNOWN;
            }
        }
    }
    // endregion

}
