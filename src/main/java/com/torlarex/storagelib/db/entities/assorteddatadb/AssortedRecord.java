/*
 * Holds one record's display and scheduling data: an AccountStatus2 format, a SwitchState kind,
 * position, priority, score, rating, width, height, title, label, a start and end time and two
 * Boolean flags. Each field has a plain getter and setter with no checks. The object is only a
 * mutable carrier whose values mean what callers put in them.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.enums.AccountStatus2;
import com.torlarex.storagelib.db.enums.SwitchState;

public class AssortedRecord {

    private AccountStatus2 format;
    private SwitchState kind;
    /**
     * Primitive fields such as position, width, height, the two times and priority read as 0 when
     * never set. The boxed rating, score, enabled and visible read as null, so only the boxed ones
     * can tell unset apart from zero or false.
     */
    private int position;
    private Float rating;
    private float width;
    private float height;
    private String title;
    private String label;
    /**
     * startTime and endTime are stored independently; nothing requires endTime to be at or after
     * startTime.
     */
    private long endTime;
    private long startTime;
    private Integer score;
    private int priority;
    /**
     * enabled and visible are Boolean, giving three states: true, false and null. An if test on
     * getEnabled() unboxes the value and throws NullPointerException when it is null.
     */
    private Boolean enabled;
    private Boolean visible;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public AccountStatus2 getFormat() {
        return format;
    }

    public SwitchState getKind() {
        return kind;
    }

    public int getPosition() {
        return position;
    }

    public Float getRating() {
        return rating;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public Integer getScore() {
        return score;
    }

    public int getPriority() {
        return priority;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setFormat(AccountStatus2 format) {
        this.format = format;
    }

    public void setKind(SwitchState kind) {
        this.kind = kind;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
