package com.torlarex.networklib.pojos.requestbodies.feedback;

/**
 * Traffic of one call connection: whether it was peer to peer, the bytes received and sent, and
 * both candidates.
 */
public class CQFConnection {

    private boolean p2P;
    private int received;
    private int sent;
    private CQFCandidate localCandidate;
    private CQFCandidate remoteCandidate;

    public CQFConnection() {}


    // SETTERS

    public void setP2P(boolean p2P) {
        this.p2P = p2P;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public void setLocalCandidate(CQFCandidate localCandidate) {
        this.localCandidate = localCandidate;
    }

    public void setRemoteCandidate(CQFCandidate remoteCandidate) {
        this.remoteCandidate = remoteCandidate;
    }

}
