package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IConnectionInfo;

/**
 * One connection-monitor sample of a call session, kept per session in ChatInfo for the call
 * statistics. The engine's IConnectionInfo carries no accessors here; the wrapper records when
 * the sample arrived.
 */
public class ConnectionInfoWrapper {

    private final IConnectionInfo connectionInfo;
    private final long receivedAt;

    public ConnectionInfoWrapper(IConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
        this.receivedAt = System.currentTimeMillis();
    }

    public IConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public long getReceivedAt() {
        return receivedAt;
    }
}
