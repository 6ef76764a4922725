package com.velvevel.talk.managers;

import com.torlarex.pojolib.backendapi.giphy.Gif;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, by GIF id, the GIFs the chat has started showing and whether each is still loading.
 */
public class GifSeenTracker {

    private final Map<String, Boolean> loading = new HashMap<>();

    public synchronized boolean hasGif(Gif gif) {
        return gif != null && loading.containsKey(gif.getId());
    }

    /**
     * Whether the GIF is still loading; false for an unknown GIF.
     */
    public synchronized boolean get(Gif gif) {
        Boolean value = gif == null ? null : loading.get(gif.getId());
        return value != null && value;
    }

    public synchronized void setGifLoading(Gif gif, boolean isLoading) {
        if (gif != null) {
            loading.put(gif.getId(), isLoading);
        }
    }
}
