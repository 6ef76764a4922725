package com.velvevel.talk.managers.offerwall;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks whether rewarded videos are available, per video type (placement), and tells its
 * callback when that changes. The video SDK's availability listener reports through
 * setVideoAvailable; OfferwallManager2 turns each change into a broadcast.
 */
public class FairbidManager {

    public interface FairbidCallback {
        void onVideoAvailabilityChanged(String videoType, boolean available);
    }

    private final FairbidCallback callback;
    private final Map<String, Boolean> availability = new HashMap<>();

    public FairbidManager(FairbidCallback callback) {
        this.callback = callback;
    }

    /** Records the availability of a video type; the callback hears only real changes. */
    public void setVideoAvailable(String videoType, boolean available) {
        Boolean previous;
        synchronized (availability) {
            previous = availability.put(videoType, available);
        }
        if ((previous == null || previous != available) && callback != null) {
            callback.onVideoAvailabilityChanged(videoType, available);
        }
    }

    public boolean isVideoAvailable(String videoType) {
        synchronized (availability) {
            Boolean available = availability.get(videoType);
            return available != null && available;
        }
    }
}
