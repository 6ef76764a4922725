/*
 * Phases of media playback, from idle through preparing, started, stopping and released.
 */
package com.velvevel.talk.pojos.enums;

public enum MediaPlaybackPhase {

    IDLE,

    INITIALIZED,

    PREPARING,

    STARTED,

    STOPPING,

    STOPPED,

    RELEASED

}
