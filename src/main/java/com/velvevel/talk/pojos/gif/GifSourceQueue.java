/*
 * Builds the ordered list of GIF sources to try for the current connection type, then hands them
 * out one at a time.
 */
package com.velvevel.talk.pojos.gif;

import android.content.Context;

import com.velvevel.talk.managers.AppContainer;

import java.util.LinkedList;
import java.util.Queue;

public class GifSourceQueue {

    private Queue<GifSource> sources;

    public GifSourceQueue(Context context) {
        sources = new LinkedList<>();
        // Wi-Fi queues online only. Mobile queues the Wi-Fi cache, then mobile online. No
        // connection queues both caches. Any other connection type leaves the queue empty.
        switch (AppContainer.getInstance().getConnectionManager().getConnectionType(context)) {
            case WIFI:
                sources.add(GifSource.WIFI_ONLINE);
                break;
            case MOBILE:
                sources.add(GifSource.WIFI_CACHE);
                sources.add(GifSource.MOBILE_ONLINE);
                break;
            case NO_CONNECTION:
                sources.add(GifSource.WIFI_CACHE);
                sources.add(GifSource.MOBILE_CACHE);
                break;
        }
    }

    public GifSource nextSource() {
        // Removes and returns the head of the queue. It returns null once every source is used, or
        // when none were queued.
        return sources.poll();
    }
}
