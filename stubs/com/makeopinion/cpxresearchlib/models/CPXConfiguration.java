// Stand-in for the CPX Research survey SDK (com.makeopinion:cpxresearchlib), which the Maven registry does not serve.
// Only the members the app calls; no survey is ever available, so no survey card is inserted.
package com.makeopinion.cpxresearchlib.models;

public class CPXConfiguration {
    private final String appId;
    private final String extUserId;
    private final String secureHash;
    private final CPXStyleConfiguration style;
    private final String subId1;

    CPXConfiguration(String appId, String extUserId, String secureHash, CPXStyleConfiguration style, String subId1) {
        this.appId = appId;
        this.extUserId = extUserId;
        this.secureHash = secureHash;
        this.style = style;
        this.subId1 = subId1;
    }
}
