// Stand-in for the MoPub SDK (com.mopub:mopub-sdk). The registry serves mopub-sdk 5.13.1, but its modules pull in
// media2 and mopub-volley and would call the vendor's ad hosts, so this stand-in is used instead.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;

    private ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
    }

    public static final class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
