package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.pojos.webservice.ScanResult;

/**
 * Callback that receives a ScanResult.
 */
public interface MessageReceiver {

    void onMessageReceived(ScanResult scanResult);

    /** Delivers the scan result (same as onMessageReceived). */
    default void setScanResult(ScanResult scanResult) {
        onMessageReceived(scanResult);
    }
}
