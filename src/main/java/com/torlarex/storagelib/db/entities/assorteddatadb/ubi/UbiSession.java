/*
 * Holds a session whose label, source and start and end values are fixed by the constructor, while
 * its start and end times are set afterwards through setters.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.ubi;

public class UbiSession {
    private long startTime;
    private long endTime;
    private String label;
    private String source;
    private Float startValue;
    private Float endValue;

    /**
     * Stores the arguments as given, nulls included; the times stay 0 until setStartTime and
     * setEndTime run.
     */
    public UbiSession(String label, String source, Float startValue, Float endValue) {
        this.label = label;
        this.source = source;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public Float getStartValue() {
        return startValue;
    }

    public Float getEndValue() {
        return endValue;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLabel() {
        return label;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSource() {
        return source;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
