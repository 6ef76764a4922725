// Stand-in for the CPX Research survey SDK (com.makeopinion:cpxresearchlib), which the Maven registry does not serve.
// Only the members the app calls; no survey is ever available, so no survey card is inserted.
package com.makeopinion.cpxresearchlib.models;

public class CPXConfigurationBuilder {
    private final String appId;
    private final String extUserId;
    private final String secureHash;
    private final CPXStyleConfiguration style;
    private String subId1;

    public CPXConfigurationBuilder(String appId, String extUserId, String secureHash, CPXStyleConfiguration style) {
        this.appId = appId;
        this.extUserId = extUserId;
        this.secureHash = secureHash;
        this.style = style;
    }

    public CPXConfigurationBuilder withSubId1(String subId1) {
        this.subId1 = subId1;
        return this;
    }

    public CPXConfiguration build() {
        return new CPXConfiguration(appId, extUserId, secureHash, style, subId1);
    }
}
