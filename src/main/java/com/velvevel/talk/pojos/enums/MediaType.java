/*
 * Kind of media: image, audio, video, or unknown when not recognized.
 */
package com.velvevel.talk.pojos.enums;

public enum MediaType {
    IMAGE,
    AUDIO,
    VIDEO,
    UNKNOWN
}
