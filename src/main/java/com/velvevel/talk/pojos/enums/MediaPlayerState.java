/*
 * Media player lifecycle states, from idle and prepared through paused, stopped and released.
 */
package com.velvevel.talk.pojos.enums;

public enum MediaPlayerState {
    IDLE,
    INITIALIZED,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    RELEASED
}
