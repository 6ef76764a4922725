/*
 * Holds one history row's title and timestamp, both fixed at construction because neither field
 * has a setter.
 */
package com.velvevel.talk.pojos.views.history;

public class HistoryEntry {

    private String title;
    private long timestamp;


    public HistoryEntry(String title, long timestamp) {
        this.title=title;
        this.timestamp=timestamp;
    }
    public String getTitle(){return title;}
    public long getTimestamp(){return timestamp;}

}
