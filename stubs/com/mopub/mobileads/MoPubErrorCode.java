// Stand-in for the MoPub SDK (com.mopub:mopub-sdk). The registry serves mopub-sdk 5.13.1, but its modules pull in
// media2 and mopub-volley and would call the vendor's ad hosts, so this stand-in is used instead.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL("No ads found.");

    private final String message;

    MoPubErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
