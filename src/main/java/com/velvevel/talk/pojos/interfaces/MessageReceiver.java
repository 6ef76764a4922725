package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.pojos.webservice.ScanResult;

/**
 * Callback that receives a ScanResult.
 */
public interface MessageReceiver {

    void onMessageReceived(ScanResult scanResult);
}
