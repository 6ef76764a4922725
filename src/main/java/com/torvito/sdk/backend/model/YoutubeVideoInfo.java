// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). A page the auto-redirect screen shows.
package com.torvito.sdk.backend.model;

public class YoutubeVideoInfo {
    public String url;
    /** Seconds the page must stay on screen. */
    public int min_watch_time;
}
