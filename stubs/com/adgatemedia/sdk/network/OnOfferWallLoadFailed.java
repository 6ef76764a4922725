// Stand-in for the AdGate Media offerwall SDK (com.adgatemedia.sdk), which the Maven registry does not serve.
// Only the members the app calls; the offerwall is never available: loading reports a failure to the caller.
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadFailed {
    void onOfferWallLoadFailed(String reason);
}
