/*
 * Mutable reading with an id, a CountTrend kind, a double score, a text label and an update time,
 * all set through setters that check nothing.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.enums.CountTrend;

public class SensorReadingDSO {
    private long id;
    private CountTrend kind;
    /**
     * An unset score reads 0.0 and an unset kind reads null.
     */
    private double score;
    private String label;
    private long updatedAt;
    // getters/setters
    public double     getScore(){return score;}
    public long       getUpdatedAt(){return updatedAt;}
    public String     getLabel(){return label;}
    public long       getId(){return id;}
    public CountTrend getKind(){return kind;}
    public void setScore(double score) { this.score = score; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    public void setLabel(String label) {
        this.label = label; }
    public void setId(long id) {
        this.id = id; }
    public void setKind(CountTrend kind) {
        this.kind = kind; }
}
