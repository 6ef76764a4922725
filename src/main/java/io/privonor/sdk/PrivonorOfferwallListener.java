// Stand-in for the Privonor offerwall SDK, whose source is not in the tree (only its resource tables are).
// The offerwall is not available in this build: initialisation reports an error and no offerwall opens.
package io.privonor.sdk;

public interface PrivonorOfferwallListener {
    void onOfferwallOpened(String type);

    void onOfferwallClosed(String type);
}
