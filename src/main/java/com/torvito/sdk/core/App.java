// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). Shared SDK objects.
package com.torvito.sdk.core;

import com.google.gson.Gson;

public class App {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
