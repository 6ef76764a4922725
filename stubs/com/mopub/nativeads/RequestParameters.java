// Stand-in for the MoPub SDK (com.mopub:mopub-sdk). The registry serves mopub-sdk 5.13.1, but its modules pull in
// media2 and mopub-volley and would call the vendor's ad hosts, so this stand-in is used instead.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING
    }

    private RequestParameters() {
    }

    public static final class Builder {
        public Builder keywords(String keywords) {
            return this;
        }

        public Builder location(Location location) {
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
