package com.torlarex.pojolib.backendapi.account;

/**
 * The earnings source that contributed most to the latest earnings delta: its type and details.
 */
public class EarningsDeltaFeaturedSource {

    private String type;
    private Details details;

    public String getType() {
        return type;
    }

    public Details getDetails() {
        return details;
    }

    public static class Details {

        private String id;

        public String getId() {
            return id;
        }
    }
}
