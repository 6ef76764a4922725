/*
 * One hop of a trace, with a source, a destination and a sequence number. A TraceHop list keeps no
 * order of its own, so callers that need hop order must sort by sequence, and an unset sequence
 * reads as 0.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

public class TraceHop
{
    private String destination;

    private long sequence;

    private String source;

    public String getDestination(){
        return destination;
    }
    public long getSequence(){
        return sequence;
    }
    public String getSource(){
        return source;
    }
    public void setDestination(String destination){
        this.destination = destination;
    }
    public void setSequence(long sequence){
        this.sequence = sequence;
    }
    public void setSource(String source){
        this.source = source;
    }
}
