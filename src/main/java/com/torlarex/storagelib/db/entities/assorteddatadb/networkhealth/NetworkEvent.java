/*
 * Holds one timestamped event with a label and a details string. The setters store values
 * unchecked, and an unset timestamp reads as 0, so it sorts before any positive timestamp.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

public class NetworkEvent
{
    private long timestamp;

    private String details;

    private String label;

    public String getDetails(){
        return details;
    }
    public long getTimestamp(){
        return timestamp;
    }
    public String getLabel(){
        return label;
    }
    public void setDetails(String details){
        this.details = details;
    }
    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }
    public void setLabel(String label){
        this.label = label;
    }
}
