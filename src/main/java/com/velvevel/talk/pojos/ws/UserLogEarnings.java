/*
 * Earnings record with an id, a badge string, a date, a list of earning sources, an expiry time
 * and a read value, plus a lookup of one source by id. No field carries SerializedName, so Gson
 * matches JSON keys to the field names as they stand.
 */
package com.velvevel.talk.pojos.ws;

import java.util.ArrayList;

public class UserLogEarnings {
    private String id;  // The earnings id
    /**
     * Starts as "1"; because a no-arg constructor exists, Gson keeps this value when the JSON has
     * no badge key.
     */
    private String badge = "1";  // The earnings counter
    private long date;  // The date of the earnings
    private ArrayList<EarningsSource> items; // The sublists
    private long expireTime;
    private int read;

    public UserLogEarnings(){}

    public String getId() {
        return id;
    }

    public String getBadge() {
        return badge;
    }

    public long getDate() {
        return date;
    }

    public ArrayList<EarningsSource> getItems() {
        return items;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setItems(ArrayList<EarningsSource> items) {
        this.items = items;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getRead() {
        return read;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRead(int read) {
        this.read = read;
    }

    /**
     * Searching items (that is list of different earning source) to find the earnings by Id
     */
    public EarningsSource getEarningSourceById(String id){
        // Linear scan that returns the first source whose id equals the argument ignoring case,
        // e.g. "abc" matches "ABC"; both the argument and items must be non-null, or this throws.
        for(EarningsSource earningsSource : items){
            if(id.equalsIgnoreCase(earningsSource.getId()))
                return earningsSource;
        }
        // No source matched, which includes an empty items list.
        return null;
    }

}
