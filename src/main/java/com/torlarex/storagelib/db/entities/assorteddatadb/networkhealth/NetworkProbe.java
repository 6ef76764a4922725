/*
 * Holds the result of probing one host and address: a reachable flag, a latency in milliseconds
 * and a state typed as UserLevel. Each value is set on its own, so nothing here prevents a probe
 * that is marked unreachable from also holding a nonzero latency.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

import com.torlarex.storagelib.db.enums.UserLevel;

public class NetworkProbe
{
    private UserLevel state;

    /**
     * Reads 0 until set, which cannot be told apart from a measured zero.
     */
    private long latencyMs;

    private boolean reachable;

    private String host;

    private String address;

    public UserLevel getState(){
        return state;
    }
    public String getAddress(){
        return address;
    }
    public long getLatencyMs(){
        return latencyMs;
    }
    public String getHost(){
        return host;
    }
    public boolean isReachable(){
        return reachable;
    }
    public void setState(UserLevel state){
        this.state = state;
    }
    public void setAddress(String address){
        this.address = address;
    }
    public void setLatencyMs(long latencyMs){
        this.latencyMs = latencyMs;
    }
    public void setHost(String host){
        this.host = host;
    }
    public void setReachable(boolean reachable){
        this.reachable = reachable;
    }
}
