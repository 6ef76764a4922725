// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The next page of the auto-redirect screen.
package com.torvito.sdk.backend.model;

public class AutoRedirectGigsResponse {
    public boolean success;
    public String gid;
    public int ts;
    public YoutubeVideoInfo page_info;
}
