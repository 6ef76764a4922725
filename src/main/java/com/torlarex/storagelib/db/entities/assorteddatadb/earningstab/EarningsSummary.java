/*
 * Carries a note, a label and a start/end time pair for an earnings period, each set on its own
 * with no check that endTime is not before startTime.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.earningstab;

public class EarningsSummary
{
    private String note;

    /**
     * Both times are longs that read 0 until set, and this class does not fix their unit.
     */
    private long startTime;

    private long endTime;

    private String label;

    public String getNote(){
        return note;
    }
    public long getStartTime(){
        return startTime;
    }
    public long getEndTime(){
        return endTime;
    }
    public String getLabel(){
        return label;
    }
    public void setNote(String note){
        this.note = note;
    }
    public void setStartTime(long startTime){
        this.startTime = startTime;
    }
    public void setEndTime(long endTime){
        this.endTime = endTime;
    }
    public void setLabel(String label){
        this.label = label;
    }
}
