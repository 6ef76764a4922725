/*
 * Describes one route to an endpoint: a secure flag, a round-trip time in milliseconds, a hop
 * count and a protocol typed as VerificationChannel. The values are independent, and hopCount is
 * not derived from any TraceHop list.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

import com.torlarex.storagelib.db.enums.VerificationChannel;

public class NetworkRoute
{
    /**
     * Read through isSecure and false until setSecure(true) is called, so an unset route reads as
     * not secure.
     */
    private boolean secure;

    private VerificationChannel protocol;

    private long rttMs;

    private String endpoint;

    private long hopCount;

    public VerificationChannel getProtocol(){
        return protocol;
    }
    public long getRttMs(){
        return rttMs;
    }
    public long getHopCount(){
        return hopCount;
    }
    public String getEndpoint(){
        return endpoint;
    }
    public boolean isSecure(){
        return secure;
    }
    public void setProtocol(VerificationChannel protocol){
        this.protocol = protocol;
    }
    public void setRttMs(long rttMs){
        this.rttMs = rttMs;
    }
    public void setHopCount(long hopCount){
        this.hopCount = hopCount;
    }
    public void setEndpoint(String endpoint){
        this.endpoint = endpoint;
    }
    public void setSecure(boolean secure){
        this.secure = secure;
    }
}
