// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The gigs pages and requests. The backend is
// not reachable from this build: requests report Error.NOT_AVAILABLE and page URLs are blank pages.
package com.torvito.sdk.backend;

import android.content.Context;
import android.os.Bundle;

import com.torvito.sdk.core.Error;
import com.torvito.sdk.core.Result;

import java.util.HashMap;

public class GigsApi {
    private static final String BLANK_PAGE = "about:blank?";

    public GigsApi(Context context) {
    }

    public static String getCategoryUrl(Context context, HashMap<String, String> query) {
        return BLANK_PAGE;
    }

    public static String getFaqUrl() {
        return BLANK_PAGE;
    }

    public static String getHistoryUrl() {
        return BLANK_PAGE;
    }

    public Result getRedirectPage(Bundle params) {
        return new Result(Error.NOT_AVAILABLE);
    }

    public Result verifyRedirectPage(Bundle params) {
        return new Result(Error.NOT_AVAILABLE);
    }
}
