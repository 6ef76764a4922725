/*
 * Four GIF sources; isCache reports the two cached ones.
 */
package com.velvevel.talk.pojos.gif;

public enum GifSource {
    WIFI_ONLINE,
    MOBILE_ONLINE,
    WIFI_CACHE,
    MOBILE_CACHE;

    public boolean isCache() {
        return this == MOBILE_CACHE || this == WIFI_CACHE;
    }
}
