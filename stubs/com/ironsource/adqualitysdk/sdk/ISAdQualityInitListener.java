// Stand-in for the ironSource Ad Quality SDK (com.ironsource:adqualitysdk), which the Maven registry does not serve.
// Only the members the app calls; initialisation always reports a failure (the SDK is not available).
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
