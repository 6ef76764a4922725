// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The backend's answer to the offerwall notice request.
package com.torvito.sdk.backend.model;

public class NoticeResponse {
    /** True when the backend restricts the user's region. */
    public boolean is_police;
    public Credential credential;
    public Enable enable;

    public static class Credential {
        public boolean success;
        public String msg;
    }

    public static class Enable {
        public boolean enable_gigs;
    }
}
